/*
 * Contract shared by every converter here: it takes latitude, then longitude, and returns a result
 * of type T.
 */
package app.coords.convert

interface CoordinateConverter<T> {

    fun convert(latitude: Double, longitude: Double): T
}
