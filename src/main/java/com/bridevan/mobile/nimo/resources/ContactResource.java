/*
 * Reads and writes the device contacts store through the Context's content resolver. A
 * phone-number lookup returns raw contact ids. Adding builds one batch that creates a raw contact
 * with null account fields and attaches name, note and phone rows to it. Updating rewrites the
 * name and replaces the phone and note rows of an existing raw contact. Deleting removes a raw
 * contact by id. Add and update each send all their operations in a single applyBatch call.
 */
package com.bridevan.mobile.nimo.resources;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.bridevan.mobile.nimo.data.Contact;

import java.util.ArrayList;

public class ContactResource {
    Context context;

    public ContactResource(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw contact id of every data row, of any mimetype, whose DATA1 column equals the
     * given string exactly, ordered by contact id. No formatting is applied, so "555-0100" and
     * "5550100" do not match each other. A raw contact holding the same value in two rows appears
     * twice. A null cursor or no match gives an empty array.
     */
    public int[] getRawContactIDByPhoneNumber(String phoneNumber) {
        String[] projection = new String[]{ContactsContract.Data.RAW_CONTACT_ID};
        String selection = String.format("%s = ?", ContactsContract.Data.DATA1);
        String[] selectionArgs = new String[]{phoneNumber};
        Cursor cursor = this.context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, ContactsContract.Data.CONTACT_ID, null);
        // Sized from the row count, so the loop below fills it exactly.
        int[] rawContactIds = new int[cursor != null ? cursor.getCount() : 0];
        if (cursor != null && cursor.getCount() > 0) {
            int index = 0;
            while (cursor.moveToNext()) {
                rawContactIds[index++] = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            }
        }
        // Closed on both the empty and the non-empty path.
        if (cursor != null) {
            cursor.close();
        }

        return rawContactIds;
    }

    public void addContact(final Contact contact) throws OperationApplicationException, RemoteException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay first: every later row back-references result 0, which is the id
        // this insert produces.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // The middle name is set to an empty string.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, contact.displayName).withValue(CommonDataKinds.StructuredName.GIVEN_NAME, contact.firstName).withValue(CommonDataKinds.StructuredName.MIDDLE_NAME, "").withValue(CommonDataKinds.StructuredName.FAMILY_NAME, contact.lastName).build());
        // A null list is skipped, and an empty list adds no rows.
        if (contact.notes != null) {
            for (Contact.Note note : contact.notes) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Note.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Note.NOTE, note.text).build());
            }
        }

        if (contact.phoneNumbers != null) {
            for (Contact.PhoneNumber phoneNumber : contact.phoneNumbers) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Phone.NUMBER, phoneNumber.number).withValue(CommonDataKinds.Phone.TYPE, phoneNumber.type).build());
            }
        }

        this.context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    public void updateContact(int rawContactId, Contact contact) throws OperationApplicationException, RemoteException {
        // The name update touches every name row for this raw contact, and a missing one is never
        // inserted. Phone and note rows are replaced: the old ones are deleted and each given one
        // is inserted.
        String where = String.format("%s=? AND %s=?", ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null and an empty string both count as a missing name part.
        boolean hasFirstName = contact.firstName != null && !contact.firstName.equals("");
        boolean hasLastName = contact.lastName != null && !contact.lastName.equals("");
        // When both parts are missing, the display name goes into the given-name column and the
        // family name is cleared. For example, firstName "", lastName null and displayName "Sam"
        // write given "Sam" and family null.
        if (!hasFirstName && !hasLastName) {
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(rawContactId), CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}).withValue(CommonDataKinds.StructuredName.GIVEN_NAME, contact.displayName).withValue(CommonDataKinds.StructuredName.MIDDLE_NAME, null).withValue(CommonDataKinds.StructuredName.FAMILY_NAME, null).build());
        } else {
            // The middle name is cleared to null here, while addContact writes an empty string.
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(rawContactId), CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}).withValue(CommonDataKinds.StructuredName.GIVEN_NAME, contact.firstName).withValue(CommonDataKinds.StructuredName.MIDDLE_NAME, null).withValue(CommonDataKinds.StructuredName.FAMILY_NAME, contact.lastName).build());
        }

        // A null list leaves the existing phone rows untouched. An empty list deletes them all and
        // inserts none.
        if (contact.phoneNumbers != null) {
            // The delete is queued before the inserts, so it cannot remove the new rows. The
            // inserts use the given id directly because the raw contact already exists.
            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(rawContactId), CommonDataKinds.Phone.CONTENT_ITEM_TYPE}).build());

            for (Contact.PhoneNumber phoneNumber : contact.phoneNumbers) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId).withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Phone.NUMBER, phoneNumber.number).withValue(CommonDataKinds.Phone.TYPE, phoneNumber.type).build());
            }
        }

        // Notes follow the same null-versus-empty rule as phone numbers.
        if (contact.notes != null) {
            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(rawContactId), CommonDataKinds.Note.CONTENT_ITEM_TYPE}).build());

            for (Contact.Note note : contact.notes) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId).withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Note.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Note.NOTE, note.text).build());
            }
        }

        this.context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /**
     * Deletes through the raw contact's own URI. A result of zero rows, for example for an unknown
     * id, is reported as a RemoteException.
     */
    public void deleteContact(int rawContactId) throws RemoteException {
        Uri contactUri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, String.valueOf(rawContactId));
        int deletedRowCount = this.context.getContentResolver().delete(contactUri, null, null);
        if (deletedRowCount <= 0) {
            throw new RemoteException(String.format("Failed to delete contact %s", rawContactId));
        }
    }
}
