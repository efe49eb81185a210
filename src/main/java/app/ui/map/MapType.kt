/*
 * Enumerates four map display types, each with an integer code value.
 */
package app.ui.map

enum class MapType(val value: Int) {
    MAP_TYPE_NORMAL(1),
    MAP_TYPE_SATELLITE(2),
    MAP_TYPE_TERRAIN(3),
    MAP_TYPE_HYBRID(4)
}
