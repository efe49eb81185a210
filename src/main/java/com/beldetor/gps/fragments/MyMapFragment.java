/*
 * Shows the latest fix as a marker on a sun map, along with the fix time in UTC and local time and
 * today's sunrise and sunset. Updates arrive through the OnGpsChange callbacks. A switch
 * crossfades between the map and the data panel, using mContentView and mLoadingView as the
 * incoming and outgoing views. The displayed texts and last coordinates are written to the
 * instance-state bundle and read back in onActivityCreated. Value colors mark freshness: gray at
 * start and after GPS stops, and the themed value color after each location update.
 */
package com.beldetor.gps.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.beldetor.astro.FormatsConversion;
import com.beldetor.gps.R;
import com.beldetor.gps.views.SunMapView;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.StyleUtilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class MyMapFragment extends Fragment implements
        OnGpsChange {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onActivityCreated.
     */
    private static String SUNRISE_KEY = "SUNRISE_KEY";
    private static String SUNSET_KEY = "SUNSET_KEY";
    private static String UTCTIME_KEY = "UTCTIME_KEY";
    private static String LOCALTIME_KEY = "LOCALTIME_KEY";
    private static String LONGITUDE_KEY = "LONGITUDE_KEY";
    private static String LATITUDE_KEY = "LATITUDE_KEY";
    private static String LOCATION_AVAILABLE = "LOCATION_AVAILABLE";
    SunMapView mapView;
    int normalColor;
    /**
     * -1 is a placeholder; latitude and longitude mean something only while locationAvailable is
     * true.
     */
    double latitude = -1;
    SwitchCompat switchView;
    boolean locationAvailable = false;
    /**
     * The data panel that the switch swaps with the map.
     */
    ViewGroup scrollView;
    int valuesColor;
    double longitude = -1;
    /**
     * Set by the switch listener just before each crossfade. It is the view fading in.
     */
    View mContentView;
    /**
     * The view fading out; it ends as GONE.
     */
    View mLoadingView;
    private TextView utcTimeValue;
    private TextView localTimeValue;
    private TextView sunriseValue;
    private TextView sunsetValue;
    /**
     * Fade length in milliseconds, shared by both halves of the crossfade.
     */
    private int mShortAnimationDuration = 300;

    /**
     * Resets the incoming view to fully transparent and makes it visible before animating, so a
     * view left at alpha 0 by an earlier fade-out can appear again. The outgoing view is set to
     * GONE only when its fade ends, so the two views overlap during the fade.
     */
    final void crossfade() {

        mContentView.setAlpha(0f);
        mContentView.setVisibility(View.VISIBLE);

        // Clearing the listener matters because a view's animator keeps its listener between
        // animations. Without this, a view that last faded out would be set to GONE again at the
        // end of its fade-in.
        mContentView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);

        mLoadingView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLoadingView
                                .setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        normalColor = StyleUtilities.getColorFromTheme(getActivity(),
                R.attr.defaultTextColor);
        valuesColor = StyleUtilities.getColorFromTheme(getActivity(),
                R.attr.valuesTextColor);

        mapView = (SunMapView) getView()
                .findViewById(R.id.map_view);

        utcTimeValue = (TextView) getView().findViewById(R.id.utctime_value);
        localTimeValue = (TextView) getView()
                .findViewById(R.id.localtime_value);

        sunriseValue = (TextView) getView()
                .findViewById(R.id.sunrise_value);
        sunsetValue = (TextView) getView().findViewById(
                R.id.sunset_value);

        switchView = (SwitchCompat) getView().findViewById(
                R.id.switch_compat);

        scrollView = (ViewGroup) getView().findViewById(
                R.id.data_views);

        // Not every layout has the switch, so the map and panel are then left as inflated.
        if (switchView != null) {
            switchView
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Checked shows the data panel, and the label then offers to show the
                            // map; unchecked does the reverse.
                            if (isChecked) {
                                mContentView = scrollView;
                                mLoadingView = mapView;
                                crossfade();
                                switchView.setText(R.string.show_map);
                            } else {
                                switchView.setText(R.string.hide_map);
                                mContentView = mapView;
                                mLoadingView = scrollView;
                                crossfade();
                            }
                        }
                    });

            // Sets the starting state without animation by hiding whichever view is not shown.
            if (switchView.isChecked()) {
                switchView.setText(R.string.show_map);
                mapView.setVisibility(View.INVISIBLE);
            } else {
                switchView.setText(R.string.hide_map);
                scrollView.setVisibility(View.INVISIBLE);
            }
        }

        Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/RobotoItalic.ttf");
        Typeface typeFaceThin = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/RobotoThin.ttf");

        sunriseValue.setTypeface(typeFaceThin);
        sunsetValue.setTypeface(typeFaceThin);
        utcTimeValue.setTypeface(typeFaceThin);
        localTimeValue.setTypeface(typeFaceThin);

        TextView utctimeTextView = (TextView) getView()
                .findViewById(R.id.utctime_textView);
        TextView localtimeTextView = (TextView) getView()
                .findViewById(R.id.localtime_textView);
        TextView sunTextView = (TextView) getView().findViewById(
                R.id.sun_textView);
        PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
        int mColor = StyleUtilities.getColorFromTheme(getActivity(),
                R.attr.defaultTextColor);

        // Tints the left compound drawable of each header with the theme text color.
        utctimeTextView.getCompoundDrawables()[0].setColorFilter(mColor, mMode);
        localtimeTextView.getCompoundDrawables()[0].setColorFilter(mColor,
                mMode);
        sunTextView.getCompoundDrawables()[0].setColorFilter(mColor, mMode);

        // Restores the texts exactly as shown. Coordinates are read only when the saved flag says
        // a location existed, so the -1 placeholders are never put on the map.
        if (savedInstanceState != null) {
            String sunRiseTxt = savedInstanceState.getString(SUNRISE_KEY);
            String sunSetTxt = savedInstanceState.getString(SUNSET_KEY);
            String utcTimeTxt = savedInstanceState.getString(UTCTIME_KEY);
            String localTimeTxt = savedInstanceState.getString(LOCALTIME_KEY);
            sunriseValue.setText(sunRiseTxt);
            sunsetValue.setText(sunSetTxt);
            utcTimeValue.setText(utcTimeTxt);
            localTimeValue.setText(localTimeTxt);
            if (savedInstanceState.getBoolean(LOCATION_AVAILABLE, false)) {
                locationAvailable = true;
                longitude = savedInstanceState.getDouble(LONGITUDE_KEY);
                latitude = savedInstanceState.getDouble(LATITUDE_KEY);
                mapView.setMarkerPosition(latitude, longitude);
            }
        }
        // Runs even after a restore, so restored values stay gray until the next fix arrives.
        setFieldsGrayColor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_map, container,
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Satellite updates are not used by this screen.
     */
    @Override
    public void onGpsSatellitesChanged(List satellites) {
    }

    @Override
    public void onGpsStop() {
        // Recolors only while the fragment is visible.
        if (isVisible())
            setFieldsGrayColor();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Views exist only once the fragment is attached, and a null location has nothing to show.
        if (!isAdded() || location == null) {
            return;
        }
        locationAvailable = true;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        mapView.setMarkerPosition(latitude, longitude);
        FormatsConversion.fromDec2DMS(latitude);
        FormatsConversion.fromDec2DMS(longitude);
        Date date = new Date(location.getTime());

        // The date uses the locale's short format and the time a fixed 24-hour pattern. The same
        // two formatters are used twice: first in UTC, then in the device zone. For example, a fix
        // at 12:00:00 UTC in a UTC+2 zone shows 12:00:00 and 14:00:00, each joined to its date by
        // two spaces.
        DateFormat dateDF = DateFormat
                .getDateInstance(DateFormat.SHORT);
        DateFormat timeDF = new SimpleDateFormat("HH:mm:ss",
                Locale.getDefault());

        String utcDateTime;

        dateDF.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeDF.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcDateTime = dateDF.format(date) + "  " + timeDF.format(date);

        String localDateTime;
        dateDF.setTimeZone(TimeZone.getDefault());
        timeDF.setTimeZone(TimeZone.getDefault());
        localDateTime = dateDF.format(date) + "  " + timeDF.format(date);

        // Uses the fix's coordinates and the device time zone ID, so sunrise and sunset come out
        // in local time.
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(
                new com.luckycatlabs.sunrisesunset.dto.Location(location.getLatitude(),
                        location.getLongitude()), TimeZone.getDefault()
                .getID());

        // Sunrise and sunset are for the current date on the device, not the date of the fix.
        Calendar c = Calendar.getInstance();
        String sunset = calculator.getOfficialSunsetForDate(c);
        String sunrise = calculator.getOfficialSunriseForDate(c);

        sunriseValue.setText(sunrise);
        sunsetValue.setText(sunset);
        utcTimeValue.setText(utcDateTime);
        localTimeValue.setText(localDateTime);
        // Marks the values as fresh until the next onGpsStop.
        setFieldsWhiteColor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The check skips saving when the views were never created. Coordinates are stored only
        // with a known location, so a missing flag reads back as false.
        super.onSaveInstanceState(outState);
        if (sunriseValue != null) {
            outState.putString(SUNRISE_KEY, sunriseValue.getText().toString());
            outState.putString(SUNSET_KEY, sunsetValue.getText().toString());
            outState.putString(UTCTIME_KEY, utcTimeValue.getText().toString());
            outState.putString(LOCALTIME_KEY, localTimeValue.getText()
                    .toString());
            if (locationAvailable) {
                outState.putBoolean(LOCATION_AVAILABLE, locationAvailable);
                outState.putDouble(LONGITUDE_KEY, longitude);
                outState.putDouble(LATITUDE_KEY, latitude);
            }
        }
    }

    /**
     * The four value views must already exist, which holds after onActivityCreated.
     */
    public void setFieldsColor(int color) {
        this.utcTimeValue.setTextColor(color);
        this.localTimeValue.setTextColor(color);
        this.sunriseValue.setTextColor(color);
        this.sunsetValue.setTextColor(color);
    }

    public void setFieldsGrayColor() {
        this.setFieldsColor(Color.GRAY);
    }

    /**
     * Uses the themed value color read in onActivityCreated.
     */
    public void setFieldsWhiteColor() {
        this.setFieldsColor(valuesColor);

    }
}
