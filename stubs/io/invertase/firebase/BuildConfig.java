package io.invertase.firebase;

/**
 * Stand-in for the BuildConfig that @react-native-firebase/app's Gradle build writes; with no
 * firebase.json in the app, the raw JSON is "{}".
 */
public final class BuildConfig {
  public static final String FIREBASE_JSON_RAW = "{}";
}
