/*
 * Adds optional store-related entries to a preference screen. addPreferences looks up a
 * PreferenceCategory by key and calls two helpers, each of which creates its entry only when
 * MarketIntents reports the configured MarketType supports it. Both entries share one click
 * listener that picks the app page or the developer page by key. If no activity can open the
 * store, the listener shows a toast instead. The created preferences are kept in fields and stay
 * null when their check fails.
 */
package app.preferences.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.market.MarketIntents;
import app.market.MarketType;

import com.beldetor.gpsdataplus.R;
import com.beldetor.tools.ToastUtils;

public class RateAppPreferences {

    /**
     * The listener compares clicks against these same static keys, so a key change affects both
     * creation and click handling.
     */
    public static String rateAppKey = "pref_rate_app";
    public static String showOtherAppsKey = "pref_show_other";

    protected Context context;
    protected String packageName;
    protected String developerName;
    protected MarketType marketType;
    protected Preference rateAppPreference;
    protected Preference showOtherAppsPreference;

    /**
     * Returns false, so the click is not reported as handled. Any other key falls through with no
     * action.
     */
    Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();

            // An ActivityNotFoundException from either store launch is caught here and turned into
            // a toast, so a missing store app does not end the click with an exception.
            try {
                if (key.equals(rateAppKey)) {
                    MarketIntents.openAppPageOnStore(context, packageName, marketType);
                } else if (key.equals(showOtherAppsKey)) {
                    MarketIntents.openDeveloperPageOnStore(context, developerName, marketType);
                }
            } catch (ActivityNotFoundException ex) {
                ToastUtils.show(context, R.string.market_app_not_found);
            }

            return false;
        }
    };

    public RateAppPreferences(Context context, String packageName, String developerName, MarketType marketType) {
        this.context = context;
        this.packageName = packageName;
        this.developerName = developerName;
        this.marketType = marketType;
    }

    public Preference getRateAppPreference() {
        return rateAppPreference;
    }

    public Preference getShowOtherAppsPreference() {
        return showOtherAppsPreference;
    }

    /**
     * The key must name a PreferenceCategory in the screen; any other Preference type makes the
     * cast throw ClassCastException. If the key is missing, category is null, and a helper throws
     * only if its store check passes and it calls addPreference.
     */
    public void addPreferences(String key, androidx.preference.PreferenceFragmentCompat screen) {
        PreferenceCategory category = (PreferenceCategory) screen.findPreference(key);
        rateAppPreference = addRateAppPreference(category);
        showOtherAppsPreference = addShowOtherAppsPreference(category);
    }

    /**
     * Returns null and adds nothing when canBuyOnStore is false.
     */
    public Preference addRateAppPreference(PreferenceCategory category) {
        if (MarketIntents.canBuyOnStore(context, marketType)) {
            Preference preference = new Preference(context);
            preference.setKey(rateAppKey);
            preference.setTitle(R.string.rate_this_app);
            preference.setSummary(R.string.open_market_and_rate_this_app);
            preference.setOnPreferenceClickListener(clickListener);
            category.addPreference(preference);
            return preference;
        }
        return null;
    }

    /**
     * Unlike the rate entry, this one sets no summary. Returns null when canShowOtherApps is
     * false.
     */
    public Preference addShowOtherAppsPreference(PreferenceCategory category) {
        if (MarketIntents.canShowOtherApps(context, marketType)) {
            Preference preference = new Preference(context);

            preference.setKey(showOtherAppsKey);
            preference.setTitle(R.string.show_my_other_apps);
            preference.setOnPreferenceClickListener(clickListener);

            category.addPreference(preference);

            return preference;
        }
        return null;
    }
}
