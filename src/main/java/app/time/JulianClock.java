package app.time;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Holds a UTC calendar and the modified Julian date taken from it at the last update. The date
 * changes only on construction or refresh.
 */
public class JulianClock implements Serializable {
    private static final DecimalFormat CLOCK_TIME_FORMAT = new DecimalFormat("0000");
    private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private double julianDate;
    private GregorianCalendar calendar;

    /**
     * Starts at the current instant in UTC, so getJulianDate has a value right after construction.
     */
    public JulianClock() {
        TimeZone.getTimeZone("UTC");
        calendar = new GregorianCalendar(UTC);
        updateFromClock();
    }

    /**
     * @param year The year.
     * @param month The month.
     * @param day The day.
     * @param hour The hour.
     * @param minute The minute.
     * @param second The second.
     * @return The modified Julian date.
     */
    public static double computeJulianDay(int year, int month, int day, int hour, int minute,
                                          double second) {

        int b;
        // January and February count as months 13 and 14 of the previous year, so any leap day
        // falls at the end of the counted year.
        if (month <= 2) {
            month += 12;
            --year;
        }

        // Dates up to 4 October 1582 use the Julian calendar, later dates the Gregorian one.
        if (10000L * year + 100L * month + day <= 15821004L) {
            b = (year + 4716) / 4 - 2 - 1179;
        } else {
            // Gregorian leap-year count.
            b = year / 400 - year / 100 + year / 4;
        }

        // The result is a modified Julian date. For 2000-01-01 00:00: 1999*365 - 679004 + 484 +
        // 428 + 1 = 51544.
        return year * 365L - 679004L + b + (int) (30.6001 * (month + 1))
                + day + (hour + minute / 60.0 + second / 3600.0) / 24.0;
    }

    public static double julianDayOf(Calendar calendar) {
        // Calendar months are zero-based, hence the +1. Milliseconds become the fractional part of
        // the second.
        return computeJulianDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND) +
                        calendar.get(Calendar.MILLISECOND) / 1000.0);
    }

    private void updateFromClock() {
        julianDate = julianDayOf(calendar);
        deltaT(julianDate);
    }

    /**
     * @return The modified Julian date computed at the last update.
     */
    public double getJulianDate() {
        return julianDate;
    }

    /**
     * Resets to the system clock and recomputes. The same calendar object is reused.
     */
    public void refresh() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        updateFromClock();
    }

    /**
     * Approximates the correction between universal time and dynamical time for the given date.
     *
     * @param julian modified Julian date
     * @return time correction in days
     */
    public static double deltaT(double julian) {
        double ut, t;
        double delta;

        // Decimal year, counting 365.25-day years with MJD 51545 as year 2000.
        ut = (julian - 50000 - 1545) / 365.25 + 2000;
        // Linear fit in seconds. Year 2002 gives 65 s, about 0.000752 days.
        if (ut >= 1987 && ut <= 2015) {
            t = (ut - 2002) * 9.2 / 15;
            delta = t + 65;
            delta = delta / 86400;
            return delta;
        }

        // These two polynomials yield days directly, so there is no division by 86400.
        if (ut >= 1900 && ut < 1987) {
            t = (ut - 1900) / 100;
            delta = -0.212591 * t * t * t * t * t * t * t + 0.677066 * t * t * t * t * t * t - 0.861938 * t * t * t * t * t + 0.55304 * t * t * t * t - 0.181133 * t * t * t + 0.025184 * t * t + 0.000297 * t;
            return delta - 0.00002;
        }

        if (ut >= 1800 && ut < 1900) {
            t = (ut - 1900) / 100;
            delta = 2.043794 * t * t * t * t * t * t * t * t * t * t + 11.636204 * t * t * t * t * t * t * t * t * t + 28.316289 * t * t * t * t * t * t * t * t + 38.291999 * t * t * t * t * t * t * t + 31.332267 * t * t * t * t * t * t + 15.845535 * t * t * t * t * t + 4.867575 * t * t * t * t + 0.865736 * t * t * t + 0.083563 * t * t + 0.003844 * t;
            return delta - 0.000009;
        }

        if (ut >= 948 && ut <= 1600) {
            t = (ut - 1850) / 100;
            delta = 22.5 * t * t;
            return delta / 86400;

        }
        if (ut < 948) {
            t = (ut - 948) / 100;
            delta = 46.5 * t * t - 405 * t + 1830;
            return delta / 86400;
        }
        // Years between 1600 and 1800, and after 2015, fall through to this parabola.
        ut = ut - 1810;
        delta = 0.00325 * ut * ut - 15;
        return (delta / 86400);
    }
}
