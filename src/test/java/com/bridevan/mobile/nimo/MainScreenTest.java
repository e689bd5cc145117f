/*
 * Checks how MainActivity hands its intent to JS: the root view's launch properties carry an
 * "intent" bundle with a UUID id, the action, the type and the extras. A later intent with no
 * action leaves the screen and its intent alone, while a share intent becomes the activity's
 * intent and the screen is rebuilt under a new id.
 */
package com.bridevan.mobile.nimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.facebook.react.ReactRootView;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MainScreenTest extends AppTestCase {
  /** The intent as the React root view's launch options hand it to JS. */
  static Bundle launchedIntent(Activity activity) {
    // The React root view is taken to be the content view's first child.
    ViewGroup content = activity.findViewById(android.R.id.content);
    return ((ReactRootView) content.getChildAt(0)).getAppProperties().getBundle("intent");
  }

  @Test
  public void theRootViewGetsTheLaunchingIntent() {
    Intent intent = new Intent(Intent.ACTION_VIEW).setType("text/plain").putExtra("k", "v");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

    assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    Bundle launched = launchedIntent(activity);
    // Throws if the id is not in UUID form, which makes this line the check.
    UUID.fromString(launched.getString("id"));
    assertEquals(Intent.ACTION_VIEW, launched.getString("action"));
    assertEquals("text/plain", launched.getString("type"));
    assertEquals("v", launched.getBundle("extras").getString("k"));
  }

  @Test
  public void aShareRecreatesTheScreenWithTheSharedIntent() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity first = controller.get();
    Intent launchIntent = first.getIntent();
    String firstId = launchedIntent(first).getString("id");

    controller.newIntent(new Intent().putExtra("k", "dropped"));
    // An intent with only an extra changes neither the instance nor the activity's intent.
    assertSame(first, controller.get());
    assertSame(launchIntent, first.getIntent());

    controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi"));
    // A device relaunches with the activity's current intent; Robolectric's recreate keeps its own.
    ReflectionHelpers.setField(controller, "intent", first.getIntent());
    // Runs what is queued on the main looper before the new instance is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotSame(first, controller.get());
    Bundle launched = launchedIntent(controller.get());
    // A fresh id, so JS can tell the relaunch from the first launch.
    assertNotEquals(firstId, launched.getString("id"));
    assertEquals(Intent.ACTION_SEND, launched.getString("action"));
    assertEquals("hi", launched.getBundle("extras").getString(Intent.EXTRA_TEXT));
  }
}
