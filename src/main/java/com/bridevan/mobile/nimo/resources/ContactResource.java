package com.bridevan.mobile.nimo.resources;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.bridevan.mobile.nimo.data.Contact;

import java.util.ArrayList;

public class ContactResource {
    Context context;

    public ContactResource(Context context) {
        this.context = context;
    }

    public int[] getRawContactIDByPhoneNumber(String phoneNumber) {
        String[] projection = new String[]{"raw_contact_id"};
        String selection = String.format("%s = ?", "data1");
        String[] selectionArgs = new String[]{phoneNumber};
        // Matches Data rows of any mimetype whose data1 equals the number exactly, sorted by
        // contact_id, and reads only raw_contact_id.
        Cursor cursor = this.context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, "contact_id", null);
        // Length is the row count, so no cursor or no match gives an empty array.
        int[] contactIds = new int[cursor != null ? cursor.getCount() : 0];
        if (cursor != null && cursor.getCount() > 0) {
            int index = 0;
            while (cursor.moveToNext()) {
                contactIds[index++] = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return contactIds;
    }

    public void addContact(final Contact contact) throws OperationApplicationException, RemoteException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay first: later ops back-reference index 0 to get the new raw contact
        // id. Account type and name are left null.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", null).withValue("account_name", null).build());
        // StructuredName columns: data1 display name, data2 given name, data3 family name, data5
        // middle name, set to an empty string here.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", contact.displayName).withValue("data2", contact.firstName).withValue("data5", "").withValue("data3", contact.lastName).build());
        if (contact.notes != null) {
            Contact.Note[] notes = contact.notes;
            int noteCount = notes.length;

            for(int i = 0; i < noteCount; ++i) {
                Contact.Note note = notes[i];
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", note.text).build());
            }
        }

        if (contact.phoneNumbers != null) {
            Contact.PhoneNumber[] phoneNumbers = contact.phoneNumbers;
            int phoneNumberCount = phoneNumbers.length;

            for(int i = 0; i < phoneNumberCount; ++i) {
                Contact.PhoneNumber phoneNumber = phoneNumbers[i];
                // Phone columns: data1 is the number and data2 its type code.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", phoneNumber.number).withValue("data2", phoneNumber.type).build());
            }
        }

        // The whole list goes to the contacts authority in one applyBatch call, so back-references
        // resolve by list position.
        this.context.getContentResolver().applyBatch("com.android.contacts", ops);
    }

    public void updateContact(int contactId, Contact contact) throws OperationApplicationException, RemoteException {
        // The name update touches every name row for this raw contact, and a missing one is never
        // inserted. Phone and note rows are replaced: the old ones are deleted and each given one
        // is inserted.
        String where = String.format("%s=? AND %s=?", "raw_contact_id", "mimetype");
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        boolean hasFirstName = contact.firstName != null && !contact.firstName.equals("");
        boolean hasLastName = contact.lastName != null && !contact.lastName.equals("");
        // With neither name part set, the display name goes into the given-name column and family
        // and middle names are cleared.
        if (!hasFirstName && !hasLastName) {
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(contactId), "vnd.android.cursor.item/name"}).withValue("data2", contact.displayName).withValue("data5", null).withValue("data3", null).build());
        } else {
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(contactId), "vnd.android.cursor.item/name"}).withValue("data2", contact.firstName).withValue("data5", null).withValue("data3", contact.lastName).build());
        }

        if (contact.phoneNumbers != null) {
            Contact.PhoneNumber[] phoneNumbers = contact.phoneNumbers;
            int phoneNumberCount = phoneNumbers.length;
            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(contactId), "vnd.android.cursor.item/phone_v2"}).build());

            for(int i = 0; i < phoneNumberCount; ++i) {
                Contact.PhoneNumber phoneNumber = phoneNumbers[i];
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue("raw_contact_id", contactId).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", phoneNumber.number).withValue("data2", phoneNumber.type).build());
            }
        }

        if (contact.notes != null) {
            Contact.Note[] notes = contact.notes;
            int noteCount = notes.length;
            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(where, new String[]{String.valueOf(contactId), "vnd.android.cursor.item/note"}).build());

            for(int i = 0; i < noteCount; ++i) {
                Contact.Note note = notes[i];
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue("raw_contact_id", contactId).withValue("mimetype", "vnd.android.cursor.item/note").withValue("data1", note.text).build());
            }
        }

        this.context.getContentResolver().applyBatch("com.android.contacts", ops);
    }

    public void deleteContact(int contactId) throws RemoteException {
        // The id is a raw contact id, as in the methods above.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, String.valueOf(contactId));
        int deletedRowCount = this.context.getContentResolver().delete(contactUri, null, null);
        // Zero deleted rows is reported as a RemoteException.
        if (deletedRowCount <= 0) {
            throw new RemoteException(String.format("Failed to delete contact %s", contactId));
        }
    }
}
