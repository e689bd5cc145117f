package expo.modules;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 * Stand-in for Expo's ReactActivityDelegateWrapper (expo-modules-core, not served by Maven): the
 * activity acts as the wrapped delegate says, with its main component name and launch options.
 * Expo's activity lifecycle listeners are not here, as this build holds no Expo packages.
 */
public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final ReactActivityDelegate delegate;

  public ReactActivityDelegateWrapper(ReactActivity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    // Only getLaunchOptions reaches delegate; Expo's wrapper forwards most delegate methods to it.
    super(activity, delegate.getMainComponentName());
    this.delegate = delegate;
  }

  @Override
  protected Bundle getLaunchOptions() {
    return (Bundle) ReactNativeHostWrapper.callProtected(delegate, ReactActivityDelegate.class, "getLaunchOptions");
  }
}
