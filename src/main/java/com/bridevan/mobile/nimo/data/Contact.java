/*
 * Represents a contact with its names, notes and phone numbers, and loads contacts from a SQLite
 * database whose PhoneNumbers and Contacts tables are joined on the contact id.
 * getContactsByPhoneNumber reduces the given number to digits and dots, matches it as a substring
 * of each stored transactional format, and builds one Contact from each joined row.
 */
package com.bridevan.mobile.nimo.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract;

import java.util.LinkedList;
import java.util.List;

public class Contact {
    public String displayName = null;
    public String firstName = null;
    public String lastName = null;
    public Note[] notes = null;
    public PhoneNumber[] phoneNumbers = null;

    /**
     * The column order fixes the cursor indexes read below: 0 given name, 1 family name, 2
     * preferred name, 3 transactional format.
     */
    public static final String PHONE_NUMBER_QUERY =
            "SELECT " +
                "Contacts.givenName, " +
                "Contacts.familyName, " +
                "Contacts.preferredName, " +
                "PhoneNumbers.transactionalFormat " +
            "FROM PhoneNumbers " +
            "INNER JOIN Contacts ON PhoneNumbers.contact_id=Contacts.id " +
            "WHERE PhoneNumbers.transactionalFormat LIKE ?";

    public static Contact[] getContactsByPhoneNumber(SQLiteDatabase db, String number) throws SQLiteException {
        List<Contact> contacts = new LinkedList<>();
        // "+1 (555) 555-0123" becomes "15555550123", so a stored number that merely contains those
        // digits also matches. Input with no digits gives "%%", which matches every row whose
        // format is not null.
        String cleanNumber = number.replaceAll("[^\\d.]", "");
        Cursor cursor = db.rawQuery(PHONE_NUMBER_QUERY, new String[] { "%" + cleanNumber + "%" });

        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.firstName = cursor.getString(0);
            contact.lastName = cursor.getString(1);
            contact.displayName = cursor.getString(2);
            // Each row carries exactly one number, tagged as a work number because the query
            // selects no phone type. A contact with two matching numbers comes back as two
            // Contacts.
            contact.phoneNumbers = new PhoneNumber[] { new PhoneNumber(cursor.getString(3), ContactsContract.CommonDataKinds.Phone.TYPE_WORK) };

            contacts.add(contact);
        }
        cursor.close();

        return contacts.toArray(new Contact[0]);
    }

    public static class Note {
        public String text;

        public Note(String text) {
            this.text = text;
        }
    }

    public static class PhoneNumber {
        public String number;
        public int type;

        public PhoneNumber(String number, int type) {
            this.number = number;
            this.type = type;
        }
    }
}
