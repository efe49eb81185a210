package app.core.astro;

/**
 * The sun's position at a modified Julian date (UT), from the low-precision solar formulas of the
 * Astronomical Almanac: the sub-solar point, and the sun's direction that the day/night line is
 * built from.
 */
public class SolarPosition {
    private final double declination, longitude;

    public SolarPosition(double modifiedJulianDate) {
        // Days since J2000.0, which is MJD 51544.5.
        double n = modifiedJulianDate - 51544.5;
        double meanLongitude = Math.toRadians(280.460 + 0.9856474 * n);
        double meanAnomaly = Math.toRadians(357.528 + 0.9856003 * n);
        double eclipticLongitude = meanLongitude
                + Math.toRadians(1.915 * Math.sin(meanAnomaly) + 0.020 * Math.sin(2 * meanAnomaly));
        double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
        double rightAscension = Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude),
                Math.cos(eclipticLongitude));
        double siderealTime = Math.toRadians(280.46061837 + 360.98564736629 * n);

        declination = Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
        // The sun is overhead where the local sidereal time equals its right ascension.
        longitude = Math.IEEEremainder(rightAscension - siderealTime, 2 * Math.PI);
    }

    /**
     * @return latitude and longitude of the sub-solar point, in radians
     */
    public double[] getSunLatLon() {
        return new double[]{declination, longitude};
    }

    /**
     * @return the sun's unit vector in earth-fixed axes (x to 0° longitude, y to 90° E, z north)
     */
    public double[] getCurveInputs() {
        return new double[]{Math.cos(declination) * Math.cos(longitude),
                Math.cos(declination) * Math.sin(longitude), Math.sin(declination)};
    }
}
