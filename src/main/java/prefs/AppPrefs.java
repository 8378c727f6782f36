/*
 * Wraps the default SharedPreferences: the premium counter reads 0 until set, and the setter saves
 * with apply, which updates memory at once and writes to disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings, kept in its default SharedPreferences so that every screen shares them. */
public final class AppPrefs {
    public final SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getPremiumCounter() {
        return preferences.getInt("premiumCounter", 0);
    }

    public void setPremiumCounter(int premiumCounter) {
        preferences.edit().putInt("premiumCounter", premiumCounter).apply();
    }
}
