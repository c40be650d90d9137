/*
 * Keeps strings in the default shared preferences; apply writes to disk in the background but
 * reads see the value at once, and a missing key reads as empty.
 */
package com.zenvetec.rolexR777.storage;

import android.content.Context;
import android.preference.PreferenceManager;

public class ShareprefManager {
    public static void setExamData(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getExamData(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
