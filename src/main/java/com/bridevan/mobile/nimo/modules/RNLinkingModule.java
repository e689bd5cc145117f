/*
 * Exposes "RNLinking" to JavaScript. Its sendIntent method builds an Intent from an action, an
 * optional data URI and a list of typed extras, then starts it from the current activity. The
 * promise is rejected for an empty action, an unsupported extra type, a missing activity or no
 * matching handler, and is resolved with null once the activity starts.
 */
package com.bridevan.mobile.nimo.modules;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

public class RNLinkingModule extends ReactContextBaseJavaModule {

    RNLinkingModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RNLinking";
    }

    @ReactMethod
    public void sendIntent(String action, String data, ReadableArray extras, Promise promise) {
        // The check runs before anything else, so a null or empty action is rejected with the
        // action text in the message.
        if (action == null || action.isEmpty()) {
            promise.reject(new JSApplicationIllegalArgumentException("Invalid Action: " + action + "."));
            return;
        }
        Intent i = new Intent(action);
        if (data != null) {
            i.setData(Uri.parse(data));
        }
        if (extras != null) {
            // Each element of extras is a map, but only its first key is read. Any other keys in
            // that map are ignored.
            for (int j = 0; j < extras.size(); j++) {
                ReadableMap map = extras.getMap(j);
                ReadableMapKeySetIterator mapIterator = map.keySetIterator();
                String key = mapIterator.nextKey();
                ReadableType type = map.getType(key);
                switch (type) {
                    case String:
                        String stringVal = map.getString(key);
                        i.putExtra(key, stringVal);
                        break;
                    case Number:
                        // JavaScript numbers arrive as doubles, so 3 is put as the double 3.0, and
                        // a receiver reading an int extra will not find it.
                        Double doubleVal = map.getDouble(key);
                        i.putExtra(key, doubleVal);
                        break;
                    case Boolean:
                        boolean boolVal = map.getBoolean(key);
                        i.putExtra(key, boolVal);
                        break;
                    default:
                        // Extras are checked before the activity lookup, so a bad extra is
                        // rejected even when an activity is present.
                        promise.reject(new JSApplicationIllegalArgumentException("Extra type for " + key + " not supported."));
                        return;
                }
            }
        }

        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(new IllegalStateException("No current activity."));
            return;
        }

        try {
            currentActivity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            promise.reject(e);
            return;
        }
        promise.resolve(null);
    }
}
