/*
 * Returns a new, growable list of package instances on each getPackages call; the host passed to
 * the constructor plays no part.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The autolinked packages, as React Native's autolinking lists them for the npm packages this app
 * holds: React Native's own main package, then @react-native-firebase/app.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    // Copied into an ArrayList, since the fixed-size Arrays.asList would refuse packages a caller
    // appends.
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new ReactNativeFirebaseAppPackage()
    ));
  }
}
