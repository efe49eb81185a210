/*
 * Binds a list of Satellite records to RecyclerView rows, one row per satellite. Assigning
 * satellites replaces the data and redraws every row. onCreateViewHolder inflates a row layout
 * into a SatelliteViewHolder. onBindViewHolder fills that holder's icons, labels and signal bar
 * from one satellite and sends a tap on the row to the click callback given at construction. The
 * theme's primary color is read once at construction and tints the fix icon of satellites used in
 * the position fix.
 */
package app.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.gnss.GnssConstellation
import app.gnss.Satellite
import app.satellites.ConstellationNames
import app.theme.getColorFromTheme
import com.beldetor.gpsdataplus.R

class SatelliteListAdapter(
    private val context: Context,
    private val onSatelliteClickListener: (Satellite) -> Unit
) : RecyclerView.Adapter<SatelliteViewHolder>() {

    /**
     * Assigning a new list notifies a full data change, so every row rebinds; changing the list's
     * contents without reassigning it sends no notification.
     */
    var satellites: List<Satellite> = ArrayList()
        set(satellitesList) {
            field = satellitesList
            notifyDataSetChanged()
        }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val primaryColor = context.getColorFromTheme(R.attr.colorPrimary)

    private fun fixIconColor(usedInFix: Boolean): Int =
        if (usedInFix) primaryColor else Color.GRAY

    override fun onBindViewHolder(holder: SatelliteViewHolder, position: Int) {
        val satellite = satellites[position]

        holder.fixIcon.setImageResource(ConstellationNames.fixIconRes(satellite.isUsedInFix))
        ImageViewCompat.setImageTintList(
            holder.fixIcon,
            ColorStateList.valueOf(fixIconColor(satellite.isUsedInFix))
        )
        holder.signalBar.setStrength(satellite.cn0)

        val constellation = satellite.constellation
        // SBAS satellites with a known sbasType get a two-line label (constellation name, then
        // SBAS name) and the SBAS-specific icon; SBAS without a type and all other constellations
        // get the constellation name and icon.
        if (constellation == GnssConstellation.CONSTELLATION_SBAS) {
            val sbasType = satellite.sbasType
            if (sbasType != null) {
                val sbasName = ConstellationNames.sbasTypeName(sbasType)
                holder.typeView.text = "${ConstellationNames.constellationName(constellation)}\n$sbasName"
                holder.typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ConstellationNames.sbasIconRes(sbasType), 0, 0, 0
                )
            } else {
                holder.typeView.text = ConstellationNames.constellationName(constellation)
                holder.typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ConstellationNames.constellationIconRes(constellation), 0, 0, 0
                )
            }
        } else {
            holder.typeView.text = ConstellationNames.constellationName(constellation)
            holder.typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ConstellationNames.constellationIconRes(constellation), 0, 0, 0
            )
        }

        holder.nameView.text = satellite.svid.toString()
        // C/N0 is truncated, not rounded, so 38.7 shows as 38.
        holder.signalView.text = satellite.cn0.toInt().toString()
        // Safe calls skip these labels when the row layout has no azimuth or elevation view.
        holder.azimuthView?.text = context.getString(R.string.degrees, satellite.azimuth.toInt())
        holder.elevationView?.text = context.getString(R.string.degrees, satellite.elevation.toInt())
        holder.itemView.setOnClickListener { onSatelliteClickListener(satellite) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SatelliteViewHolder {
        val view = inflater.inflate(R.layout.item_satellite_row, parent, false)
        return SatelliteViewHolder(view)
    }

    override fun getItemCount(): Int = satellites.size
}
