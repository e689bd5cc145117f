/*
 * Tests the hand-written React Native modules and the splash view manager without a running
 * bridge. setUpReact gives the device a proximity sensor and proximity wake-lock support, then
 * builds a ReactApplicationContext whose CatalystInstance is a proxy returning a recording event
 * emitter, and reactParts builds the modules on that context. Promise calls land as text in
 * promised and emits as argument arrays in emitted, so each test asserts on plain lists. Methods
 * that need a current activity get one from resumedActivity.
 */
package com.bridevan.mobile.nimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bridevan.mobile.nimo.modules.RNAppInfoModule;
import com.bridevan.mobile.nimo.modules.RNLinkingModule;
import com.bridevan.mobile.nimo.modules.RNProximitySensorModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.image.ImageResizeMethod;
import com.facebook.react.views.image.ReactImageView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

public class ModulesTest extends AppTestCase {
  /** Arguments.createMap needs React Native's JNI library; its own comment says to stub it in unit tests. */
  @Implements(Arguments.class)
  public static class ShadowArguments {
    @Implementation
    public static WritableMap createMap() {
      // A JavaOnlyMap holds its values in plain Java, so the proximity test can cast an emitted
      // payload to it and read it.
      return new JavaOnlyMap();
    }
  }

  private ReactApplicationContext context;
  private Map<String, Object> parts;
  /**
   * Each Promise call as its method name and first argument: resolve(null) becomes "resolve null".
   */
  private final List<String> promised = new ArrayList<>();
  /**
   * The arguments of each emit: index 0 is the event name, index 1 the payload.
   */
  private final List<Object[]> emitted = new ArrayList<>();
  private final Promise promise = proxy(Promise.class, (method, args) -> promised.add(method.getName() + " " + args[0]));
  private Sensor proximity;

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
    // Every method of the proxy, toString, equals and hashCode included, goes to answer; the proxy
    // object itself is not passed on.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> answer.apply(method, args));
  }

  @Before
  public void setUpReact() {
    // The device: a proximity sensor and the proximity wake lock.
    proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    // The test later expects a reading of 0f to count as near and 5f, equal to this range, as far.
    shadowOf(proximity).setMaximumRange(5f);
    shadowOf(app.getSystemService(SensorManager.class)).addSensor(proximity);
    shadowOf(app.getSystemService(PowerManager.class)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
    // The JS side: a CatalystInstance whose RCTDeviceEventEmitter records what is emitted.
    RCTDeviceEventEmitter emitter = proxy(RCTDeviceEventEmitter.class, (method, args) -> emitted.add(args));
    context = new ReactApplicationContext(app);
    // Whatever is asked of the instance, the answer is the emitter, which serves the context's
    // getJSModule lookup; the private field is set by reflection because there is no real instance
    // to attach.
    ReflectionHelpers.setField(context, "mCatalystInstance", proxy(CatalystInstance.class, (method, args) -> emitter));
    parts = reactParts(context);
  }

  private MainActivity resumedActivity() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // onHostResume makes the activity the context's current one, so getCurrentActivity returns it.
    context.onHostResume(activity);
    return activity;
  }

  @Test
  public void appInfoResolvesItsConstants() {
    RNAppInfoModule appInfo = (RNAppInfoModule) parts.get("RNAppInfo");
    appInfo.getEnvironment(promise);
    appInfo.getBuildTarget(promise);
    appInfo.launchedForE2ETests(promise);
    // Each call resolves before returning, so the answers sit in call order.
    assertEquals(Arrays.asList("resolve prod", "resolve DEV", "resolve false"), promised);
  }

  @Test
  public void setAudioModeSetsTheModeItNames() {
    RNAppInfoModule appInfo = (RNAppInfoModule) parts.get("RNAppInfo");
    AudioManager audioManager = app.getSystemService(AudioManager.class);
    String[] names = {"RINGTONE", "IN_CALL", "IN_COMMUNICATION", "NORMAL"};
    int[] modes = {AudioManager.MODE_RINGTONE, AudioManager.MODE_IN_CALL, AudioManager.MODE_IN_COMMUNICATION, AudioManager.MODE_NORMAL};
    for (int i = 0; i < names.length; i++) {
      appInfo.setAudioMode(names[i]);
      assertEquals(names[i], modes[i], audioManager.getMode());
    }
    // Names must match exactly: lowercase "normal" is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> appInfo.setAudioMode("normal"));
  }

  @Test
  public void isWindowFlagSetReadsTheCurrentActivitysWindow() {
    RNAppInfoModule appInfo = (RNAppInfoModule) parts.get("RNAppInfo");
    // With no current activity yet, the answer is false, not an error.
    assertFalse(appInfo.isWindowFlagSet("FLAG_FULLSCREEN"));
    MainActivity activity = resumedActivity();
    assertFalse(appInfo.isWindowFlagSet("FLAG_FULLSCREEN"));
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    assertTrue(appInfo.isWindowFlagSet("FLAG_FULLSCREEN"));
    // Each flag name is checked on its own: FULLSCREEN being set does not make SECURE read as set.
    assertFalse(appInfo.isWindowFlagSet("FLAG_SECURE"));
  }

  @Test
  public void sendIntentStartsTheIntentWithTypedExtras() {
    RNLinkingModule linking = (RNLinkingModule) parts.get("RNLinking");
    linking.sendIntent(Intent.ACTION_VIEW, "tel:5550100", null, promise);
    // No current activity yet, so the promise is rejected; remove drops that entry so later checks
    // start empty.
    assertTrue(promised.remove(0).startsWith("reject"));
    MainActivity activity = resumedActivity();
    // Each map carries one extra; the number comes through as the double 2.0 and is read with
    // getDoubleExtra.
    linking.sendIntent(Intent.ACTION_VIEW, "tel:5550100",
        JavaOnlyArray.of(JavaOnlyMap.of("s", "text"), JavaOnlyMap.of("n", 2.0), JavaOnlyMap.of("b", true)), promise);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(Uri.parse("tel:5550100"), started.getData());
    assertEquals("text", started.getStringExtra("s"));
    assertEquals(2.0, started.getDoubleExtra("n", 0), 0);
    assertTrue(started.getBooleanExtra("b", false));
    assertEquals(Arrays.asList("resolve null"), promised);

    promised.clear();
    // An empty action and a null-valued extra are each rejected.
    linking.sendIntent("", null, null, promise);
    linking.sendIntent(Intent.ACTION_VIEW, null, JavaOnlyArray.of(JavaOnlyMap.of("x", null)), promise);
    // No installed app handles the intent.
    shadowOf(app).checkActivities(true);
    // With activity checks on, starting an intent that nothing resolves throws
    // ActivityNotFoundException, so this third call is rejected and nothing starts.
    linking.sendIntent(Intent.ACTION_VIEW, "tel:5550100", null, promise);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(3, promised.size());
    for (String call : promised) assertTrue(call, call.startsWith("reject"));
  }

  /**
   * The shadow serves Arguments.createMap, with which each proximity payload is built.
   */
  @Test
  @Config(shadows = ShadowArguments.class)
  public void proximityReadingsReachJsAndHoldTheWakeLock() {
    RNProximitySensorModule sensor = (RNProximitySensorModule) parts.get("RNProximitySensor");
    SensorManager sensorManager = app.getSystemService(SensorManager.class);
    sensor.proximityEnabled(true);
    // Enabling registers the module itself as the proximity sensor's listener.
    assertTrue(shadowOf(sensorManager).hasListener(sensor, proximity));

    shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
    assertEquals("onSensorChanged", emitted.get(0)[0]);
    assertTrue(((JavaOnlyMap) emitted.get(0)[1]).getBoolean("proximity"));
    // The newest wake lock is the proximity one the module took on a near reading.
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

    shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build());
    assertFalse(((JavaOnlyMap) emitted.get(1)[1]).getBoolean("proximity"));
    // A far reading releases it.
    assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

    sensor.proximityEnabled(false);
    // Disabling leaves the module registered on no sensor at all.
    assertFalse(shadowOf(sensorManager).hasListener(sensor));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void splashViewIsATransparentCenteredImage() {
    // The running bridge's FrescoModule initializes Fresco on a phone; here with Java memory.
    Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    SimpleViewManager<ReactImageView> splash = (SimpleViewManager<ReactImageView>) parts.get("RNSplashView");
    // Built with tag 1 and no initial props, so the checked values are the ones the manager sets
    // itself.
    ReactImageView view = splash.createView(1, new ThemedReactContext(new ReactApplicationContext(app), app), null, null, null);
    assertEquals(ImageView.ScaleType.CENTER_INSIDE, view.getScaleType());
    // Resize method and background color are private fields, read by reflection.
    assertEquals(ImageResizeMethod.RESIZE, ReflectionHelpers.getField(view, "mResizeMethod"));
    assertEquals(Color.TRANSPARENT, (int) ReflectionHelpers.getField(view, "mBackgroundColor"));
  }
}
