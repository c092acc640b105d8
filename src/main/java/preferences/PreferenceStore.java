/*
 * Thin wrapper over the context's default SharedPreferences that writes boolean values.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    public static PreferenceStore instance;
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * apply() updates the in-memory values at once and writes them to disk asynchronously, without
     * reporting failures.
     */
    public void saveBoolean(String key, boolean data){
        prefs.edit().putBoolean(key, data).apply();
    }
}
