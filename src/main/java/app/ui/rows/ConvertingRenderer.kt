/*
 * Lets a renderer of another coordinate model accept LatLng: render and toText each convert
 * latitude and longitude through the converter, then delegate.
 */
package app.ui.rows

import app.coords.convert.CoordinateConverter
import com.google.android.gms.maps.model.LatLng

// Adapter that converts LatLng into a target coordinate model before rendering.
class ConvertingRenderer<T>(
    private val converter: CoordinateConverter<T>,
    private val internalRenderer: Renderer<T>,
) : Renderer<LatLng> {
    /**
     * Setup runs during construction, so the wrapped renderer's captions are applied as soon as
     * this adapter exists.
     */
    init {
        setup()
    }

    override fun setup() {
        internalRenderer.setup()
    }

    override fun render(value: LatLng) {
        internalRenderer.render(converter.convert(value.latitude, value.longitude))
    }

    override fun toText(value: LatLng): String =
        internalRenderer.toText(converter.convert(value.latitude, value.longitude))
}
