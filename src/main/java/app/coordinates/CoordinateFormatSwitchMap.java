/*
 * Maps each PositionUnit ordinal to a small case number, filled once in the static initializer;
 * any unit a table does not list keeps the default 0, which matches no case.
 */
package app.coordinates;

// Ordinal-to-case tables used by switch statements over CoordinateFormat.
public final class CoordinateFormatSwitchMap {
  /**
   * Indexed by PositionUnit.ordinal() and sized to values().length, so every unit can be looked up
   * without going out of bounds.
   */
  public static final int[] LAT_LNG_DEGREES_FIRST = new int[PositionUnit.values().length];
  public static final int[] ALL_FORMATS;
  public static final int[] LAT_LNG_MINUTES_FIRST;

  static {
    LAT_LNG_DEGREES_FIRST[PositionUnit.LatLngDegrees.ordinal()] = 1;
    LAT_LNG_DEGREES_FIRST[PositionUnit.LatLngSeconds.ordinal()] = 2;
    LAT_LNG_DEGREES_FIRST[PositionUnit.LatLngMinutes.ordinal()] = 3;
    ALL_FORMATS = new int[PositionUnit.values().length];
    // Lists six units. Case numbers only mean something within one table: LatLngDegrees is 2 here
    // but 1 in LAT_LNG_DEGREES_FIRST.
    ALL_FORMATS[PositionUnit.LatLngMinutes.ordinal()] = 1;
    ALL_FORMATS[PositionUnit.LatLngDegrees.ordinal()] = 2;
    ALL_FORMATS[PositionUnit.UTM.ordinal()] = 3;
    ALL_FORMATS[PositionUnit.MGRS.ordinal()] = 4;
    ALL_FORMATS[PositionUnit.ECEF.ordinal()] = 5;
    ALL_FORMATS[PositionUnit.LatLngSeconds.ordinal()] = 6;
    LAT_LNG_MINUTES_FIRST = new int[PositionUnit.values().length];
    LAT_LNG_MINUTES_FIRST[PositionUnit.LatLngMinutes.ordinal()] = 1;
    LAT_LNG_MINUTES_FIRST[PositionUnit.LatLngDegrees.ordinal()] = 2;
    LAT_LNG_MINUTES_FIRST[PositionUnit.LatLngSeconds.ordinal()] = 3;
  }
}
