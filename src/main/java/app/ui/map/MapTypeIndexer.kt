/*
 * Turns a map type code back into its list position; unrecognized codes give 3.
 */
package app.ui.map

object MapTypeIndexer {
    fun toIndex(mapType: Int): Int =
        when (mapType) {
            MapType.MAP_TYPE_NORMAL.value -> 0
            MapType.MAP_TYPE_HYBRID.value -> 1
            MapType.MAP_TYPE_SATELLITE.value -> 2
            else -> 3
        }
}
