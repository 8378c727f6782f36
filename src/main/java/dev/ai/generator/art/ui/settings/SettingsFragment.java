/*
 * Settings as an AndroidX fragment: onCreate builds analytics, prefs and view model from the
 * attached context, and onCreateView inflates R.layout.settings and gives each button in
 * SettingsActivity.BUTTONS a SettingsFragmentClickListener with its index as code, so its codes
 * match the activity's.
 */
package dev.ai.generator.art.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.clicks.SettingsFragmentClickListener;
import dev.ai.generator.art.R;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The settings as a fragment, with the same buttons and codes as SettingsActivity. */
public class SettingsFragment extends Fragment {
    public Lazy<FirebaseAnalytics> firebaseAnalytics;
    public SharedPreferences sharedPreferences;
    private SettingsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        // The lambda captures context rather than the fragment, so getInstance still gets a
        // context when first called after the fragment detaches.
        firebaseAnalytics = LazyKt.lazy(() -> FirebaseAnalytics.getInstance(context));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        viewModel = new SettingsViewModel(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.settings, container, false);
        for (int code = 0; code < SettingsActivity.BUTTONS.length; code++) {
            view.findViewById(SettingsActivity.BUTTONS[code]).setOnClickListener(new SettingsFragmentClickListener(this, code));
        }
        return view;
    }

    public SettingsViewModel getViewModel() {
        return viewModel;
    }
}
