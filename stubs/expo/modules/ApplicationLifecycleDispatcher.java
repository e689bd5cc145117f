package expo.modules;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Stand-in for Expo's ApplicationLifecycleDispatcher (expo-modules-core, not served by Maven). It
 * hands application events to the listeners of Expo packages; this build holds none, so there is
 * no one to tell.
 */
public class ApplicationLifecycleDispatcher {
  public static void onApplicationCreate(Application application) {
  }

  /**
   * Drops newConfig, which Expo's dispatcher forwards to listeners.
   */
  public static void onConfigurationChanged(Application application, Configuration newConfig) {
  }
}
