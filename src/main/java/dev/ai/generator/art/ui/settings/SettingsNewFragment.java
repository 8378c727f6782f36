/*
 * Keeps SettingsFragment's onCreate, so the same analytics, prefs and view model, but inflates
 * R.layout.settings_new and wires its own BUTTONS to SettingsNewFragmentClickListener. Its codes
 * differ from SettingsActivity's: Back is 0, premium 1 and delete_account 8.
 */
package dev.ai.generator.art.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.settings.clicks.SettingsNewFragmentClickListener;
import dev.ai.generator.art.R;

/** The newer settings fragment: a Back button, then the settings buttons, with its listener's own codes. */
public class SettingsNewFragment extends SettingsFragment {
    /** The buttons of R.layout.settings_new, each at the index of its code in SettingsNewFragmentClickListener. */
    private static final int[] BUTTONS = {R.id.back, R.id.premium, R.id.language, R.id.onboarding_prefs, R.id.rate, R.id.share, R.id.terms, R.id.privacy, R.id.delete_account};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so the parent's R.layout.settings wiring never runs
        // for this fragment.
        View view = inflater.inflate(R.layout.settings_new, container, false);
        for (int code = 0; code < BUTTONS.length; code++) {
            view.findViewById(BUTTONS[code]).setOnClickListener(new SettingsNewFragmentClickListener(this, code));
        }
        return view;
    }
}
