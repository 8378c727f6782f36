package dev.ai.generator.art.ui.premium;

import android.app.Activity;

/** A screen of the larger app that the settings open; its content lies outside this part. */
public class PremiumNewActivity extends Activity {
}
