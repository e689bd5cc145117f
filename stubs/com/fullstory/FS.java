package com.fullstory;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fullstory's FS (a session-recording service, not served by Maven): init records
 * nothing; the log calls write to android.util.Log.
 */
public class FS {
  public static void init(Context application, Context base) {
  }

  public static void log_d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void log_i(String tag, String message) {
    Log.i(tag, message);
  }

  public static void log_e(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
