/*
 * Receives push messages as broadcasts while the app is in the background. It rebuilds each
 * message from the intent extras and sends the "call" payload to CallerIDHandler by its "type"
 * field. Only "incomingCallStarted" and "incomingCallCompleted" are acted on; other types and
 * messages with no data are ignored.
 */
package com.bridevan.mobile.nimo.modules.callerId;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fullstory.FS;
import com.google.firebase.messaging.RemoteMessage;
import com.bridevan.mobile.nimo.resources.ContactResource;
import com.bridevan.mobile.nimo.resources.DBResource;

import io.invertase.firebase.common.SharedUtils;

import java.util.Map;

public class CallerIDFirebaseMessagingReceiver extends BroadcastReceiver {
    private static final String TAG = "CallIdMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message is built from the raw extras before the foreground check, so this runs for
        // every broadcast.
        RemoteMessage remoteMessage = new RemoteMessage(intent.getExtras());

        // Only handled while the app is not in the foreground
        if (SharedUtils.isAppInForeground(context)) return;

        try {
            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                // New resources are created for each message that has data, and none outlive this
                // call.
                ContactResource contactResource = new ContactResource(context);
                DBResource dbResource = new DBResource(context);

                CallerIDHandler callerIDHandler = new CallerIDHandler(contactResource, dbResource);

                Map<String, String> data = remoteMessage.getData();
                String type = data.get("type");
                FS.log_d(TAG, String.format("Notification type: %s", type));
                // A missing or empty type is only logged, and no handler runs.
                if (type != null && !type.equals("")) {
                    FS.log_d(TAG, "Handle type");
                    if (type.equals("incomingCallStarted")) {
                        callerIDHandler.handleIncomingCallStartedNotification(data, context);
                    } else if (type.equals("incomingCallCompleted")) {
                        callerIDHandler.handleIncomingCallCompletedNotification(data, context);
                    }
                }

            }
        } catch (IllegalStateException e) {
            // The exception is logged and the broadcast returns normally, so the app does not
            // crash.
            FS.log_e(TAG, "Background messages only work if the message priority is set to 'high'", e);
        }
    }
}
