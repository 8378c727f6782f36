/*
 * Maps a click in SettingsFragment to a navigation action chosen by an integer code given at
 * construction, and starts the target through the fragment. The branches match the activity-hosted
 * listener in this package, but every intent is built from requireContext(), so the fragment must
 * be attached to a context when the click arrives. Codes 0 to 6 cover premium, language, deletion,
 * preference onboarding, store rating, sharing and terms, and any other code opens privacy. The
 * premium branch alternates between two screens using a counter in the view model's AppPrefs.
 */
package app.settings.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.deleteaccount.DeleteAccountActivity;
import dev.ai.generator.art.ui.languageset.SetLanguageActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;
import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;
import dev.ai.generator.art.ui.premium.PremiumActivity;
import dev.ai.generator.art.ui.premium.PremiumNewActivity;
import dev.ai.generator.art.ui.settings.SettingsFragment;

import logging.Logger;
import prefs.AppPrefs;

public final class SettingsFragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. It is final, so each distinct action needs its own listener.
     */
    public final int action;
    /**
     * Provides context, analytics, shared preferences and the view model for every branch.
     */
    public final SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        switch(this.action) {
            case 0:
                // requireContext() throws IllegalStateException when the fragment is detached.
                // Inside this try, that exception, like any failure in analytics or the preference
                // write, is logged and ends the click with the counter unchanged.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("flow_name", "premium opened from settings");
                    settingsFragment.firebaseAnalytics.getValue().logEvent("premium_triggered", bundle);
                    settingsFragment.sharedPreferences.edit().putBoolean("premiumFromSettings", false).apply();
                    // Alternate between the two premium screens on each opening
                    if (settingsFragment.getViewModel().appPrefs.getPremiumCounter() % 2 == 0) {
                        settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), PremiumNewActivity.class));
                    } else {
                        settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), PremiumActivity.class));
                    }
                    // Raised only after the chosen screen has been started. With counter 4 the
                    // even branch opens PremiumNewActivity and 5 is stored, so the following click
                    // goes to PremiumActivity.
                    AppPrefs appPrefs = settingsFragment.getViewModel().appPrefs;
                    appPrefs.setPremiumCounter(appPrefs.getPremiumCounter() + 1);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 1:
                // This branch is outside any try, so an IllegalStateException from
                // requireContext() on a detached fragment leaves onClick uncaught.
                Intent intent = new Intent(settingsFragment.requireContext(), SetLanguageActivity.class);
                intent.putExtra("fromSettings", true);
                settingsFragment.startActivity(intent);
                return;
            case 2:
                settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), DeleteAccountActivity.class));
                return;
            case 3:
                try {
                    Intent onboardingIntent = new Intent(settingsFragment.requireContext(), OnBoardingMainActivity.class);
                    onboardingIntent.putExtra("changePrefs", "changePrefs");
                    settingsFragment.startActivity(onboardingIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // If no installed app resolves market:, ActivityNotFoundException sends the
                    // click to the https listing for the same package id.
                    settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                } catch (ActivityNotFoundException e) {
                    settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                }
            case 5:
                // The package id is passed as the format argument of the app_content resource to
                // produce the shared text.
                String shareText = settingsFragment.getString(R.string.app_content, "ai.wallpapers.girly.backgrounds");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                // A null chooser title uses the system default. Any app that accepts text/plain
                // can receive the text.
                settingsFragment.startActivity(Intent.createChooser(shareIntent, null));
                return;
            case 6:
                try {
                    // Terms and privacy reach the same PrivacyAndTerms activity. Only the extra
                    // key present, termsofuse or privacy, tells them apart.
                    Intent termsIntent = new Intent(settingsFragment.requireContext(), PrivacyAndTerms.class);
                    termsIntent.putExtra("termsofuse", "termsofuse");
                    settingsFragment.startActivity(termsIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            // Reached for every code other than 0 to 6, negatives included, and opens the privacy
            // variant of PrivacyAndTerms.
            default:
                try {
                    Intent privacyIntent = new Intent(settingsFragment.requireContext(), PrivacyAndTerms.class);
                    privacyIntent.putExtra("privacy", "privacy");
                    settingsFragment.startActivity(privacyIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
        }
    }
}
