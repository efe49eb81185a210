/*
 * Shows satellites on a circular sky view that can turn with the device compass, plus an optional
 * signal-strength view. Both views are built in onActivityCreated and inserted at the start of the
 * inflated layout's center container and, if the layout has one, its bottom container; the sensors
 * are looked up there too. onResume registers accelerometer and magnetometer listeners only when
 * the north-pointing preference is on, and otherwise fixes the rotation at 0; onPause unregisters
 * them. Each sensor event smooths the readings, derives an azimuth in degrees and rotates the
 * circle by its negative.
 */
package com.beldetor.gps.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beldetor.gps.R;
import com.beldetor.gps.views.CircuralSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;

public final class SatellitesCircleFragment extends SatellitesAccurracyFragment {
    /**
     * Preference key; a missing entry counts as enabled.
     */
    private static final String PREFERENCE_NORTH = "preference_box_north";
    private SensorManager sensorManager;
    Sensor accelerometer;
    Sensor magnetometer;
    CircuralSatellitesView circleView;
    private SignalStrengthView signalStrength;
    /**
     * Last compass heading in degrees, within -180 to 180; it keeps its old value when no rotation
     * matrix can be built, so the view is then redrawn with the previous heading.
     */
    double azimut;
    /**
     * Smoothed sensor vectors, null until the first reading of each kind arrives; both must be
     * non-null before a heading is computed.
     */
    float[] gravityValues;
    float[] geomagneticValues;

    private boolean readPointingNorthSetting() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        return prefs.getBoolean(PREFERENCE_NORTH, true);
    }

    /**
     * One listener serves both sensors, and every event from either sensor ends in a redraw.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The event array is cloned because lowPass keeps the first array it receives and
            // later writes into it, so the listener must own that array.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) gravityValues = lowPass(event.values.clone(), gravityValues);
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) geomagneticValues = lowPass(event.values.clone(), geomagneticValues);
            if (gravityValues != null && geomagneticValues != null) {
                float[] R = new float[9];
                float[] I = new float[9];
                // getRotationMatrix returns false when the vectors can't give a matrix, for
                // example in free fall; azimut then stays unchanged.
                boolean success = SensorManager.getRotationMatrix(R, I, gravityValues, geomagneticValues);
                if (success) {
                    float[] orientation = new float[3];
                    float[] outR = new float[9];
                    int axisX = SensorManager.AXIS_X;
                    int axisY = SensorManager.AXIS_Y;
                    // Without an attached activity the screen is treated as unrotated.
                    Activity activity = getActivity();
                    int rotation = Surface.ROTATION_0;
                    if (activity != null) {
                        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
                        Display display = windowManager.getDefaultDisplay();
                        rotation = display.getRotation();
                    }
                    // Remap the axes so the azimuth follows the current screen orientation
                    switch (rotation) {
                        case Surface.ROTATION_0: {
                            axisX = SensorManager.AXIS_X;
                            axisY = SensorManager.AXIS_Y;
                            break;
                        }
                        case Surface.ROTATION_90: {
                            axisX = SensorManager.AXIS_Y;
                            axisY = SensorManager.AXIS_MINUS_X;
                            break;
                        }
                        case Surface.ROTATION_180: {
                            axisX = SensorManager.AXIS_MINUS_X;
                            axisY = SensorManager.AXIS_MINUS_Y;
                            break;
                        }
                        case Surface.ROTATION_270: {
                            axisX = SensorManager.AXIS_MINUS_Y;
                            axisY = SensorManager.AXIS_X;
                            break;
                        }

                    }
                    SensorManager.remapCoordinateSystem(R, axisX, axisY, outR);
                    // orientation[0] is the azimuth and orientation[2] the roll, both in radians.
                    SensorManager.getOrientation(outR, orientation);
                    azimut = Math.toDegrees(orientation[0]);
                    double roll = Math.toDegrees(orientation[2]);
                    // Device turned upside down: mirror the azimuth
                    if (roll < -90 || roll > 90) azimut = -azimut;
                }
            }
            // Example: a heading of 30 degrees turns the circle by -30 degrees, opposite to the
            // device's turn.
            circleView.setRotationAndRedraw(-azimut);
        }

    };

    /**
     * Smoothing weight: each new reading moves the stored value 5% of the way toward it.
     */
    static final float ALPHA = 0.05f;

    // Smooths sensor readings; the first reading is taken as is
    protected float[] lowPass( float[] input, float[] output ) {
        if ( output == null ) return input;

        // Example: stored 10 and reading 20 give 10 + 0.05 × 10 = 10.5. Output is updated in place
        // and returned, so the caller's field keeps the same array; input and output are expected
        // to have the same length.
        for ( int i=0; i<input.length; i++ ) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        circleView = new CircuralSatellitesView(getActivity());

        LinearLayout centerLayout = (LinearLayout)getView().findViewById(R.id.center);

        LinearLayout.LayoutParams params =new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the circle take the space left in the center container.
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        // Index 0 places the circle before any children already in the layout.
        centerLayout.addView(circleView, 0, params);
        LinearLayout bottomLayout = (LinearLayout)getView().findViewById(R.id.bottom);
        // The bottom container is optional; without it signalStrength stays null and
        // showSatellitesInformation skips the signal view.
        if (bottomLayout != null) {
            signalStrength = new SignalStrengthView(getActivity());
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            bottomLayout.addView(signalStrength, 0, params2);
        }
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor yields null on a device without that sensor.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_satellites_circle, container, false);
    }

    @Override
    public void onPause() {
        // Unregisters the listener from both sensors at once, so no heading updates arrive while
        // the fragment is paused.
        sensorManager.unregisterListener(sensorListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Settings are reloaded on every resume, before the rotation mode is chosen.
        circleView.resetAndGetSettings();
        if (readPointingNorthSetting()) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);

        } else {
            // With north-pointing off, no listener is registered and the circle stays at 0
            // rotation.
            circleView.setRotationAndRedraw(0);
        }

        super.onResume();
    }

    @Override
    protected void showSatellitesInformation() {
        // Does nothing, parent handling included, until the view exists and a list has arrived.
        if (satelitesList != null && circleView != null) {
            super.showSatellitesInformation();

            circleView.setSatellites(satelitesList);
            if (signalStrength != null) signalStrength.setSatellites(satelitesList);
        }
    }
}
