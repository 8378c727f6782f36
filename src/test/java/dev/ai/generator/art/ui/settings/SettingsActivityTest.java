/*
 * Robolectric tests of SettingsActivity, plus static helpers MainActivityTest reuses on the
 * fragments' views. click taps a button under a root view and returns the next Intent the
 * application shadow recorded, so each check consumes started Intents in order. assertJobs walks
 * the eight buttons on fresh prefs; the tests below add premium's alternating screens and the
 * store fallback.
 */
package dev.ai.generator.art.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.deleteaccount.DeleteAccountActivity;
import dev.ai.generator.art.ui.languageset.SetLanguageActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;
import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;
import dev.ai.generator.art.ui.premium.PremiumActivity;
import dev.ai.generator.art.ui.premium.PremiumNewActivity;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The store URI the rate button is expected to open; the share text must end with the same id
     * query.
     */
    static final String STORE = "market://details?id=ai.wallpapers.girly.backgrounds";

    public static Intent click(View root, int button) {
        root.findViewById(button).performClick();
        // getNextStartedActivity pops the oldest unread Intent, or null if the click started none,
        // which in assertOpens fails as a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void assertOpens(View root, int button, Class<?> screen, String extra, Object value) {
        Intent intent = click(root, button);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null extra skips the extras check, for screens opened without an expected extra.
        if (extra != null) {
            assertEquals(value, intent.getExtras().get(extra));
        }
    }

    public static int premiumCounter() {
        return new AppPrefs(RuntimeEnvironment.getApplication()).getPremiumCounter();
    }

    /** Taps each of the eight settings buttons under root once, on fresh prefs, and checks what it starts. */
    public static void assertJobs(View root) {
        assertOpens(root, R.id.premium, PremiumNewActivity.class, null, null);
        // On fresh prefs the first premium tap is expected to raise the counter from 0 to 1 and
        // store premiumFromSettings as false; the default true makes a missing key fail.
        assertEquals(1, premiumCounter());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("premiumFromSettings", true));
        // Through the FirebaseAnalytics stub, the event appears as a logcat line starting with its
        // name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("premium_triggered"));
        assertOpens(root, R.id.language, SetLanguageActivity.class, "fromSettings", true);
        assertOpens(root, R.id.delete_account, DeleteAccountActivity.class, null, null);
        assertOpens(root, R.id.onboarding_prefs, OnBoardingMainActivity.class, "changePrefs", "changePrefs");
        assertOpens(root, R.id.terms, PrivacyAndTerms.class, "termsofuse", "termsofuse");
        assertOpens(root, R.id.privacy, PrivacyAndTerms.class, "privacy", "privacy");
        // rate and share are checked by action and data rather than by screen class.
        Intent store = click(root, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        Intent chooser = click(root, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND Intent in EXTRA_INTENT; this typed
        // getParcelableExtra exists from API 33.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=ai.wallpapers.girly.backgrounds"));
    }

    private static View start() {
        return Robolectric.setupActivity(SettingsActivity.class).findViewById(android.R.id.content);
    }

    @Test
    public void eachButtonRunsItsJob() {
        assertJobs(start());
    }

    @Test
    public void premiumAlternatesScreensAndCounts() {
        View root = start();
        // With the counter at 0 the first tap opens PremiumNewActivity, and at 1 the second opens
        // PremiumActivity.
        assertOpens(root, R.id.premium, PremiumNewActivity.class, null, null);
        assertOpens(root, R.id.premium, PremiumActivity.class, null, null);
        assertEquals(2, premiumCounter());
    }

    @Test
    public void storeFallsBackToWebListingWithoutStoreApp() {
        View root = start();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves an Intent, so the store-app Intent fails and the listener is expected
        // to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ai.wallpapers.girly.backgrounds"));
        ResolveInfo browser = new ResolveInfo();
        browser.isDefault = true;
        // Only the web Intent gets a resolving activity, so the store-app Intent still has none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), click(root, R.id.rate).getData());
    }
}
