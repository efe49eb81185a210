/*
 * Builds the root settings list and routes its entries to sub-screens. onCreatePreferencesFix
 * inflates the XML, then setupPreferences tints icons, adds the rate-app entries and binds click
 * handlers. onActivityCreated then decides two-pane mode and may open the appearance screen by
 * default. Every sub-screen goes through navigateTo, replaceFragment and setToolbarTitle, which
 * read isTwoPane, so that flag has to be set before a click can navigate.
 */
package app.preferences.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import app.config.ProductConstants
import app.market.LicenseType
import app.market.MarketIntents
import app.theme.getColorFromTheme

import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdata.preferences.PreferenceIconTinter
import com.beldetor.gpsdata.preferences.tabs.OrderListFragment
import com.beldetor.gpsdataplus.R
import com.beldetor.tools.ToastUtils
import com.takisoft.preferencex.PreferenceFragmentCompat

/**
 * Root settings screen. In single-pane layouts sub-screens use transaction.addToBackStack(null) and the action
 * bar title. In two-pane layouts the title goes to preference_fragment_title instead.
 */
class MainSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Set in onActivityCreated from whether the host activity has a left_content view. It must be set before any
     * navigation.
     */
    private var isTwoPane: Boolean = false

    /**
     * Hands the privacy policy URL from a string resource to openUrl; requireActivity throws if
     * the fragment is detached.
     */
    private fun openPrivacyPolicy() {
        val stringUrl = getString(R.string.privacy_policy_url)
        val activity = requireActivity()

        openUrl(activity, stringUrl)
    }

    /**
     * Starts a generic ACTION_VIEW intent for the URL; any exception, such as
     * ActivityNotFoundException when no app handles it, is caught and shown as a toast.
     */
    private fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show(activity, R.string.internet_browser_not_found)
        }

    }

    /**
     * Also the default screen opened from onActivityCreated when content_frame is empty.
     */
    private fun showAppearance() {
        val appearanceFragment = StyleSettingsFragment.newInstance()
        navigateTo(appearanceFragment, R.string.application_appearance)
    }

    private fun showTabsOrder() {
        val orderListFragment = OrderListFragment.newInstance()
        navigateTo(orderListFragment, R.string.tabs_order)
    }

    private fun showUnits() {
        val unitsSettingsFragment = UnitsSettingsFragment.newInstance()
        navigateTo(unitsSettingsFragment, R.string.units)
    }

    /**
     * Returning false means the click is not reported as handled, so the Preference library still
     * goes on to its default click handling after the action runs.
     */
    private class PreferenceClickListener(private val action: () -> Unit) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            action.invoke()
            return false
        }
    }

    /**
     * All icons are tinted with the theme's colorOnBackground; the support category receives
     * entries from RateAppPreferences before their icons are set.
     */
    private fun setupPreferences() {
        val iconColor = requireContext().getColorFromTheme(R.attr.colorOnBackground)
        val iconTinter = PreferenceIconTinter(this)

        iconTinter.tintPreferenceIcon(R.string.preference_key_market_pro_version_redirect, R.drawable.ic_arrow_up_bold_circle_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_set_style, R.drawable.ic_pallete_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_set_units, R.drawable.ic_ruler_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_set_order, R.drawable.ic_table_column_width_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_privacy_policy, R.drawable.ic_baseline_message_white_24, iconColor)

        // init rate my app preferences
        val ratePreferences = RateAppPreferences(activity, GpsDataApp.applicationId, GpsDataApp.appName, GpsDataApp.distributionChannel)

        val supportCategoryKey = getString(R.string.preference_key_category_support)
        ratePreferences.addPreferences(supportCategoryKey, this)

        val searchDrawable = requireNotNull(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_magnify_white_24dp_vector))
        DrawableCompat.setTint(searchDrawable, iconColor)

        val thumbUpWhite = requireNotNull(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_thumb_up_white_24dp_vector))
        DrawableCompat.setTint(thumbUpWhite, iconColor)

        // The ?. calls skip the icon when RateAppPreferences left that entry null.
        ratePreferences.showOtherAppsPreference?.setIcon(searchDrawable)
        ratePreferences.rateAppPreference?.setIcon(thumbUpWhite)


        val proCategory = findPreference<Preference>(getString(R.string.preference_key_category_pro))
        val marketRedirect = findPreference<Preference>(getString(R.string.preference_key_market_pro_version_redirect))

        // Free builds keep the pro category and make its entry open the store page; requireNotNull
        // throws if that entry is absent, and returning true marks the click handled. Other
        // license types remove the pro category when present.
        if (ProductConstants.PAID == LicenseType.FREE) {
            requireNotNull(marketRedirect).setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    try {
                        MarketIntents.openAppPageOnStore(activity, GpsDataApp.packageIdentifier, GpsDataApp.distributionChannel)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.show(activity, R.string.market_app_not_found)
                    }

                    return true
                }
            })
        } else {
            if (proCategory != null) {
                preferenceScreen.removePreference(proCategory)
            }

        }



        // Sub-screen entries navigate inside content_frame, while the privacy entry leaves the app
        // through a view intent.
        bindClick(R.string.preference_key_set_style) { showAppearance() }
        bindClick(R.string.preference_key_set_units) { showUnits() }
        bindClick(R.string.preference_key_set_order) { showTabsOrder() }
        bindClick(R.string.preference_key_privacy_policy) { openPrivacyPolicy() }


        val generalCategoryKey = getString(R.string.preference_category_general)
        val generalCategory = findPreference<Preference>(generalCategoryKey) as PreferenceCategory

    }

    /**
     * Resolves the key string, finds that preference and attaches a PreferenceClickListener
     * running action; requireNotNull throws if no preference has that key.
     */
    private fun bindClick(keyRes: Int, action: () -> Unit) {
        val key = getString(keyRes)
        val preference = findPreference<Preference>(key)
        requireNotNull(preference).setOnPreferenceClickListener(PreferenceClickListener(action))
    }

    private fun navigateTo(fragment: Fragment, titleRes: Int) {
        val title = getString(titleRes)
        replaceFragment(fragment, title)
    }

    /**
     * Replaces whatever is in content_frame. Only single-pane layouts call addToBackStack(null) on the
     * transaction.
     */
    private fun replaceFragment(fragment: Fragment, title: String) {
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.content_frame, fragment)
        if (!isTwoPane) {
            transaction.addToBackStack(null)
        }
        // commit is asynchronous, so the title below changes before the new fragment is actually
        // attached.
        transaction.commit()
        setToolbarTitle(title)
    }

    /**
     * In single-pane mode each resume resets the action bar title to the settings title; two-pane
     * mode keeps what setToolbarTitle last wrote.
     */
    override fun onResume() {
        super.onResume()
        if (!isTwoPane) {
            val title = getString(R.string.settings)
            setToolbarTitle(title)
        }
    }

    /**
     * Inflation must come first, because setupPreferences looks preferences up by key and would
     * throw on an empty hierarchy.
     */
    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        setupPreferences()
    }

    /**
     * Two-pane mode writes into the activity's preference_fragment_title view, so that layout must
     * contain it; single-pane mode goes through ToolbarTitles.
     */
    private fun setToolbarTitle(title: String) {
        if (isTwoPane) {
            val textView = requireActivity().findViewById<TextView>(R.id.preference_fragment_title)
            textView.text = title
        } else {
            ToolbarTitles.setTitle(this, title)
        }
    }

    /**
     * isTwoPane is computed before the default navigation below, so showAppearance already gets
     * the right back stack and title behaviour.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        isTwoPane = activity.findViewById<View>(R.id.left_content) != null

        // The appearance screen opens only when content_frame holds no fragment yet, for example
        // on first start; a fragment already restored there is left in place.
        if (!hasContentFrame()) {
            showAppearance()
        }
        // Passing null removes the dividers drawn between preference rows.
        setDivider(null)
    }

    private fun hasContentFrame(): Boolean {
        val fragmentManager = parentFragmentManager
        return fragmentManager.findFragmentById(R.id.content_frame) != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): MainSettingsFragment {
            return MainSettingsFragment()
        }
    }

}
