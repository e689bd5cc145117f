/*
 * Exposes app information and audio and window controls to JavaScript as the native module
 * "RNAppInfo". The environment, build target and end-to-end flag are fixed answers. setAudioMode
 * switches the system audio mode, and isWindowFlagSet synchronously tests a flag on the current
 * activity's window.
 */
package com.bridevan.mobile.nimo.modules;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNAppInfoModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new instance replaces the context seen by every instance.
     */
    protected static ReactApplicationContext reactContext;

    RNAppInfoModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "RNAppInfo";
    }

    @ReactMethod
    public void getEnvironment(Promise promise) {
        promise.resolve("prod");
    }

    @ReactMethod
    public void getBuildTarget(Promise promise) {
        promise.resolve("DEV");
    }

    @ReactMethod
    public void launchedForE2ETests(Promise promise) {
        promise.resolve(false);
    }

    /**
     * The call is accepted from JavaScript but stores nothing.
     */
    @ReactMethod
    public void setUserDefault(String key, String value) {
        // noop
    }

    @ReactMethod
    public void setAudioMode(String mode) {
        // Without a context the call does nothing, even for an invalid mode.
        if (reactContext != null) {
            AudioManager audioManager = (AudioManager) reactContext.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            if ("NORMAL".equals(mode)) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else if ("RINGTONE".equals(mode)) {
                audioManager.setMode(AudioManager.MODE_RINGTONE);
            } else if ("IN_CALL".equals(mode)) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            } else if ("IN_COMMUNICATION".equals(mode)) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                // Only the four exact upper-case names are accepted. "normal" or null ends up
                // here.
                throw new IllegalArgumentException(String.format("Invalid audio mode: %s", mode));
            }
        }
    }

    /**
     * Runs synchronously on the JavaScript thread and returns the boolean directly, with no
     * promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isWindowFlagSet(String flag) {
        Activity activity = getCurrentActivity();
        if (reactContext != null && activity != null) {
            // An unknown flag maps to 0, and anything ANDed with 0 is 0, so the result is false.
            return (activity.getWindow().getAttributes().flags & getFlagValue(flag)) != 0;
        }
        return false;
    }

    private int getFlagValue(String flag) {
        switch (flag){
            case "FLAG_FULLSCREEN":
                return WindowManager.LayoutParams.FLAG_FULLSCREEN;
            default:
                return 0;
        }
    }
}
