package app.core.astro;

/**
 * A point of the day/night line in degrees, ordered by longitude.
 */
public class SunPoint implements Comparable<SunPoint> {
    private final double latitude, longitude;

    public SunPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int compareTo(SunPoint other) {
        return Double.compare(longitude, other.longitude);
    }
}
