/*
 * Lets the user drag rows up or down and passes each step to the adapter. Swiping is off because
 * no swipe directions are given.
 */
package com.beldetor.gpsdata.preferences.tabs

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TabDragCallback(private val adapter: TabsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Each step swaps the two rows in the adapter's list, and returning true tells the helper
        // the move took effect.
        adapter.moveHolders(viewHolder, target)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled
    }
}
