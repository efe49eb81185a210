/*
 * Names the compass point for a bearing in degrees; anything outside 23 to 337, such as 350 or
 * -10, gives N.
 */
package app.coordinates

fun bearingToCompass(degrees: Int): String {
    return if (degrees in 23..337) {
        when (degrees) {
            in 23..66 -> "NE"
            in 67..111 -> "E"
            in 112..156 -> "SE"
            in 157..201 -> "S"
            in 202..246 -> "SW"
            in 247..291 -> "W"
            in 292..337 -> "NW"
            else -> ""
        }
    } else {
        "N"
    }
}
