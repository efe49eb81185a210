/*
 * Turns a clicked list position into a map type code for the callback: positions 0, 1 and 2 give
 * normal, hybrid and satellite, and any other position gives terrain.
 */
package app.ui.map

import android.view.View

class MapTypeClickListener(
    private val listener: (Int) -> Unit,
) : android.widget.AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: android.widget.AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val mapType = when (position) {
            0 -> MapType.MAP_TYPE_NORMAL.value
            1 -> MapType.MAP_TYPE_HYBRID.value
            2 -> MapType.MAP_TYPE_SATELLITE.value
            else -> MapType.MAP_TYPE_TERRAIN.value
        }
        listener(mapType)
    }
}
