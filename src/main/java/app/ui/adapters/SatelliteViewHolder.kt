/*
 * Looks up each view of a satellite row once, when the holder is created, so binding does no
 * further lookups.
 */
package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldetor.gps.views.SignalView
import com.beldetor.gpsdataplus.R

class SatelliteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.row_name)
    val typeView: TextView = itemView.findViewById(R.id.row_type_name)
    val signalView: TextView = itemView.findViewById(R.id.row_signal)
    val fixIcon: ImageView = itemView.findViewById(R.id.row_fix)
    val signalBar: SignalView = itemView.findViewById(R.id.row_signal_view)
    /**
     * These are nullable because findViewById returns null when the inflated row lacks these ids;
     * the adapter then skips them.
     */
    val azimuthView: TextView? = itemView.findViewById(R.id.row_azimuth_value)
    val elevationView: TextView? = itemView.findViewById(R.id.row_elevation_value)
}
