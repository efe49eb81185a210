/*
 * Turns raw GPS values into display strings in the units the user picked in preferences, and
 * chooses the position format and renderer. One shared instance from getInstance holds the default
 * SharedPreferences and caches each unit after its first successful read. A preference change
 * therefore takes effect only after deleteConverter drops the instance and the next getInstance
 * builds a new one. The convert methods get their unit through lazy getters and switch on it,
 * falling back to meters, km/h or degrees when the unit is unresolved. getPositionFormat feeds
 * getPositionFormatConverter, isPositionFormatLatLng and createRenderer.
 */
package com.beldetor.gpsdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beldetor.gps.fragments.rows.DataRowsSet;
import com.beldetor.gps.fragments.rows.ECEFormRenderer;
import com.beldetor.gps.fragments.rows.LatLonFormRenderer;
import com.beldetor.gps.fragments.rows.MGRSFormRenderer;
import com.beldetor.gps.fragments.rows.PositionFormRenderer;
import com.beldetor.gps.fragments.rows.UTMFormRenderer;
import com.beldetor.position.full.ECEFPositionConverter;
import com.beldetor.position.full.LatLngDegreesPositionConverter;
import com.beldetor.position.full.LatLngMinutesPositionConverter;
import com.beldetor.position.full.LatLngPositionConverter;
import com.beldetor.position.full.LatLngSecondsPositionConverter;
import com.beldetor.position.full.MGRSPositionConverter;
import com.beldetor.position.full.PositionConverter;
import com.beldetor.position.full.UTMPositionConverter;

import java.text.NumberFormat;

public class UnitsConverters {

    private static final String PREFERENCE_BEARING_UNIT = "preference_bearing_unit";
    private static final String PREFERENCE_LENGTH_UNIT = "preference_length_unit";
    private static final String PREFERENCE_POSITION_UNIT = "preference_position_unit";
    private static final String PREFERENCE_SPEED_UNIT = "preference_speed_unit";

    /**
     * Null until the first getInstance call, and again after deleteConverter.
     */
    private static UnitsConverters converter = null;
    private SharedPreferences prefs;
    /**
     * NOT_SET, and null for positionUnit, mean the unit has not been read from preferences yet;
     * each getter fills its field on first use.
     */
    private DistanceUnits distanceUnit = DistanceUnits.NOT_SET;
    private SpeedUnits speedUnit = SpeedUnits.NOT_SET;
    private AngleUnits angleUnit = AngleUnits.NOT_SET;
    private PositionFormat positionUnit = null;

    /**
     * Built on the first getPositionFormatConverter call and reused afterwards.
     */
    protected PositionConverter positionConverter;

    enum AngleUnits {
        CARDINAL,
        DEGREES,
        MILS,
        NOT_SET
    };

    enum DistanceUnits {
        METRICS,
        IMPERIAL,
        NOT_SET
    };

    public enum PositionFormat {
        LatLngSeconds,
        LatLngMinutes,
        LatLngDegrees,
        UTM,
        MGRS,
        ECEF
    }

    enum SpeedUnits {
        METRICS,
        IMPERIAL,
        NAUTICAL,
        NOT_SET
    };

    /**
     * Only clears the reference; the next getInstance creates a fresh instance that reads every
     * preference again.
     */
    public static void deleteConverter() {
        converter = null;
    }

    private AngleUnits getAngleUnit() {
        if(angleUnit == AngleUnits.NOT_SET) {
            // Only "1", "2" and "3" match. Any other value, including the "DEGREES" default,
            // leaves NOT_SET, so preferences are read again on every call and the bearing switch
            // uses its degree default.
            String angleUnitSetting = prefs.getString(PREFERENCE_BEARING_UNIT, "DEGREES");

            if(angleUnitSetting.equals("1")) {
                angleUnit = AngleUnits.DEGREES;
            }
            else if(angleUnitSetting.equals("2")) {
                angleUnit = AngleUnits.CARDINAL;
            }
            else if(angleUnitSetting.equals("3")) {
                angleUnit = AngleUnits.MILS;
            }
        }
        return angleUnit;
    }

    /**
     * Maps a bearing to one of eight compass points, each covering a 45° sector: 22 to 66 gives
     * NE, 67 to 111 gives E, and so on. Values below 22 or at least 338, including negative ones
     * or ones over 360, give N. For example, 100 gives E, while 21 and 338 give N.
     */
    private String getDirectionLetter(int degrees) {
        String letter = "";
        if(degrees >= 22 && degrees < 338) {
            if(degrees >= 22 && degrees < 67)
                letter = "NE";
            else if(degrees >= 67 && degrees < 112)
                letter = "E";
            else if(degrees >= 112 && degrees < 157)
                letter = "SE";
            else if(degrees >= 157 && degrees < 202)
                letter = "S";
            else if(degrees >= 202 && degrees < 247)
                letter = "SW";
            else if(degrees >= 247 && degrees < 292)
                letter = "W";
            else if(degrees >= 292 && degrees < 338)
                letter = "NW";
        }
        else
            letter = "N";

        return letter;
    }

    private DistanceUnits getDistanceUnit() {
        if(distanceUnit == DistanceUnits.NOT_SET) {
            // Only "1" and "2" match; the "METRIC" default or any other value stays NOT_SET and is
            // shown in meters.
            String distanceUnitSetting = prefs.getString(PREFERENCE_LENGTH_UNIT, "METRIC");

            if(distanceUnitSetting.equals("1")) {
                distanceUnit = DistanceUnits.METRICS;
            }
            else if(distanceUnitSetting.equals("2")) {
                distanceUnit = DistanceUnits.IMPERIAL;
            }
        }
        return distanceUnit;
    }

    /**
     * The context from the call that creates the instance supplies the preferences until
     * deleteConverter is called.
     */
    public static UnitsConverters getInstance(Context ctx) {
        if(converter == null) {
            converter = new UnitsConverters(ctx);
        }

        return converter;
    }

    private SpeedUnits getSpeedUnit() {
        if(speedUnit == SpeedUnits.NOT_SET) {
            // The "METRIC" default and unmatched values stay NOT_SET and are shown in km/h.
            String speedUnitSetting = prefs.getString(PREFERENCE_SPEED_UNIT, "METRIC");

            if(speedUnitSetting.equals("1")) {
                speedUnit = SpeedUnits.METRICS;
            }
            else if(speedUnitSetting.equals("2")) {
                speedUnit = SpeedUnits.IMPERIAL;
            }
            else if(speedUnitSetting.equals("3")) {
                speedUnit = SpeedUnits.NAUTICAL;
            }
        }

        return speedUnit;
    }

    private UnitsConverters(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public String convertBearingUnitFromDegrees(int value) {
        String valStr = "";
        AngleUnits angleUnit = getAngleUnit();

        switch(angleUnit) {
            case CARDINAL:
                valStr = getDirectionLetter(value);
                break;
            case MILS:
                // Degrees times 17.77, truncated toward zero: 90 gives 1599 (from 1599.3).
                valStr = String.valueOf((int)(value * 17.77));
                break;
            default:
                // Covers both DEGREES and an unresolved NOT_SET unit.
                valStr = String.valueOf(value) + "°";
                break;
        };

        return valStr;
    }

    public String convertDistanceUnitFromMeters(int value) {
        String valStr = "";
        DistanceUnits distanceUnit = getDistanceUnit();

        switch(distanceUnit)
        {
            case IMPERIAL:
                // Meters to feet, truncated: 100 m gives 328ft.
                valStr = String.valueOf((int)(value * 3.280839895))+"ft";
                break;
            default:
                valStr = String.valueOf(value) + "m";
                break;
        };

        return valStr;
    }

    public String convertSpeedUnitFromMetersSecond(float value) {
        String valStr = "";
        SpeedUnits speedUnit = getSpeedUnit();

        // Default-locale format with exactly two decimals, so the separators follow the device
        // locale (36.00 or 36,00, for example).
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        switch(speedUnit)
        {
            case IMPERIAL:
                // 10 m/s gives 22.37mph here, and 19.44kn with the nautical factor below.
                valStr = nf.format(value*2.2369F)+"mph";
                break;
            case NAUTICAL:
                valStr = nf.format(value*1.9438F)+"kn";
                break;
            default:
                // Converts m/s to km/h through /1000*3600 and also serves NOT_SET: 10 m/s gives
                // 36.00km/h.
                valStr = nf.format((value/1000)*3600.0F)+"km/h";
                break;
        };

        return valStr;
    }

    /**
     * Starts with a lat/lon renderer. It uses the cached converter for the three lat/lng formats
     * and a new seconds converter otherwise. For UTM, MGRS or ECEF it then swaps in that format's
     * renderer with a fresh converter. getPositionFormat returns only the six formats, so every
     * non-lat/lng case ends in one of those branches.
     */
    public PositionFormRenderer createRenderer(Context ctx, DataRowsSet table) {
        PositionFormRenderer formRenderer = null;
        formRenderer = new LatLonFormRenderer(ctx, table, isPositionFormatLatLng()
                ? (LatLngPositionConverter) getPositionFormatConverter() : new LatLngSecondsPositionConverter());

        PositionFormat pf = getPositionFormat();

        if(isPositionFormatLatLng() == false) {
            if(pf == PositionFormat.UTM) {
                formRenderer = new UTMFormRenderer(ctx, table, new UTMPositionConverter());
            }
            else if(pf == PositionFormat.MGRS) {
                formRenderer = new MGRSFormRenderer(ctx, table, new MGRSPositionConverter());
            }
            else if(pf == PositionFormat.ECEF) {
                formRenderer = new ECEFormRenderer(ctx, table, new ECEFPositionConverter());
            }
        }

        return formRenderer;
    }

    /**
     * Get position format which corresponds to the position format from preferences.
     */
    public PositionFormat getPositionFormat() {
        if(positionUnit == null) {
            // Set first so that an unmatched preference value still yields LatLngSeconds, never
            // null.
            positionUnit = PositionFormat.LatLngSeconds;
            String positionUnitSetting = prefs.getString(PREFERENCE_POSITION_UNIT, "1");
            if(positionUnitSetting.equals("1")) {
                positionUnit = PositionFormat.LatLngSeconds;
            }
            else if(positionUnitSetting.equals("2")) {
                positionUnit = PositionFormat.LatLngMinutes;
            }
            else if(positionUnitSetting.equals("3")) {
                positionUnit = PositionFormat.LatLngDegrees;
            }
            else if(positionUnitSetting.equals("4")) {
                positionUnit = PositionFormat.UTM;
            }
            else if(positionUnitSetting.equals("5")) {
                positionUnit = PositionFormat.MGRS;
            }
            else if(positionUnitSetting.equals("6")) {
                positionUnit = PositionFormat.ECEF;
            }
        }
        return positionUnit;
    }

    public PositionConverter getPositionFormatConverter() {
        // Each of the six formats has a branch and getPositionFormat never returns null, so the
        // cached converter is always set after this block.
        if(positionConverter == null) {
            PositionFormat pf = getPositionFormat();
            if(pf == PositionFormat.LatLngSeconds) {
                positionConverter = new LatLngSecondsPositionConverter();
            }
            else if(pf == PositionFormat.LatLngMinutes) {
                positionConverter = new LatLngMinutesPositionConverter();
            }
            else if(pf == PositionFormat.LatLngDegrees) {
                positionConverter = new LatLngDegreesPositionConverter();
            }
            else if(pf == PositionFormat.UTM) {
                positionConverter = new UTMPositionConverter();
            }
            else if(pf == PositionFormat.MGRS) {
                positionConverter = new MGRSPositionConverter();
            }
            else if(pf == PositionFormat.ECEF) {
                positionConverter = new ECEFPositionConverter();
            }
        }

        return positionConverter;
    }

    /**
     * True only for the seconds, minutes and degrees lat/lng formats; createRenderer uses this to
     * choose between the lat/lon renderer and the grid renderers.
     */
    public boolean isPositionFormatLatLng() {
        boolean isLatLng = false;
        PositionFormat pf = getPositionFormat();
        if(pf == PositionFormat.LatLngDegrees || pf == PositionFormat.LatLngSeconds || pf == PositionFormat.LatLngMinutes)
            isLatLng = true;

        return isLatLng;
    }

}
