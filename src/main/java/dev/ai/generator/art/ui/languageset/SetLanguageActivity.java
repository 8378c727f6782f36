package dev.ai.generator.art.ui.languageset;

import android.app.Activity;

/** A screen of the larger app that the settings open; its content lies outside this part. */
public class SetLanguageActivity extends Activity {
}
