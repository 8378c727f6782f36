// Stand-in for androidx.fragment's Fragment, which is served only as an AAR that can't be linked
// here: the framework's Fragment plus the two members that the settings screens call.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

/**
 * Extends the framework's android.app.Fragment, which the real androidx Fragment does not.
 */
public class Fragment extends android.app.Fragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
