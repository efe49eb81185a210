/*
 * Shows the app's tabs as a vertical list that the user can reorder, and saves the resulting
 * order. The user can drag rows or use each row's up and down buttons. On attach, the repository
 * is injected. Once the activity is created, the fragment loads the saved order, maps each id to a
 * TabItem and attaches an adapter and an ItemTouchHelper to the same RecyclerView. The reset menu
 * item rebuilds that wiring from the default order, and onPause writes the adapter's current tab
 * ids back through the repository.
 */
package com.beldetor.gpsdata.preferences.tabs

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewIds
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import javax.inject.Inject

/**
 * Fragment containing ordering list feature
 */
class OrderListFragment : Fragment(R.layout.fragment_order_list) {

    /**
     * Null until setupAdapter runs, so onPause saves nothing if the list was never built.
     */
    private var tabsAdapter: TabsAdapter? = null
    /**
     * Set in onAttach, which runs before onActivityCreated and onPause read it.
     */
    @Inject
    lateinit var tabsRepository: TabsRepository
    /**
     * Kept so that a rebuilt adapter can first detach the previous helper.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the reset item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_tab_order, menu)
    }

    override fun onPause() {
        super.onPause()
        // Saves the ids in current list order; after the map tab is moved to the top, the stored
        // list becomes [3, 0, 1, 2, 4].
        tabsAdapter?.let { tabsRepository.saveOrder(requireContext(), it.tabs) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout manager is set before setupAdapter attaches the adapter and drag helper to
        // this list.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        setupAdapter(tabsRepository.loadOrder(requireContext()))
    }

    /**
     * Injection happens here, before onCreate, so later callbacks can use tabsRepository.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as GpsDataApp).mainComponent.inject(this)
    }

    private fun setupAdapter(order: List<Int>) {
        tabsAdapter = createAdapter(order)
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView)).apply {
            adapter = tabsAdapter
        }.also {
            // Detaching the old helper first stops two drag helpers from acting on one list after
            // a reset.
            itemTouchHelper?.attachToRecyclerView(null)
            // The callback gets the adapter just created, so drags move items in the new list.
            itemTouchHelper = ItemTouchHelper(TabDragCallback(tabsAdapter!!)).apply {
                attachToRecyclerView(requireView().findViewById(ViewIds.recyclerView))
            }
        }
    }

    private fun createAdapter(order: List<Int>): TabsAdapter {
        return TabsAdapter(
            requireContext(),
            requireView().findViewById(ViewIds.recyclerView),
            buildTabs(order).toMutableList()
        )
    }

    /**
     * Builds the five known tabs, each with a fixed id from 0 to 4, and returns them in the
     * requested order.
     */
    private fun buildTabs(order: List<Int>): List<TabItem> {
        val skyTab = TabItem(
            getString(R.string.tab_sky),
            R.string.tab_subtitle_sky,
            0,
            R.drawable.ic_cloud_circle_24dp_vector
        )
        val strengthTab = TabItem(
            getString(R.string.tab_strength),
            R.string.tab_subtitle_signal,
            1,
            R.drawable.ic_access_point_24dp_vector
        )
        val statsTab = TabItem(
            getString(R.string.tab_stats),
            R.string.tab_subtitle_info,
            2,
            R.drawable.ic_information_outline_24dp_vector
        )
        val mapTab = TabItem(
            getString(R.string.tab_map),
            R.string.tab_subtitle_map,
            3,
            R.drawable.ic_earth_white_24dp_vector
        )
        val otherTab = TabItem(
            getString(R.string.tab_other),
            R.string.tab_subtitle_other,
            4,
            R.drawable.ic_format_list_bulleted_24dp_vector
        )
        val tabs = tabsById(skyTab, strengthTab, statsTab, mapTab, otherTab)
        // An id outside 0 to 4 makes requireNotNull throw, and a repeated id yields the same
        // TabItem twice; for example, [2, 0, 1, 3, 4] gives stats, sky, strength, map, other.
        return order.map { requireNotNull(tabs[it]) }
    }

    private fun resetOrder() {
        // Replaces the adapter and helper instead of reordering the existing list; the default
        // order is saved only at the next onPause.
        setupAdapter(tabsRepository.defaultOrder)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reset_order) resetOrder()
        return super.onOptionsItemSelected(item)
    }

    private fun tabsById(vararg tabs: TabItem): SparseArrayCompat<TabItem> {
        return SparseArrayCompat<TabItem>().apply {
            // Keys each tab by its position field, which is the id used in stored orders, and a
            // later tab with the same id replaces an earlier one.
            tabs.forEach { put(it.position, it) }
        }
    }

    companion object {
        fun newInstance(): OrderListFragment {
            return OrderListFragment()
        }
    }
}
