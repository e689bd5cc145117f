/*
 * Wraps CallerIDModule for React Native: every createNativeModules call constructs one on the
 * supplied context, and createViewManagers returns nothing to add.
 */
package com.bridevan.mobile.nimo.modules.callerId;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Contributes only the CallerIDModule module and no view managers.
 */
public class CallerIDPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    return Arrays.<NativeModule>asList(new CallerIDModule(reactApplicationContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    // Arrays.asList() with no arguments yields an empty fixed-size list typed by the return type.
    return Arrays.asList();
  }
}
