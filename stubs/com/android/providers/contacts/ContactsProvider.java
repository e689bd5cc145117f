package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which the JVM
 * host lacks; tests register it as the device's part. It keeps raw contacts and their data rows in
 * an in-memory SQLite database and serves what ContactResource calls: Data rows queried, inserted,
 * updated and deleted by selection, raw contacts inserted, and a raw contact deleted by its URI id.
 * There is no aggregation: a contact's id is its raw contact's id.
 */
public class ContactsProvider extends ContentProvider {
  private static final int RAW_CONTACTS = 1;
  private static final int DATA = 2;
  private static final int RAW_CONTACT_ID = 3;
  private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
    MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
    MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT_ID);
  }

  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
    db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data5 TEXT)");
    db.execSQL("CREATE VIEW data_view AS SELECT data.*, raw_contact_id AS contact_id FROM data");
    return true;
  }

  private static String table(Uri uri) {
    switch (MATCHER.match(uri)) {
      case RAW_CONTACTS:
        return "raw_contacts";
      case DATA:
        return "data";
      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    String table = table(uri);
    return db.query(table.equals("data") ? "data_view" : table, projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Values are stored as given, whereas the device's provider also fills a structured name's
    // display name from its parts.
    return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return db.update(table(uri), values, selection, selectionArgs);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    if (MATCHER.match(uri) != RAW_CONTACT_ID) {
      return db.delete(table(uri), selection, selectionArgs);
    }
    // Deletes at once, where the device's provider, for a caller that is not a sync adapter, only
    // marks it deleted.
    String[] id = {uri.getLastPathSegment()};
    db.delete("data", "raw_contact_id = ?", id);
    return db.delete("raw_contacts", "_id = ?", id);
  }

  @Override
  public void shutdown() {
    db.close();
  }

  @Override
  public String getType(Uri uri) {
    // The device's provider returns each URI's MIME type instead of null.
    return null;
  }
}
