/*
 * Checks that the started app's React instance manager holds React Native's main package and that
 * its other packages supply every hand-registered module and view manager name.
 */
package com.bridevan.mobile.nimo;

import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;

import java.util.Set;

import org.junit.Test;

public class AppStartTest extends AppTestCase {
  @Test
  public void onCreateRegistersTheAutolinkedAndHandAddedPackages() {
    boolean hasMainPackage = false;
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      hasMainPackage |= reactPackage instanceof MainReactPackage;
    }
    assertTrue(hasMainPackage);
    // reactParts skips Turbo packages, which is why the main package is checked by type above
    // instead of by name here.
    Set<String> names = reactParts(new ReactApplicationContext(app)).keySet();
    for (String name : new String[] {"RNAppInfo", "RNLinking", "RNProximitySensor", "CallerIDModule", "RNSplashView", "RSSignatureView"}) {
      assertTrue(name + " in " + names, names.contains(name));
    }
  }
}
