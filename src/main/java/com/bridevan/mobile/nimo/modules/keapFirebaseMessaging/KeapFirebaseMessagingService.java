/*
 * Receives push messages and routes data messages by their "type" value to a caller-ID handler,
 * passing it the contact and database helpers built in the constructor. Messages with an empty
 * data map are ignored. Types other than the two call events fall through unhandled. Any exception
 * thrown while routing is logged and not rethrown.
 */
package com.bridevan.mobile.nimo.modules.keapFirebaseMessaging;

import com.fullstory.FS;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bridevan.mobile.nimo.modules.callerId.CallerIDHandler;
import com.bridevan.mobile.nimo.resources.ContactResource;
import com.bridevan.mobile.nimo.resources.DBResource;

import java.util.Map;

public class KeapFirebaseMessagingService extends FirebaseMessagingService {
    ContactResource contactResource;
    DBResource dbResource;
    private static String TAG_CALLER_ID = "KeapFirebaseMessagingService";

    /**
     * Both helpers are built once per service instance, with the service itself as their Context,
     * and every message this instance receives shares them.
     */
    public KeapFirebaseMessagingService() {
        this.contactResource = new ContactResource(this);
        this.dbResource = new DBResource(this);
    }

    /**
     * This method is called when receiving the firebase notification.
     * @param remoteMessage Send event message from FCM service.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData().size() > 0) {

                // A new handler is made for each message, but each one reuses the same two
                // helpers.
                CallerIDHandler callerIDHandler = new CallerIDHandler(this.contactResource, this.dbResource);
                Map<String, String> messagePayload = remoteMessage.getData();
                String notificationType = messagePayload.get("type");
                FS.log_d(TAG_CALLER_ID, String.format("Notification type: %s", notificationType));
                // A payload with no "type" key makes this call throw a NullPointerException, which
                // the catch below logs.
                if (notificationType.equals("incomingCallStarted")) {
                    callerIDHandler.handleIncomingCallStartedNotification(messagePayload, this);
                } else if (notificationType.equals("incomingCallCompleted")) {
                    callerIDHandler.handleIncomingCallCompletedNotification(messagePayload, this);
                }

            }
        } catch (Exception e) {
            FS.log_e(TAG_CALLER_ID, "Android Caller ID service failure on notification", e);
        }
    }
}
