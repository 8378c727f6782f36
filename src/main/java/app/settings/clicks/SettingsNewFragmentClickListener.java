/*
 * Handles clicks in SettingsNewFragment. Each listener carries a fixed action code, and onClick
 * switches on it to go back, open premium, language, onboarding, terms, privacy or account
 * deletion, rate the app in the store, or share it. Compared with the other two settings
 * listeners, code 0 presses back, premium and language move to 1 and 2, privacy gets the explicit
 * code 7, and the default branch opens account deletion. The onboarding branch picks one of two
 * onboarding screens from a boolean in AppPrefs' preferences. The premium branch shares the
 * alternating AppPrefs counter, and intents are built from requireContext() or requireActivity(),
 * which need the fragment attached.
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
import dev.ai.generator.art.ui.newonboarding.NewOnboardingActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;
import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;
import dev.ai.generator.art.ui.premium.PremiumActivity;
import dev.ai.generator.art.ui.premium.PremiumNewActivity;
import dev.ai.generator.art.ui.settings.SettingsNewFragment;

import logging.Logger;
import prefs.AppPrefs;

public final class SettingsNewFragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. It is fixed per instance, so each action code needs a separate
     * listener.
     */
    public final int action;
    /**
     * Provides context, the host activity, analytics, shared preferences and the view model for
     * the branches.
     */
    public final SettingsNewFragment fragment;

    public SettingsNewFragmentClickListener(SettingsNewFragment settingsNewFragment, int action) {
        this.action = action;
        this.fragment = settingsNewFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsNewFragment settingsNewFragment = this.fragment;
        switch(this.action) {
            case 0:
                // Hands the click to the host activity's back handling, so it has the same effect
                // as a system back press. requireActivity() throws if the fragment is detached.
                settingsNewFragment.requireActivity().onBackPressed();
                return;
            case 1:
                // Failures in analytics, the preference write, requireContext() or starting the
                // activity are logged here. The counter is then left unchanged for that click.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("flow_name", "premium opened from settings");
                    settingsNewFragment.firebaseAnalytics.getValue().logEvent("premium_triggered", bundle);
                    settingsNewFragment.sharedPreferences.edit().putBoolean("premiumFromSettings", false).apply();
                    // Alternate between the two premium screens on each opening
                    if (settingsNewFragment.getViewModel().appPrefs.getPremiumCounter() % 2 == 0) {
                        settingsNewFragment.startActivity(new Intent(settingsNewFragment.requireContext(), PremiumNewActivity.class));
                    } else {
                        settingsNewFragment.startActivity(new Intent(settingsNewFragment.requireContext(), PremiumActivity.class));
                    }
                    // Raised after a successful start. With counter 0 the tap shows
                    // PremiumNewActivity and stores 1, so the next tap sees 1 and opens
                    // PremiumActivity.
                    AppPrefs appPrefs = settingsNewFragment.getViewModel().appPrefs;
                    appPrefs.setPremiumCounter(appPrefs.getPremiumCounter() + 1);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 2:
                Intent intent = new Intent(settingsNewFragment.requireContext(), SetLanguageActivity.class);
                intent.putExtra("fromSettings", true);
                settingsNewFragment.startActivity(intent);
                return;
            case 3:
                try {
                    // The flag reads false when the key was never written, so
                    // OnBoardingMainActivity is the fallback. With the flag true,
                    // NewOnboardingActivity opens with openPage set to changePref, and the method
                    // returns before the older path runs.
                    if (settingsNewFragment.getViewModel().appPrefs.preferences.getBoolean("NEW_ONBOARDING_FLAG", false)) {
                        // Built from requireActivity() rather than requireContext(); both throw
                        // when the fragment is detached, and the surrounding catch logs that.
                        Intent newOnboardingIntent = new Intent(settingsNewFragment.requireActivity(), NewOnboardingActivity.class);
                        newOnboardingIntent.putExtra("openPage", "changePref");
                        settingsNewFragment.startActivity(newOnboardingIntent);
                        return;
                    }
                    Intent onboardingIntent = new Intent(settingsNewFragment.requireContext(), OnBoardingMainActivity.class);
                    onboardingIntent.putExtra("changePrefs", "changePrefs");
                    settingsNewFragment.startActivity(onboardingIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // If no app resolves the market: scheme, the ActivityNotFoundException branch
                    // opens the same package's listing over https instead.
                    settingsNewFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                } catch (ActivityNotFoundException e) {
                    settingsNewFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                }
            case 5:
                // Formats the app_content resource with the package id as its argument; the result
                // becomes the EXTRA_TEXT payload.
                String shareText = settingsNewFragment.getString(R.string.app_content, "ai.wallpapers.girly.backgrounds");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                // Passing null as the title gives the chooser its default heading over every app
                // that accepts text/plain.
                settingsNewFragment.startActivity(Intent.createChooser(shareIntent, null));
                return;
            case 6:
                try {
                    // Terms (code 6) and privacy (code 7) both start PrivacyAndTerms. Only the
                    // extra key they set, termsofuse or privacy, differs between them.
                    Intent termsIntent = new Intent(settingsNewFragment.requireContext(), PrivacyAndTerms.class);
                    termsIntent.putExtra("termsofuse", "termsofuse");
                    settingsNewFragment.startActivity(termsIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    Intent privacyIntent = new Intent(settingsNewFragment.requireContext(), PrivacyAndTerms.class);
                    privacyIntent.putExtra("privacy", "privacy");
                    settingsNewFragment.startActivity(privacyIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            default:
                // Every code not listed, 8 and above or negative, opens DeleteAccountActivity.
                // This branch has no try, so a requireContext() failure leaves onClick uncaught.
                settingsNewFragment.startActivity(new Intent(settingsNewFragment.requireContext(), DeleteAccountActivity.class));
                return;
        }
    }
}
