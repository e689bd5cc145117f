/*
 * Drives the caller-id contact feature on Robolectric: each test sends Firebase data messages, a
 * type plus a JSON call payload, through KeapFirebaseMessagingService or
 * CallerIDFirebaseMessagingReceiver, then reads back every data row of the stub contacts provider.
 * setUpDevice registers a fresh provider and grants WRITE_CONTACTS, so raw contact ids start at 1
 * in each test. The expected rows pin down one contact per caller-id number, a local database name
 * winning over the payload, and no writes without the permission or while in the foreground.
 */
package com.bridevan.mobile.nimo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.android.providers.contacts.ContactsProvider;
import com.bridevan.mobile.nimo.data.Contact;
import com.bridevan.mobile.nimo.modules.callerId.CallerIDFirebaseMessagingReceiver;
import com.bridevan.mobile.nimo.modules.keapFirebaseMessaging.KeapFirebaseMessagingService;
import com.bridevan.mobile.nimo.resources.ContactResource;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ContentProviderController;

public class CallerIdTest extends AppTestCase {
  private static final String CALLER_ID = "+15550009999";
  /**
   * Ann's from number differs from CALLER_ID: the expected rows file the contact under
   * global_caller_id, and the spaced from form is what the local-database test matches.
   */
  private static final String ANN = "{\"from\": \"+1 555 0100\", \"first_name\": \"Ann\", \"last_name\": \"Lee\", \"global_caller_id\": \"" + CALLER_ID + "\"}";
  private ContentProviderController<ContactsProvider> contacts;
  private String note;
  private String defaultName;

  @Before
  public void setUpDevice() {
    // Builds and registers the stub under com.android.contacts, so the app's content resolver
    // reaches it; its in-memory database is new for each test.
    contacts = Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
    note = app.getString(R.string.kbl_contact_note);
    defaultName = app.getString(R.string.default_kbl_contact_name);
  }

  @After
  public void shutDownDevice() {
    contacts.shutdown();
  }

  private static Bundle data(String type, String call) {
    Bundle data = new Bundle();
    data.putString("type", type);
    data.putString("call", call);
    return data;
  }

  private static void deliver(String type, String call) {
    Robolectric.setupService(KeapFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data(type, call)));
  }

  /** Each data row as "raw contact id, mimetype, data1, data2, data3", by raw contact and mimetype. */
  private List<String> rows() {
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
        new String[] {"raw_contact_id", "mimetype", "data1", "data2", "data3"}, null, null, "raw_contact_id, mimetype, _id")) {
      while (cursor.moveToNext()) {
        // The prefix is cut so "vnd.android.cursor.item/name" reads "name"; String.join writes
        // null columns as "null".
        rows.add(String.join(", ", cursor.getString(0), cursor.getString(1).replace("vnd.android.cursor.item/", ""),
            cursor.getString(2), cursor.getString(3), cursor.getString(4)));
      }
    }
    return rows;
  }

  private List<String> callerIdContact(int id, String displayName, String given, String family) {
    // Phone type 3 is Phone.TYPE_WORK; data1 of the name row is its display name, and data2 and
    // data3 are the given and family names.
    return Arrays.asList(id + ", name, " + displayName + ", " + given + ", " + family,
        id + ", note, " + note + ", null, null",
        id + ", phone_v2, " + CALLER_ID + ", 3, null");
  }

  @Test
  public void callStartedKeepsOneContactUnderTheCallerIdNumber() throws Exception {
    deliver("incomingCallStarted", ANN);
    assertEquals(callerIdContact(1, "Ann Lee", "Ann", "Lee"), rows());

    deliver("incomingCallStarted", "{\"first_name\": \"Bob\", \"global_caller_id\": \"" + CALLER_ID + "\"}");
    // The second call names only Bob: the given name becomes Bob and the family name an empty
    // string, while the display name and contact id 1 stay.
    assertEquals(callerIdContact(1, "Ann Lee", "Bob", ""), rows());

    Contact extra = new Contact();
    extra.phoneNumbers = new Contact.PhoneNumber[] {new Contact.PhoneNumber(CALLER_ID, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)};
    // This adds raw contact 2 with the same number; after the next call only the rows of raw
    // contact 1 remain, so the duplicate is removed.
    new ContactResource(app).addContact(extra);
    deliver("incomingCallStarted", ANN);
    assertEquals(callerIdContact(1, "Ann Lee", "Ann", "Lee"), rows());
  }

  @Test
  public void updateContactKeepsEveryGivenNumberAndNote() throws Exception {
    deliver("incomingCallStarted", ANN);
    Contact contact = new Contact();
    contact.firstName = "Ann";
    contact.phoneNumbers = new Contact.PhoneNumber[] {new Contact.PhoneNumber(CALLER_ID, 3), new Contact.PhoneNumber("+15550100", 2)};
    contact.notes = new Contact.Note[] {new Contact.Note("a"), new Contact.Note("b")};
    new ContactResource(app).updateContact(1, contact);
    // lastName was not set, so the family column is null; the display name stays Ann Lee from the
    // first call.
    assertEquals(Arrays.asList("1, name, Ann Lee, Ann, null", "1, note, a, null, null", "1, note, b, null, null",
        "1, phone_v2, " + CALLER_ID + ", 3, null", "1, phone_v2, +15550100, 2, null"), rows());
  }

  @Test
  public void theLocalDatabaseNameWinsOverThePayload() {
    // Builds the app's local database file by hand, with just the tables and columns this test
    // fills.
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getApplicationInfo().dataDir + "/watermelon.db", null);
    db.execSQL("CREATE TABLE Contacts (id TEXT PRIMARY KEY, givenName TEXT, familyName TEXT, preferredName TEXT)");
    db.execSQL("CREATE TABLE PhoneNumbers (id TEXT PRIMARY KEY, contact_id TEXT, transactionalFormat TEXT)");
    ContentValues contact = new ContentValues();
    contact.put("id", "c1");
    contact.put("givenName", "Cara");
    contact.put("familyName", "Diaz");
    contact.put("preferredName", "Cara D.");
    db.insert("Contacts", null, contact);
    ContentValues number = new ContentValues();
    number.put("id", "p1");
    number.put("contact_id", "c1");
    number.put("transactionalFormat", "+15550100");
    // Stored as "+15550100" while Ann's payload sends "+1 555 0100", so the match the test expects
    // ignores the spaces.
    db.insert("PhoneNumbers", null, number);
    db.close();

    deliver("incomingCallStarted", ANN);
    assertEquals(callerIdContact(1, "Cara D.", "Cara", "Diaz"), rows());
  }

  @Test
  public void callCompletedResetsTheName() {
    deliver("incomingCallStarted", ANN);
    deliver("incomingCallCompleted", "{\"global_caller_id\": \"" + CALLER_ID + "\"}");
    // "null" here matches a null family column, since callerIdContact builds text; this differs
    // from the "" of the Bob case.
    assertEquals(callerIdContact(1, "Ann Lee", defaultName, "null"), rows());
  }

  @Test
  public void theReceiverWritesOnlyWhileTheAppIsInTheBackground() {
    Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data("incomingCallStarted", ANN));
    ActivityManager.RunningAppProcessInfo foreground = new ActivityManager.RunningAppProcessInfo();
    foreground.processName = app.getPackageName();
    foreground.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(foreground));
    new CallerIDFirebaseMessagingReceiver().onReceive(app, received);
    assertEquals(Collections.emptyList(), rows());

    // With no process listed the app counts as in the background, and the same intent now writes
    // Ann.
    shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
    new CallerIDFirebaseMessagingReceiver().onReceive(app, received);
    assertEquals(callerIdContact(1, "Ann Lee", "Ann", "Lee"), rows());
  }

  @Test
  public void nothingIsWrittenWithoutTheContactsPermission() {
    shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS);
    deliver("incomingCallStarted", ANN);
    // Neither the start nor the completion throws without the permission; both are skipped.
    deliver("incomingCallCompleted", ANN);
    assertEquals(Collections.emptyList(), rows());
  }
}
