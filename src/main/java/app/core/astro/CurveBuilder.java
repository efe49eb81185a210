package app.core.astro;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Builds the day/night line: the points where the sun stands on the horizon.
 */
public class CurveBuilder {

    /**
     * @param x the sun's unit vector in earth-fixed axes, as SolarPosition.getCurveInputs gives it
     * @param count number of points, spread evenly from longitude -180° to 180°
     */
    public static AbstractList<SunPoint> build(double x, double y, double z, int count) {
        AbstractList<SunPoint> points = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            double longitude = -180.0 + 360.0 * i / (count - 1);
            double lon = Math.toRadians(longitude);
            // On the line the sun's direction is perpendicular to the ground point's direction:
            // cos(lat) (x cos(lon) + y sin(lon)) + z sin(lat) = 0.
            double latitude = Math.atan2(-(x * Math.cos(lon) + y * Math.sin(lon)) * Math.signum(z),
                    Math.abs(z));
            points.add(new SunPoint(Math.toDegrees(latitude), longitude));
        }
        return points;
    }
}
