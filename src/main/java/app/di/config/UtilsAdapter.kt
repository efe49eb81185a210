/*
 * Binds a list of UtilsItem entries to rows inflated from item_other_options, filling each row's
 * title, subtitle and icon from the item's resource ids. ItemViewHolder looks up the three views
 * once per row. A tap on a row reports that row's current position to the listener supplied by the
 * owner.
 */
package app.di.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.config.ViewIds

import com.beldetor.gpsdataplus.R

internal class UtilsAdapter(
    private val mContext: Context,
    private val items: MutableList<UtilsItem>,
    private val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<UtilsAdapter.ItemViewHolder>() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleResId)
        holder.subtitle.setText(item.subtitleResId)
        holder.icon.setImageResource(item.iconResId)
        holder.itemView.setOnClickListener {
            // Reads adapterPosition at click time rather than capturing position, so the index
            // stays current if rows shift; it can be RecyclerView.NO_POSITION (-1) while a row is
            // being removed.
            listener(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_other_options, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(ViewIds.titleText)
        val subtitle: TextView = itemView.findViewById(ViewIds.subtitleText)
        val icon: ImageView = itemView.findViewById<AppCompatImageView>(ViewIds.icon)
    }
}
