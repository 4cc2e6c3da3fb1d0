/*
 * Persists a single names string in a private SharedPreferences file and reads it back; with a
 * null Context, saving does nothing and loading returns null.
 */
package app.cache.pages;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class NameStore {
    public static final String namesKey = "KEY_NAMES";
    public static final String prefsName = "NAMES_IN_LIST";

    public static final void saveNames(Context context, String str) {
        if (str != null) {
            SharedPreferences sharedPreferences;
            if (context != null) {
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                sharedPreferences = context.getSharedPreferences(prefsName, 0);
            } else {
                sharedPreferences = null;
            }
            SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
            if (editor != null) {
                editor.putString(namesKey, str);
            }
            if (editor != null) {
                // commit writes synchronously before returning, so a following loadNames sees the
                // new value.
                editor.commit();
                return;
            }
            return;
        }
        // A null names argument raises the Kotlin null-parameter exception instead of being
        // stored.
        Intrinsics.checkNotNullParameter(null, "names");
        throw null;
    }

    public static final String loadNames(Context context) {
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(prefsName, 0);
        } else {
            sharedPreferences = null;
        }
        // Returns the empty default when nothing was saved yet.
        return sharedPreferences != null ? sharedPreferences.getString(namesKey, "") : null;
    }
}
