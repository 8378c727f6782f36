/*
 * Builds the settings screen from R.layout.settings and gives each button a
 * SettingsActivityClickListener with this activity and the button's index in BUTTONS as code.
 * onCreate fills the public fields and the view model before wiring any button, so a click never
 * finds them null.
 */
package dev.ai.generator.art.ui.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.clicks.SettingsActivityClickListener;
import dev.ai.generator.art.R;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The settings screen: one button per settings action. */
public class SettingsActivity extends Activity {
    /** The buttons of R.layout.settings, each at the index of its code for SettingsActivityClickListener and SettingsFragmentClickListener. */
    static final int[] BUTTONS = {R.id.premium, R.id.language, R.id.delete_account, R.id.onboarding_prefs, R.id.rate, R.id.share, R.id.terms, R.id.privacy};

    public Lazy<FirebaseAnalytics> firebaseAnalytics;
    public SharedPreferences sharedPreferences;
    private SettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LazyKt.lazy defers FirebaseAnalytics.getInstance to the first value call, so a screen
        // that logs nothing makes no instance.
        firebaseAnalytics = LazyKt.lazy(() -> FirebaseAnalytics.getInstance(this));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        viewModel = new SettingsViewModel(this);
        setContentView(R.layout.settings);
        // The loop index is the code, so reordering BUTTONS changes the job of a button here and
        // in SettingsFragment, which reads the same array.
        for (int code = 0; code < BUTTONS.length; code++) {
            findViewById(BUTTONS[code]).setOnClickListener(new SettingsActivityClickListener(this, code));
        }
    }

    public SettingsViewModel getViewModel() {
        return viewModel;
    }
}
