package dev.ai.generator.art.ui.onboarding_activity;

import android.app.Activity;

/** A screen of the larger app that the settings open; its content lies outside this part. */
public class OnBoardingMainActivity extends Activity {
}
