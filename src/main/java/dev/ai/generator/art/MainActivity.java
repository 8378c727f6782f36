/*
 * Sets up the launcher screen from R.layout.main; the tests find its two settings fragments by
 * R.id.settings_fragment and R.id.settings_new_fragment.
 */
package dev.ai.generator.art;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: hosts SettingsFragment and SettingsNewFragment, one above the other. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}
