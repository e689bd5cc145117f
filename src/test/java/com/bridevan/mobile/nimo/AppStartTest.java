package com.bridevan.mobile.nimo;

import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class AppStartTest extends AppTestCase {
  @Test
  public void onCreateRegistersTheAutolinkedAndHandAddedPackages() {
    List<ReactPackage> packages = app.getReactNativeHost().getReactInstanceManager().getPackages();
    ReactApplicationContext context = new ReactApplicationContext(app);
    Set<String> names = new HashSet<>();
    boolean hasMainPackage = false;
    for (ReactPackage reactPackage : packages) {
      hasMainPackage |= reactPackage instanceof MainReactPackage;
      // Turbo packages (React Native's own, Firebase's) hand out modules only by name.
      if (reactPackage instanceof TurboReactPackage) continue;
      for (NativeModule module : reactPackage.createNativeModules(context)) names.add(module.getName());
      for (ViewManager manager : reactPackage.createViewManagers(context)) names.add(manager.getName());
    }
    assertTrue(hasMainPackage);
    for (String name : new String[] {"RNAppInfo", "RNLinking", "RNProximitySensor", "CallerIDModule", "RNSplashView", "RSSignatureView"}) {
      assertTrue(name + " in " + names, names.contains(name));
    }
  }
}
