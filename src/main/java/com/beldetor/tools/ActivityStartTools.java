/*
 * Builds explicit Intents for a target Activity class and launches them from a Context, an
 * Activity or a Fragment, optionally expecting a result or carrying a Bundle under a fixed extra
 * key.
 */
package com.beldetor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class ActivityStartTools {

    /**
     * Started activities read the Bundle passed to startActivityWithArgs back under this key.
     */
    public static final String KEY_BUNDLE_ARGS = "bundle_args";

    public static void startActivity(final Context context, final Class activity) {
        final Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }

    public static void startActivityForResult(final Activity parent, final Class activity,  final int requestCode) {
        final Intent intent = new Intent(parent, activity);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(final Fragment parent, final Class activity,  final int requestCode) {
        // The Fragment's activity serves as the Intent's context, while starting through the
        // Fragment routes the result back to the Fragment itself.
        final Intent intent = new Intent(parent.getActivity(), activity);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void startActivityWithArgs(final Context context, final Class activity,  final Bundle args) {
        final Intent intent = new Intent(context, activity);
        // The whole Bundle is nested as one extra rather than merged into the Intent's own extras.
        intent.putExtra(KEY_BUNDLE_ARGS, args);
        context.startActivity(intent);
    }
}
