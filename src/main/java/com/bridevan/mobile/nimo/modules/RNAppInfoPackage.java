/*
 * Hands React Native one RNAppInfoModule per createNativeModules call, each built on the context
 * passed in, and an empty view-manager list.
 */
package com.bridevan.mobile.nimo.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Contributes only the RNAppInfoModule module and no view managers.
 */
public class RNAppInfoPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
    // Arrays.asList gives a fixed-size list, so a caller adding to it gets
    // UnsupportedOperationException.
    return Arrays.<NativeModule>asList(new RNAppInfoModule(reactApplicationContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
    return Arrays.asList();
  }
}
