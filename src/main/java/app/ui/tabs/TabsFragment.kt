/*
 * Hosts the main tab pager: it loads the stored tab order, builds the pager adapter, and links
 * pages either to a tab layout or, when the view has none, to the activity's spinner. Page
 * selections move the spinner and send a screen tracking event when the adapter gives a tab id;
 * spinner picks move the pager. Dependencies are injected in onActivityCreated, which must run
 * before the adapter is used. On each resume the live tab order is compared with the stored one,
 * and MainActivity is asked to rebuild the tabs when they differ.
 */
package app.ui.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ActionEvent
import app.analytics.EventDispatcher
import app.config.ViewIds
import com.beldetor.utils.ViewsUtils as ViewUtils
import app.ui.adapters.NoOpItemSelectedListener
import app.ui.adapters.TabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.beldetor.gpsdata.activities.MainActivity
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdata.preferences.tabs.TabsRepository
import com.beldetor.gpsdataplus.R

class TabsFragment : Fragment() {
    /**
     * The activity's spinner, looked up in onActivityCreated; null when the activity has none.
     */
    private var spinner: Spinner? = null
    /**
     * Built in setupPager; any read before onActivityCreated throws because it is lateinit.
     */
    private lateinit var adapter: TabsPagerAdapter
    /**
     * Ensures the initial screen event is sent at most once per fragment instance.
     */
    private var tabSelectionSent = false

    /**
     * Both dependencies are set by injection in onActivityCreated, before setupPager reads
     * tabsRepository.
     */
    lateinit var tabsRepository: TabsRepository
    lateinit var appTracker: EventDispatcher

    /**
     * Order-sensitive equality: the same tab ids in a different order count as a change.
     */
    private fun sameTabs(
        current: List<Int>,
        loaded: List<Int>
    ): Boolean = current == loaded

    private fun setupPager() {
        val context = requireContext()
        // The stored order decides which tabs appear and where; onResume later compares the
        // adapter's order against a fresh load.
        val sanitizedTabs = tabsRepository.loadOrder(context)
        adapter = TabsPagerAdapter(this, context, sanitizedTabs)

        val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
        pager.adapter = adapter
        // Fires on every page change, whether from swiping, the tab layout or the spinner; it
        // syncs the spinner, tracks the screen and closes the soft keyboard.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                spinner?.setSelection(position)
                trackScreen(position)
                ViewUtils.hideKeyboard(requireActivity())
            }
        })
    }

    private fun setupSpinner(spinner: Spinner) {
        val titles = TabTitles()
        val context = spinner.context
        // Titles come from the adapter, so setupPager must have run first.
        val data = titles.getTitles(adapter)
        spinner.adapter = ArrayAdapter<CharSequence>(
            context,
            R.layout.support_simple_spinner_dropdown_item,
            data,
        )
        // Picking an entry moves the pager to that position, which then fires the page callback
        // that does the tracking.
        spinner.onItemSelectedListener = object : NoOpItemSelectedListener() {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                super.onItemSelected(parent, view, position, id)
                val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
                pager.currentItem = position
            }
        }
    }

    /**
     * The suppression covers assigning a plain number to offscreenPageLimit; 5 keeps up to five
     * pages on each side of the current one alive.
     */
    @SuppressLint("WrongConstant")
    private fun setPagerLimit(pager: ViewPager2) {
        pager.offscreenPageLimit = 5
    }

    private fun trackScreen(position: Int) {
        // Positions without a tab id are not tracked. The mapper gets the tab id, not the
        // position, so reordered tabs still report their own screen.
        val tabId = adapter.getTabId(position) ?: return
        val eventName = TabScreenMapper().toScreen(tabId)
        appTracker.track(ActionEvent(eventName))
    }

    /**
     * The spinner belongs to the activity, so it is hidden while this fragment is paused and shown
     * again on resume.
     */
    override fun onPause() {
        super.onPause()
        spinner?.let {
            ViewUtils.hide(it)
        }
    }

    override fun onResume() {
        super.onResume()
        spinner?.let {
            ViewUtils.show(it)
        }
        // If the stored order changed while away, e.g. [0, 1, 2] became [1, 0, 2], the pager
        // adapter is cleared and MainActivity rebuilds the tabs; any other activity gets no
        // reload.
        val currentTabs = adapter.orderedTabs
        if (!sameTabs(currentTabs, tabsRepository.loadOrder(requireContext()))) {
            val activity = requireActivity()
            if (activity is MainActivity) {
                val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
                // Clearing the adapter first drops the pages built for the old order before the
                // activity rebuilds.
                pager.adapter = null
                activity.reloadTabs()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Track the initially shown tab only once
        if (savedInstanceState == null && !tabSelectionSent) {
            // A non-null saved state skips this, so a recreated fragment does not send the initial
            // event.
            tabSelectionSent = true
            val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
            trackScreen(pager.currentItem)
        }
        // After recreation the spinner is moved to the pager's current page so both show the same
        // tab.
        if (savedInstanceState != null) {
            spinner?.let {
                val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPager)
                it.setSelection(pager.currentItem)
            }
        }
    }

    /**
     * Runs after onCreateView, so requireView is available here; injection must come before
     * setupPager and any adapter use.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val application = requireActivity().application as GpsDataApp
        application.mainComponent.inject(this)

        // Looked up in the activity's layout, not in this fragment's view.
        spinner = requireActivity().findViewById<Spinner>(ViewIds.spinner)

        setupPager()
        // When the view has a tab layout, the mediator labels each tab with the adapter's page
        // title.
        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.smartTabLayout)
        // With neither a tab layout nor a spinner, an IllegalStateException is thrown.
        if (tabLayout != null) {
            TabLayoutMediator(
                tabLayout,
                requireView().findViewById<ViewPager2>(ViewIds.viewPager),
            ) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.attach()
        } else {
            // Without a tab layout the pages are switched by the activity's spinner
            spinner?.let { setupSpinner(it) } ?: throw IllegalStateException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached to the container here; the fragment manager adds it.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        val pager = view.findViewById<ViewPager2>(ViewIds.viewPager)
        // The offscreen limit is set at inflation, before any adapter is attached.
        setPagerLimit(pager)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): TabsFragment = TabsFragment()
    }
}
