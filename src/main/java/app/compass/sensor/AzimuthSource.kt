/*
 * Start/stop contract for sensor-backed azimuth sources, which AzimuthProvider calls when its
 * stream is first subscribed and finally disposed.
 */
package app.compass.sensor

internal interface AzimuthSource {
    fun start()
    fun stop()
}
