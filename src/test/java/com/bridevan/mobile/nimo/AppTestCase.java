/*
 * Base class for the app's Robolectric tests. With lazy application loading, the MainApplication
 * is created only when startApp asks for it, after SoLoader's test mode is on and the bridge's
 * init flag is cleared; stopSoLoader undoes the test mode after each test. Subclasses read app and
 * call reactParts to reach modules and view managers by name.
 */
package com.bridevan.mobile.nimo;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

/** Starts the real MainApplication in Robolectric, after the host's part of SoLoader is done. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestCase {
  /**
   * Assigned anew in startApp before every test.
   */
  protected MainApplication app;

  @Before
  public void startApp() {
    // SoLoader cannot load Android's native libraries on the JVM.
    SoLoader.setInTestMode();
    // React Native's JNI library never loads here, though in SoLoader's test mode the JS start of
    // an earlier test counts it as loaded.
    ReflectionHelpers.setStaticField(ReactBridge.class, "sDidInit", false);
    // Under lazy loading this call builds the application and runs its onCreate, so the two steps
    // above must come first.
    app = (MainApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void stopSoLoader() {
    SoLoader.deinitForTest();
  }

  /**
   * The native modules and view managers, by name, as the packages of the app's React instance
   * manager create them. Turbo packages (React Native's own, Firebase's) hand out modules only by
   * name and are left out.
   */
  protected Map<String, Object> reactParts(ReactApplicationContext context) {
    Map<String, Object> parts = new HashMap<>();
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      if (reactPackage instanceof TurboReactPackage) continue;
      // A name already in the map is overwritten, so of two parts with one name the later
      // package's wins.
      for (NativeModule module : reactPackage.createNativeModules(context)) parts.put(module.getName(), module);
      for (ViewManager manager : reactPackage.createViewManagers(context)) parts.put(manager.getName(), manager);
    }
    return parts;
  }
}
