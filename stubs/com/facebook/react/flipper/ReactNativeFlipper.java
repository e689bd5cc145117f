package com.facebook.react.flipper;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Stand-in for the app template's ReactNativeFlipper: Flipper is a desktop debugger, and this
 * connects nothing.
 */
public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
