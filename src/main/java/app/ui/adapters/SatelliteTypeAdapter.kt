/*
 * Feeds a fixed list of SatelliteType entries to a spinner-style AdapterView. The closed spinner
 * shows only the entry's text in a single TextView. The open drop-down shows the text plus the
 * icon, and it reuses recycled rows through a holder stored in each view's tag.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.beldetor.gpsdataplus.R

class SatelliteTypeAdapter(
    context: Context,
    private val types: List<SatelliteType>
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class SatelliteTypeViewHolder(root: View) {
        val label: TextView = root.findViewById(R.id.text)
        val icon: ImageView = root.findViewById(R.id.image)
    }

    private fun bindTypeView(holder: SatelliteTypeViewHolder, type: SatelliteType) {
        holder.label.text = type.text
        holder.icon.setImageResource(type.iconRes)
    }

    override fun getItem(position: Int): SatelliteType = types[position]
    override fun getCount(): Int = types.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: SatelliteTypeViewHolder
        // A recycled row must have been created by this branch, since its tag is cast back to the
        // holder.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_satellite_type, parent, false)
            holder = SatelliteTypeViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as SatelliteTypeViewHolder
        }
        bindTypeView(holder, getItem(position))
        return view
    }

    /**
     * Ids are the constellation's ordinal, or -1 for an entry with no constellation.
     */
    override fun getItemId(position: Int): Long = types[position].type?.ordinal?.toLong() ?: -1L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The header layout's root must be a TextView, as the cast below requires.
        val view = convertView ?: inflater.inflate(R.layout.spinner_header_item, parent, false)
        (view as TextView).text = getItem(position).text
        return view
    }
}
