/*
 * Shows a toast and returns it, taking either a string resource id or text and either a Context or
 * a Fragment; every overload funnels into the Context-and-String version, which picks short or
 * long duration.
 */
package com.beldetor.tools;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

public class ToastUtils {

    public static Toast show(final Context context, final int messageId) {
        return show(context, messageId, false);
    }

    public static Toast show(final Context context, final int messageId, boolean longLength) {
        // The resource id is resolved to text here, so an unknown id fails before any toast is
        // made.
        return show(context, context.getString(messageId), longLength);
    }

    public static Toast show(final Context context, final String message) {
        return show(context, message, false);
    }

    public static Toast show(final Context context, final String message, boolean longLength) {
        final Toast toast;
        if (longLength) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }

        // The toast is already on screen when returned; callers may keep it to cancel it early.
        toast.show();

        return toast;
    }

    public static Toast show(final Fragment fragment, final int messageId) {
        final FragmentActivity activity = fragment.getActivity();
        // A Fragment without an activity has no context to show in, so null is returned instead
        // and callers must allow for it.
        if (activity != null) {
            return show(activity, messageId, false);
        } else {
            return null;
        }
    }

    public static Toast show(final Fragment fragment, final String message) {
        return show(fragment, message, false);
    }

    public static Toast show(final Fragment fragment, final String message, boolean longLength) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            return show(activity, message, longLength);
        } else {
            return null;
        }
    }

}
