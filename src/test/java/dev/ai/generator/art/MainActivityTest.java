/*
 * Robolectric tests of the launcher screen. launch resolves the package's launch Intent to its
 * activity class, starts it and keeps it in main; fragmentView then finds a fragment by its id in
 * the framework FragmentManager. The tests check both fragments' labels, rerun
 * SettingsActivityTest's button checks on each fragment's view, and cover Back, the
 * NEW_ONBOARDING_FLAG pref and clicks on a removed fragment.
 */
package dev.ai.generator.art;

import static dev.ai.generator.art.ui.settings.SettingsActivityTest.assertJobs;
import static dev.ai.generator.art.ui.settings.SettingsActivityTest.assertOpens;
import static dev.ai.generator.art.ui.settings.SettingsActivityTest.premiumCounter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.settings.clicks.SettingsFragmentClickListener;
import dev.ai.generator.art.ui.newonboarding.NewOnboardingActivity;
import dev.ai.generator.art.ui.settings.SettingsFragment;
import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity main;

    /** Starts the app as a launcher does: the manifest's MAIN / LAUNCHER Intent, resolved to its activity. */
    private Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dev.ai.generator.art");
        // The component is the class the manifest marks as launcher; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the fragments already have
        // views when looked up.
        return main = Robolectric.buildActivity(screen, launcher).setup().get();
    }

    private View fragmentView(int id) throws ClassNotFoundException {
        // The stub Fragment extends the framework class, so these fragments live in
        // getFragmentManager, not a support manager.
        return launch().getFragmentManager().findFragmentById(id).getView();
    }

    @Test
    public void start() throws ClassNotFoundException {
        launch();
        assertEquals(MainActivity.class, main.getClass());
        String[] texts = {"Premium", "Language", "Delete account", "Preferences", "Rate us", "Share", "Terms of use", "Privacy policy"};
        View settings = main.findViewById(R.id.settings_fragment);
        View settingsNew = main.findViewById(R.id.settings_new_fragment);
        assertEquals("Back", ((Button) settingsNew.findViewById(R.id.back)).getText().toString());
        int[] ids = {R.id.premium, R.id.language, R.id.delete_account, R.id.onboarding_prefs, R.id.rate, R.id.share, R.id.terms, R.id.privacy};
        // texts and ids run in parallel, so both layouts must label the same eight buttons alike.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((Button) settings.findViewById(ids[i])).getText().toString());
            assertEquals(texts[i], ((Button) settingsNew.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void settingsFragmentButtonsRunTheirJobs() throws ClassNotFoundException {
        assertJobs(fragmentView(R.id.settings_fragment));
    }

    @Test
    public void settingsNewFragmentButtonsRunTheirJobs() throws ClassNotFoundException {
        assertJobs(fragmentView(R.id.settings_new_fragment));
    }

    @Test
    public void backFinishesTheHost() throws ClassNotFoundException {
        fragmentView(R.id.settings_new_fragment).findViewById(R.id.back).performClick();
        // The test expects Back to finish main, the hosting activity, rather than only drop the
        // fragment.
        assertTrue(main.isFinishing());
    }

    @Test
    public void newOnboardingFlagOpensNewOnboarding() throws ClassNotFoundException {
        View root = fragmentView(R.id.settings_new_fragment);
        // The flag is set after launch, so the listener is expected to read it at click time, then
        // open NewOnboardingActivity with openPage set to changePref.
        new AppPrefs(main).preferences.edit().putBoolean("NEW_ONBOARDING_FLAG", true).apply();
        assertOpens(root, R.id.onboarding_prefs, NewOnboardingActivity.class, "openPage", "changePref");
    }

    @Test
    public void detachedFragmentSwallowsPremiumButNotLanguage() throws ClassNotFoundException {
        launch();
        Fragment fragment = main.getFragmentManager().findFragmentById(R.id.settings_fragment);
        // commitNow removes the fragment at once, so it is detached before the listeners below are
        // built and clicked with a null view.
        main.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        new SettingsFragmentClickListener((SettingsFragment) fragment, 0).onClick(null);
        // Code 0, premium, is expected to absorb the detached fragment's failure: nothing started,
        // the counter still 0 and one error under the root tag.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, premiumCounter());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("root").get(0).type);
        SettingsFragmentClickListener language = new SettingsFragmentClickListener((SettingsFragment) fragment, 1);
        // Code 1, language, is expected to let the IllegalStateException escape.
        assertThrows(IllegalStateException.class, () -> language.onClick(null));
    }
}
