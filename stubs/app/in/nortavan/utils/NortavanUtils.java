// Replacement for the maker's shared utility library, which can't be had here: the app's
// preferences, each value kept as its text.
package in.nortavan.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class NortavanUtils {
    private static NortavanUtils nortavanUtils;

    public static synchronized NortavanUtils getInstance() {
        if (nortavanUtils == null) {
            nortavanUtils = new NortavanUtils();
        }
        return nortavanUtils;
    }

    public void saveToSharedPreference(Context context, String key, Object value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * The saved text, or null when nothing was saved under the key.
     */
    public String getFromSharedPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
