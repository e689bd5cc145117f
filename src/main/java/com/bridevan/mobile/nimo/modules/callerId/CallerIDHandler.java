/*
 * Keeps a phone contact in sync with incoming call notifications. Both handlers need
 * WRITE_CONTACTS permission and read a JSON string stored under the "call" key. They build a
 * Contact whose number is the "global_caller_id", or DEFAULT_GLOBAL_CALLER_ID when that is
 * missing. They then use contactResource to find raw contacts with that number, delete all but the
 * first, and either update the first or add a new one. When a call starts, the contact gets the
 * caller's name and a note; when a call completes, the contact is reset to the default name.
 */
package com.bridevan.mobile.nimo.modules.callerId;

import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.provider.ContactsContract.CommonDataKinds;

import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.bridevan.mobile.nimo.R;
import com.bridevan.mobile.nimo.data.Contact;
import com.bridevan.mobile.nimo.resources.ContactResource;
import com.bridevan.mobile.nimo.resources.DBResource;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallerIDHandler {
    private static final String TAG = "CallIdMsgHandler";

    /**
     * Fallback number for both handlers when the payload has no "global_caller_id". It also serves
     * as the lookup key, so such calls all share one contact.
     */
    public static final String DEFAULT_GLOBAL_CALLER_ID = "+15555550123";
    ContactResource contactResource;
    DBResource dbResource;

    public CallerIDHandler(ContactResource contactResource, DBResource dbResource) {
        this.contactResource = contactResource;
        this.dbResource = dbResource;
    }

    public void handleIncomingCallStartedNotification(Map<String, String> data, Context context) {
        // Without permission the call returns quietly and only logs, and no contact is read or
        // written.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            FS.log_d(TAG, "Missing write contact permission");
            return;
        }
        String dataString = data.get("call");

        try {
            JSONObject dataJSON = new JSONObject(dataString);
            Contact updateContact = new Contact();

            Contact existingContact = null;
            try {
                SQLiteDatabase db = this.dbResource.getReadableDatabase();
                // The "from" number is read inside the inner try, so a missing "from" is caught
                // below and handled as no match; the payload is still used.
                String rawPhoneNumber = dataJSON.getString("from");
                if (db != null) {
                    Contact[] contacts = Contact.getContactsByPhoneNumber(db, rawPhoneNumber);
                    if (contacts.length > 0) {
                        // When several database rows match, only the first one returned is used.
                        existingContact = contacts[0];
                    }
                    db.close();
                }
            } catch(JSONException | SQLiteException e) {
                FS.log_d(TAG, "Failed to find phone number in database");
            }

            // A database match takes priority over the names in the payload for all three name
            // fields.
            if (existingContact != null) {
                updateContact.firstName = existingContact.firstName;
            } else {
                try {
                    updateContact.firstName = dataJSON.getString("first_name");
                } catch (JSONException e) {
                    updateContact.firstName = "";
                }
            }

            if (existingContact != null) {
                updateContact.lastName = existingContact.lastName;
            } else {
                try {
                    updateContact.lastName = dataJSON.getString("last_name");
                } catch (JSONException e) {
                    updateContact.lastName = "";
                }
            }

            if (existingContact != null) {
                updateContact.displayName = existingContact.displayName;
            } else {
                try {
                    updateContact.displayName = dataJSON.getString("display_name");
                } catch (JSONException e) {
                    // With no display_name, first "Ana" and last "Lee" give "Ana Lee"; first "Ana"
                    // and an empty last name give "Ana " with a trailing space; both empty give
                    // the default resource name.
                    if (updateContact.firstName.equals("") && updateContact.lastName.equals("")) {
                        updateContact.displayName = context.getString(R.string.default_kbl_contact_name);
                    } else {
                        updateContact.displayName = String.format("%s %s", updateContact.firstName, updateContact.lastName);
                    }
                }
            }

            try {
                String globalCallerId = dataJSON.getString("global_caller_id");
                updateContact.phoneNumbers = new Contact.PhoneNumber[]{new Contact.PhoneNumber(globalCallerId, CommonDataKinds.Phone.TYPE_WORK)};
            } catch (JSONException e) {
                updateContact.phoneNumbers = new Contact.PhoneNumber[]{new Contact.PhoneNumber(CallerIDHandler.DEFAULT_GLOBAL_CALLER_ID, CommonDataKinds.Phone.TYPE_WORK)};
            }

            // The note is attached only when a call starts. The completed handler sets no notes.
            String note = context.getString(R.string.kbl_contact_note);
            updateContact.notes = new Contact.Note[]{new Contact.Note(note)};

            int rawContactIDs[] = new int[0];
            if (updateContact.phoneNumbers.length > 0) {
                rawContactIDs = contactResource.getRawContactIDByPhoneNumber(updateContact.phoneNumbers[0].number);
            }

            // Delete all linked contacts except for the first one
            for (int i = 1; i < rawContactIDs.length; i++) {
                contactResource.deleteContact(rawContactIDs[i]);
            }

            // Update the first linked contact or create a new one
            if (rawContactIDs.length == 0) {
                contactResource.addContact(updateContact);
            } else {
                contactResource.updateContact(rawContactIDs[0], updateContact);
            }

            FS.log_d(TAG, String.format("Successfully updated contact %s", updateContact.displayName));
        } catch (OperationApplicationException | RemoteException | JSONException e) {
            e.printStackTrace();
            FS.log_d(TAG, String.format("Failed to set contact %s", e.getMessage()));
        }
    }

    public void handleIncomingCallCompletedNotification(Map<String, String> data, Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            FS.log_d(TAG, "Missing write contact permission");
            return;
        }
        String dataString = data.get("call");

        try {
            JSONObject dataJSON = new JSONObject(dataString);
            Contact updateContact = new Contact();

            // Only the display name and number are set. The caller's names and note from the start
            // handler are not carried into this update.
            updateContact.displayName = context.getString(R.string.default_kbl_contact_name);

            try {
                String globalCallerId = dataJSON.getString("global_caller_id");
                updateContact.phoneNumbers = new Contact.PhoneNumber[]{new Contact.PhoneNumber(globalCallerId, CommonDataKinds.Phone.TYPE_WORK)};
            } catch (JSONException e) {
                updateContact.phoneNumbers = new Contact.PhoneNumber[]{new Contact.PhoneNumber(CallerIDHandler.DEFAULT_GLOBAL_CALLER_ID, CommonDataKinds.Phone.TYPE_WORK)};
            }

            int rawContactIDs[] = new int[0];
            if (updateContact.phoneNumbers.length > 0) {
                rawContactIDs = contactResource.getRawContactIDByPhoneNumber(updateContact.phoneNumbers[0].number);
            }

            // Delete all linked contacts except for the first one
            for (int i = 1; i < rawContactIDs.length; i++) {
                contactResource.deleteContact(rawContactIDs[i]);
            }

            // Update the first linked contact or create a new one
            if (rawContactIDs.length == 0) {
                contactResource.addContact(updateContact);
            } else {
                contactResource.updateContact(rawContactIDs[0], updateContact);
            }

            FS.log_d(TAG, String.format("Successfully reset contact %s", updateContact.displayName));

        } catch (JSONException | OperationApplicationException | RemoteException e) {
            FS.log_d(TAG, String.format("Failed to reset contact %s", e.getMessage()));
        }
    }
}
