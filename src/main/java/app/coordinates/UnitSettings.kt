/*
 * Reads unit choices from the default shared preferences and turns them into formatters for
 * bearing, length and speed, and into a renderer for positions. Each of the four settings is read
 * on first use and kept in a nullable field, so later calls skip preferences. resetCache sets
 * every field back to null, so the next call reads the stored choice again. Position rendering
 * pairs a converter from LatLng to the chosen coordinate system with a row renderer for that
 * system.
 */
package app.coordinates

import android.content.Context
import androidx.preference.PreferenceManager
import app.coords.model.LatLonCoordinate
import app.coords.convert.CoordinateConverter
import app.coords.convert.DecimalDegreesConverter
import app.coords.convert.DegreesMinutesConverter
import app.coords.convert.DegreesMinutesSecondsConverter
import app.coords.convert.EcefConverter
import app.coords.convert.MgrsConverter
import app.coords.convert.UtmConverter
import app.gnss.SpeedRanges
import app.ui.rows.ConvertingRenderer
import app.ui.rows.EcefRenderer
import app.ui.rows.LatLonRenderer
import app.ui.rows.MgrsRenderer
import app.ui.rows.Renderer
import app.ui.rows.Rows
import app.ui.rows.UtmRenderer
import app.coordinates.PositionUnit.ECEF
import app.coordinates.PositionUnit.LatLngDegrees
import app.coordinates.PositionUnit.LatLngMinutes
import app.coordinates.PositionUnit.LatLngSeconds
import app.coordinates.PositionUnit.MGRS
import app.coordinates.PositionUnit.UTM
import app.units.angle.AngleFormatter
import app.units.angle.AngleFormatterFactory
import app.units.distance.DistanceFormatter
import app.units.distance.DistanceUnitFactory
import app.units.speed.SpeedUnit
import app.units.speed.SpeedUnitFactory
import com.google.android.gms.maps.model.LatLng
import com.beldetor.gpsdataplus.R
import java.text.NumberFormat

class UnitSettings(context: Context) {
    /**
     * Preference keys are resolved from string resources once, when the object is built.
     */
    private val positionUnitKey = context.getString(R.string.preference_key_position_unit)
    private val speedUnitKey = context.getString(R.string.preference_key_speed_unit)
    private val lengthUnitKey = context.getString(R.string.preference_key_length_unit)
    private val bearingUnitKey = context.getString(R.string.preference_key_bearing_unit)

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Caches for the parsed settings; null means the setting has not been read since construction
     * or the last resetCache.
     */
    private var speedUnit: SpeedUnit? = null
    private var lengthFormatter: DistanceFormatter? = null
    private var bearingFormatter: AngleFormatter? = null
    private var positionUnit: PositionUnit? = null

    /**
     * Returns the cached formatter, or reads the bearing code (default "1", which
     * AngleFormatterFactory treats as degrees), builds the formatter and caches it.
     */
    private fun getBearingFormatter(): AngleFormatter {
        val inputBearingFormatter = bearingFormatter
        return if (inputBearingFormatter == null) {
            // requireNotNull throws IllegalArgumentException if getString returns null; an absent
            // key yields the "1" default.
            val unit = preferences.getString(bearingUnitKey, "1")
            val formatter = AngleFormatterFactory().create(requireNotNull(unit))
            bearingFormatter = formatter
            return formatter
        } else {
            inputBearingFormatter
        }
    }

    /**
     * Same lazy pattern for length, with the default code "1" passed to DistanceUnitFactory.
     */
    private fun getLengthFormatter(): DistanceFormatter {
        val inputLengthFormatter = lengthFormatter
        return if (inputLengthFormatter == null) {
            val unit = preferences.getString(lengthUnitKey, "1")
            val formatter = DistanceUnitFactory().forSetting(requireNotNull(unit))
            lengthFormatter = formatter
            return formatter
        } else {
            inputLengthFormatter
        }
    }

    /**
     * Same lazy pattern; the default "1" and any unrecognized code both parse to LatLngSeconds.
     */
    private fun getPositionUnit(): PositionUnit {
        val inputPositionUnit = positionUnit
        return if (inputPositionUnit == null) {
            val unit = preferences.getString(positionUnitKey, "1")
            val parsedPositionUnit = PositionUnitParser().parse(requireNotNull(unit))
            positionUnit = parsedPositionUnit
            return parsedPositionUnit
        } else {
            inputPositionUnit
        }
    }

    fun formatBearing(bearing: Int): String {
        return getBearingFormatter().format(bearing)
    }

    /**
     * The Int is widened to Long for the distance formatter.
     */
    fun formatLength(length: Int): String {
        return getLengthFormatter().format(length.toLong())
    }

    /**
     * Converts with the cached speed unit, formats with exactly two fraction digits in the default
     * locale, then appends the label with no space; a converted 3.5 gives "3.50" or "3,50" before
     * the label, depending on locale.
     */
    fun formatSpeed(speed: Float): String {
        val formatterForSpeed = NumberFormat.getInstance()
        formatterForSpeed.setMinimumFractionDigits(2)
        formatterForSpeed.setMaximumFractionDigits(2)
        return formatterForSpeed.format(getSpeedUnit().convert(speed)) + getSpeedUnit().getLabel()
    }

    private fun createLatLngConverter(unit: PositionUnit): CoordinateConverter<LatLonCoordinate> {
        // Only reached for lat/lng units from getPositionRenderer; the else branch covers the
        // remaining enum values.
        return when (unit) {
            LatLngDegrees -> DecimalDegreesConverter()
            LatLngMinutes -> DegreesMinutesConverter()
            LatLngSeconds -> DegreesMinutesSecondsConverter()
            else -> DegreesMinutesSecondsConverter()
        }
    }

    /**
     * Reads and caches the speed unit on first use; formatSpeed, speedRanges, convertSpeed and
     * getSpeedLabel all go through it, so they share one cached choice.
     */
    fun getSpeedUnit(): SpeedUnit {
        val inputSpeedUnit = speedUnit
        return if (inputSpeedUnit == null) {
            val speedUnitId = preferences.getString(speedUnitKey, "1")
            val newSpeedUnit = SpeedUnitFactory().forSetting(requireNotNull(speedUnitId))
            speedUnit = newSpeedUnit
            return newSpeedUnit
        } else {
            inputSpeedUnit
        }
    }

    /**
     * Not stored: it is read through getSpeedUnit on each access, so it follows resetCache.
     */
    val speedRanges: SpeedRanges
        get() = getSpeedUnit().getRanges()

    fun convertSpeed(speed: Float): Float {
        return getSpeedUnit().convert(speed)
    }

    /**
     * Until this is called, changed unit preferences have no effect on an existing instance.
     */
    fun resetCache() {
        lengthFormatter = null
        speedUnit = null
        bearingFormatter = null
        positionUnit = null
    }

    /**
     * Creates a new renderer on every call: the three lat/lng formats share LatLonRenderer with a
     * converter from createLatLngConverter, while UTM, MGRS and ECEF each pair their own converter
     * and renderer.
     */
    fun getPositionRenderer(context: Context, rowsSet: Rows): Renderer<LatLng> {
        val unit = getPositionUnit()
        return if (isLatLng()) {
            val converter = createLatLngConverter(unit)
            ConvertingRenderer(converter, LatLonRenderer(context, rowsSet))
        } else {
            when (unit) {
                UTM -> ConvertingRenderer(UtmConverter(), UtmRenderer(context, rowsSet))
                MGRS -> ConvertingRenderer(MgrsConverter(), MgrsRenderer(context, rowsSet))
                ECEF -> ConvertingRenderer(EcefConverter(), EcefRenderer(context, rowsSet))
                else -> ConvertingRenderer(DegreesMinutesSecondsConverter(), LatLonRenderer(context, rowsSet))
            }

        }
    }

    /**
     * True for the degree, minute and second lat/lng formats; reuses the cached unit.
     */
    private fun isLatLng(): Boolean {
        val unit = getPositionUnit()
        return (unit == LatLngDegrees || unit == LatLngSeconds || unit == LatLngMinutes)
    }

    fun getSpeedLabel(): String {
        return getSpeedUnit().getLabel()
    }

}
