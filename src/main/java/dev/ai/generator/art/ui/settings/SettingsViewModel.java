/*
 * Holds one AppPrefs over the given context; each settings screen builds its own in onCreate.
 */
package dev.ai.generator.art.ui.settings;

import android.content.Context;

import prefs.AppPrefs;

/** What the settings screens share: the app's prefs. */
public final class SettingsViewModel {
    public final AppPrefs appPrefs;

    public SettingsViewModel(Context context) {
        this.appPrefs = new AppPrefs(context);
    }
}
