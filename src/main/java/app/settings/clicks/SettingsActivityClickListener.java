/*
 * Turns clicks in SettingsActivity into navigation. Each instance holds the activity and an
 * integer action code fixed at construction, and onClick switches on that code to start a screen
 * or an external intent from the activity. Codes 0 to 6 cover premium, language, account deletion,
 * preference onboarding, store rating, sharing and terms, and any other code opens the privacy
 * page. The premium branch reads and raises a counter held in the view model's AppPrefs, so
 * successive premium taps share that state.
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
import dev.ai.generator.art.ui.settings.SettingsActivity;

import logging.Logger;
import prefs.AppPrefs;

public final class SettingsActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. It is final, so each distinct action needs its own listener
     * instance.
     */
    public final int action;
    /**
     * Provides the context for every intent, plus the analytics, shared preferences and view model
     * that the premium branch uses.
     */
    public final SettingsActivity activity;

    public SettingsActivityClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch(this.action) {
            case 0:
                // Any exception from the analytics call, the preference write or starting the
                // activity goes to the catch. The catch logs it and returns, so the counter is not
                // raised for that tap.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("flow_name", "premium opened from settings");
                    settingsActivity.firebaseAnalytics.getValue().logEvent("premium_triggered", bundle);
                    settingsActivity.sharedPreferences.edit().putBoolean("premiumFromSettings", false).apply();
                    // Alternate between the two premium screens on each opening
                    if (settingsActivity.getViewModel().appPrefs.getPremiumCounter() % 2 == 0) {
                        // The intent's component is built from the application context, but
                        // startActivity is still called on the activity.
                        settingsActivity.startActivity(new Intent(settingsActivity.getApplicationContext(), PremiumNewActivity.class));
                    } else {
                        settingsActivity.startActivity(new Intent(settingsActivity.getApplicationContext(), PremiumActivity.class));
                    }
                    // The counter only moves after a start call returns normally. With counter 0
                    // the tap opens PremiumNewActivity and stores 1. The next tap reads 1, takes
                    // the odd branch to PremiumActivity and stores 2.
                    AppPrefs appPrefs = settingsActivity.getViewModel().appPrefs;
                    appPrefs.setPremiumCounter(appPrefs.getPremiumCounter() + 1);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 1:
                Intent intent = new Intent(settingsActivity, SetLanguageActivity.class);
                intent.putExtra("fromSettings", true);
                settingsActivity.startActivity(intent);
                return;
            case 2:
                settingsActivity.startActivity(new Intent(settingsActivity, DeleteAccountActivity.class));
                return;
            case 3:
                try {
                    Intent onboardingIntent = new Intent(settingsActivity, OnBoardingMainActivity.class);
                    onboardingIntent.putExtra("changePrefs", "changePrefs");
                    settingsActivity.startActivity(onboardingIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // The market: scheme needs an installed store app to resolve it. When none
                    // can, startActivity throws ActivityNotFoundException and the catch opens the
                    // same listing as an https web URL.
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                } catch (ActivityNotFoundException e) {
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ai.wallpapers.girly.backgrounds")));
                    return;
                }
            case 5:
                // Formats the app_content string resource with the package id as its argument; the
                // result becomes the shared text.
                String shareText = settingsActivity.getString(R.string.app_content, "ai.wallpapers.girly.backgrounds");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                // A null title leaves the system chooser with its default heading. The user can
                // then pick any app that accepts text/plain.
                settingsActivity.startActivity(Intent.createChooser(shareIntent, null));
                return;
            case 6:
                try {
                    // Terms and privacy both open PrivacyAndTerms. The two are told apart only by
                    // which extra key is present, and each key is also used as its own value.
                    Intent termsIntent = new Intent(settingsActivity, PrivacyAndTerms.class);
                    termsIntent.putExtra("termsofuse", "termsofuse");
                    settingsActivity.startActivity(termsIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
            // Catches every code not matched above, including negatives and values above 6, so any
            // such code opens the privacy page.
            default:
                try {
                    Intent privacyIntent = new Intent(settingsActivity, PrivacyAndTerms.class);
                    privacyIntent.putExtra("privacy", "privacy");
                    settingsActivity.startActivity(privacyIntent);
                    return;
                } catch (Exception e) {
                    Logger.root.error(e);
                    e.printStackTrace();
                    return;
                }
        }
    }
}
