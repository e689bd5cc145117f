/*
 * Forwards proximity sensor readings to JavaScript as "onSensorChanged" events under the module
 * name "RNProximitySensor". It turns the screen off while something is near, when the device
 * supports a proximity wake lock. proximityEnabled registers or unregisters this module as the
 * sensor listener. Each reading decides near or far, then acquires or releases the wake lock
 * before emitting the event. invalidate unregisters and releases, so no lock outlives the React
 * instance.
 */
package com.bridevan.mobile.nimo.modules;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fullstory.FS;

import javax.annotation.Nullable;

public class RNProximitySensorModule extends ReactContextBaseJavaModule implements SensorEventListener {

    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_PROXIMITY = "proximity";
    private static final String KEY_EVENT_ON_SENSOR_CHANGE = "EVENT_ON_SENSOR_CHANGE";

    private static final String EVENT_ON_SENSOR_CHANGE = "onSensorChanged";

    private static final String TAG = "RNProximitySensorModule";
    private Sensor mProximity;
    private final PowerManager.WakeLock mProximityWakeLock;
    private Context mContext;

    /**
     * Static and overwritten by every constructor call. sendEvent emits through whichever context
     * was set last.
     */
    protected static ReactApplicationContext reactContext;
    private final PowerManager mPowerManager;
    private SensorManager mSensorManager;

    @Override
    public String getName() {
        return "RNProximitySensor";
    }

    /**
     * Emits through the device event emitter. JavaScript subscribes by the event name, and params
     * may be null.
     */
    public void sendEvent(String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    public RNProximitySensorModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // The wake lock is null on devices without this level, so activateProximityWakeLock must
        // check for null before any use.
        if (mPowerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            mProximityWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "RNProximitySensorModule:wakelock");
        } else {
            // proximity wake lock not supported on this device
            mProximityWakeLock = null;
        }
    }

    @ReactMethod
    public void proximityEnabled(Boolean enabled) {
        if (enabled) {
            // SENSOR_DELAY_NORMAL is the slowest standard rate. Readings then arrive through
            // onSensorChanged.
            mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            mSensorManager.unregisterListener(this);
        }
        // Runs for both true and false, so the screen is always released and turned back on here;
        // only a later near reading acquires the lock again.
        activateProximityWakeLock(false);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        WritableMap eventData = Arguments.createMap();
        // A reading below the sensor's maximum range counts as near. With a maximum of 5.0, a
        // reading of 0.0 is near and 5.0 is far, which suits sensors that report only those two
        // values.
        boolean proximity = (event.values[0] < mProximity.getMaximumRange());
        eventData.putBoolean(KEY_PROXIMITY, proximity);
        // The lock changes before the event is sent, so the screen state already matches when
        // JavaScript hears of it.
        activateProximityWakeLock(proximity);
        sendEvent(EVENT_ON_SENSOR_CHANGE, eventData);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The React instance is going away: stop listening and release the lock.
     */
    @Override
    public void invalidate() {
        mSensorManager.unregisterListener(this);
        activateProximityWakeLock(false);
        super.invalidate();
    }

    /**
     * Acquires the lock on true and releases it on false. A repeated call in the same state only
     * logs, because it is guarded by isHeld.
     */
    public void activateProximityWakeLock(boolean proximity) {
        if (proximity) {
            if (mProximityWakeLock == null) {
                return;
            }
            if (!mProximityWakeLock.isHeld()) {
                // Acquired without a timeout, so it is held until a far reading, a
                // proximityEnabled call or the React instance's teardown.
                mProximityWakeLock.acquire();
            } else {
                FS.log_i(TAG, "Proximity sensor wake lock already active");
            }
        } else {
            if (mProximityWakeLock != null && mProximityWakeLock.isHeld()){
                // Flag 0 releases at once, so the screen comes back without waiting for the sensor
                // to report far.
                mProximityWakeLock.release(0);
            } else {
                FS.log_i(TAG, "Proximity sensor wake lock inactive");
            }
        }
    }
}
