/*
 * Binds the mutable tabs list to rows, each with a numbered title, subtitle, icon and up and down
 * buttons. Button clicks and drag moves both swap two entries in tabs and notify the list. The
 * fragment reads tabs afterwards to save the order, so the list order is the state the two share.
 */
package com.beldetor.gpsdata.preferences.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldetor.utils.ViewsUtils as ViewUtils
import com.beldetor.gpsdataplus.R
import java.util.Collections

class TabsAdapter(
    private val context: Context,
    private val recycler: RecyclerView,
    val tabs: MutableList<TabItem>
) : RecyclerView.Adapter<TabViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * notifyItemMoved moves the rows but does not rebind them, so their numbers and buttons stay
     * as they were until rebound.
     */
    private fun swap(indexOne: Int, indexTwo: Int) {
        Collections.swap(tabs, indexOne, indexTwo)
        notifyItemMoved(indexOne, indexTwo)
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Only rows that are currently laid out have a holder; other rows are skipped and get bound
     * when they appear.
     */
    private fun rebind(index: Int){
        (recycler.findViewHolderForAdapterPosition(index) as? TabViewHolder)?.let{
            onBindViewHolder(it, index)
        }
    }

    private fun swapAndRebind(indexOne: Int, indexTwo: Int){
        swap(indexOne, indexTwo)
        rebind(indexOne)
        rebind(indexTwo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(inflater.inflate(R.layout.item_ordered_tab, parent, false))
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {

        val item = tabs[position]

        // The shown number is adapterPosition plus one, so the top row reads 1.
        holder.tabName.text = context.getString(R.string.x_dot_y, holder.adapterPosition + 1, item.title)
        holder.subtitle.setText(item.subtitleRes)
        holder.icon.setImageResource(item.iconRes)

        when {
            itemCount == 0 -> {
                holder.moveUpButton.visibility = View.INVISIBLE
                holder.moveDownButton.visibility = View.INVISIBLE
            }
            // For five tabs, row 0 hides the up button, row 4 hides the down button, and rows 1 to
            // 3 show both.
            position == 0 -> {
                holder.moveUpButton.visibility = View.INVISIBLE
                ViewUtils.show(holder.moveDownButton)
            }
            position + 1 >= itemCount -> {
                holder.moveDownButton.visibility = View.INVISIBLE
                ViewUtils.show(holder.moveUpButton)
            }
            else -> {
                ViewUtils.showAll(holder.moveUpButton, holder.moveDownButton)
            }
        }

        holder.moveUpButton.setOnClickListener {
            // Row 0 has its up button hidden, so index -1 is not reached through a visible button.
            swapAndRebind(holder.adapterPosition, holder.adapterPosition - 1)
        }

        holder.moveDownButton.setOnClickListener {
            swapAndRebind(holder.adapterPosition, holder.adapterPosition + 1)
        }


    }

    fun moveHolders(
        sourceHolder: RecyclerView.ViewHolder, destinationHolder: RecyclerView.ViewHolder
    ) {
        // Positions are read before the swap, which changes them.
        val source = sourceHolder.adapterPosition
        val destination = destinationHolder.adapterPosition
        swap(source, destination)
        // Each holder is bound with the other holder's old position, so it shows the item that now
        // sits at the slot it is moving into.
        onBindViewHolder(sourceHolder as TabViewHolder, destination)
        onBindViewHolder(destinationHolder as TabViewHolder, source)
    }
}
