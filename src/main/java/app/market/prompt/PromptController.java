/*
 * Counts app runs in the default SharedPreferences and uses that count to decide when a store
 * dialog appears. recordRun reads the stored count and writes it back plus one. Each show method
 * checks the current count. On a match it shows its dialog on the activity's support
 * FragmentManager and returns true, so the caller knows a dialog is up.
 */
package app.market.prompt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketType;
import app.market.prompt.dialog.AdvertDialog;
import app.market.prompt.dialog.BoughtAppThanksDialog;
import app.market.prompt.dialog.PaidAppThanksDialog;

public final class PromptController {

    public static void recordRun(Context context) {
        // A missing key reads as 0, so the first recorded run stores 1.
        saveRunCount(context, getRunCount(context) + 1);
    }

    public static int getRunCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("number_of_runsx", 0);
    }

    private static void saveRunCount(Context context, int count) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt("number_of_runsx", count);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getRunCount right after sees the new value.
        edit.apply();
    }

    public static boolean showBoughtThanks(FragmentActivity context, MarketType marketType, String developerName, String appPackage) {
        // Fires only when exactly three runs are recorded. At 2 or 4 nothing is shown and false is
        // returned.
        if (getRunCount(context) == 3) {
            BoughtAppThanksDialog.newInstance(marketType, developerName, appPackage).show(context.getSupportFragmentManager(), "thank");
            return true;
        }
        return false;
    }

    public static boolean showPaidThanks(FragmentActivity context, MarketType marketType, String paidDevName, String paidAppPackage, String ourAppPackage) {
        if (getRunCount(context) == 3) {
            PaidAppThanksDialog.newInstance(marketType, paidDevName, paidAppPackage, ourAppPackage).show(context.getSupportFragmentManager(), "thank_Free");
            return true;
        }
        return false;
    }

    public static boolean showAdvertDialog(FragmentActivity context, MarketType marketType, String ourDevName, String ourAppPackage) {
        // Shown only while no run is recorded. AdvertDialog's buttons call recordRun, which moves
        // the count to 1, so this check fails on later launches.
        if (getRunCount(context) == 0) {
            AdvertDialog.newInstance(marketType, ourDevName, ourAppPackage).show(context.getSupportFragmentManager(), "thank_wifi_dialog");
            return true;
        } else {
            return false;
        }
    }
}
