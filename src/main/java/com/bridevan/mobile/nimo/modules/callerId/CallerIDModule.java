/*
 * Registers a native module named "CallerIDModule" that exposes no methods to JavaScript.
 */
package com.bridevan.mobile.nimo.modules.callerId;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class CallerIDModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "CallerIDModule";

    CallerIDModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
