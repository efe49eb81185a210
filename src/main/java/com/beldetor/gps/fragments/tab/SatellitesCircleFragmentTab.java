/*
 * Draws the satellites on a circular view that can turn with the device's compass heading, and
 * also feeds a signal-strength view and a satellite list. Accelerometer and magnetometer readings
 * are smoothed by lowPass and combined into a rotation matrix. That matrix is remapped to the
 * current screen rotation, and the resulting azimuth rotates the circle. onActivityCreated must
 * run before onResume, onPause or satellite updates, because it builds the views and looks up the
 * sensor manager that they all use.
 */
package com.beldetor.gps.fragments.tab;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldetor.gps.R;
import com.beldetor.gps.fragments.SatellitesAccurracyFragment;
import com.beldetor.gps.fragments.SatellitesAdapter;
import com.beldetor.gps.views.CircuralSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;

public final class SatellitesCircleFragmentTab extends SatellitesAccurracyFragment {
	/**
	 * Keys in the default shared preferences; both settings count as enabled when they were never
	 * stored.
	 */
	private static final String PREFERENCE_NORTH = "preference_box_north";
	private static final String PREFERENCE_SCALE = "preference_box_scale";
	double azimut;
	CircuralSatellitesView circleView;
	private SatellitesAdapter adapter;

	Sensor accelerometer;
	Sensor magnetometer;
	float[] gravityValues;
	float[] geomagneticValues;

	private SensorManager sensorManager;
	private ListView list;
	private SignalStrengthView signalStrength;

	/**
	 * Weight of each new sample in lowPass: smaller values smooth more but follow changes more
	 * slowly.
	 */
	static final float ALPHA = 0.05f; // low-pass filter smoothing factor

	private boolean readPointingNorthSetting() {
		SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		return prefs.getBoolean(PREFERENCE_NORTH, true);
	}

	private boolean readSignalScaleVisibilitySetting() {
		SharedPreferences prefs;
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		return prefs.getBoolean(PREFERENCE_SCALE, true);
	}

	/**
	 * Exponential smoothing done in place: each element moves 5% of the way toward the input, so
	 * an output of 10 and an input of 20 give 10 + 0.05 × 10 = 10.5. When output is null the input
	 * array itself becomes the state, so the first reading seeds the filter. Callers pass a clone,
	 * so the stored state is a separate array from event.values.
	 */
	protected float[] lowPass(float[] input, float[] output) {
		if (output == null)
			return input;

		for (int i = 0; i < input.length; i++) {
			output[i] = output[i] + ALPHA * (input[i] - output[i]);
		}
		return output;
	}

	/**
	 * Registered for both sensors. Each event updates only its own smoothed vector, and a heading
	 * is computed once both vectors exist.
	 */
	private SensorEventListener sensorListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				gravityValues = lowPass(event.values.clone(), gravityValues);
			}
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				geomagneticValues = lowPass(event.values.clone(), geomagneticValues);
			}

			// Until each sensor has reported at least once, azimut keeps its previous value, which
			// is 0 at start.
			if (gravityValues != null && geomagneticValues != null) {

				float R[] = new float[9];
				float I[] = new float[9];
				// If no matrix can be built from these readings, azimut is left unchanged.
				boolean success = SensorManager.getRotationMatrix(R, I, gravityValues, geomagneticValues);
				if (success) {
					float outR[] = new float[9];
					// Copy of R used as the input to the remap; outR receives the remapped matrix.
					float rotation[] = { R[0], R[1], R[2], R[3], R[4], R[5], R[6], R[7], R[8] };
					float inRotationVector[] = new float[9];

					// With no attached activity, the display is treated as unrotated (ROTATION_0).
					Activity activity = getActivity();
					int orientation = (activity != null ? ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
							.getDefaultDisplay().getRotation() : Surface.ROTATION_0);

					int axisX = SensorManager.AXIS_X;
					int axisY = SensorManager.AXIS_Y;
					// Aligns sensor axes with screen axes so the heading follows the displayed
					// orientation. At ROTATION_90, for example, screen X is device Y and screen Y
					// is device minus X. ROTATION_0 keeps the default axes.
					switch (orientation) {
					case Surface.ROTATION_270:
						axisX = SensorManager.AXIS_MINUS_Y;
						axisY = SensorManager.AXIS_X;
						break;
					case Surface.ROTATION_180:
						axisX = SensorManager.AXIS_MINUS_X;
						axisY = SensorManager.AXIS_MINUS_Y;
						break;
					case Surface.ROTATION_90:
						axisX = SensorManager.AXIS_Y;
						axisY = SensorManager.AXIS_MINUS_X;
						break;
					}

					// remap device coordinates to match the screen rotation
					SensorManager.remapCoordinateSystem(rotation, axisX, axisY, outR);

					// getOrientation fills azimuth, pitch and roll in radians; only azimuth and
					// roll are used here.
					float values[] = new float[3];
					SensorManager.getOrientation(outR, values);
					azimut = Math.toDegrees(values[0]);

					double roll = Math.toDegrees(values[2]);
					// Beyond ±90° of roll the device is turned over, so the sign of the azimuth is
					// inverted.
					if (roll < -90 || roll > 90) {
						azimut = -azimut;
					}
				}
			}
			// Rotates by minus the heading, so the drawing turns against the device. This runs on
			// every event, including events that left azimut unchanged.
			circleView.setRotationAndRedraw(-azimut);
		}

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both custom views use the application context and are inserted at index 0 of their
		// containers.
		circleView = new CircuralSatellitesView(getActivity().getApplicationContext());
		LinearLayout compassLayout = (LinearLayout) getView().findViewById(R.id.compassLayout);

		LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		paramsLayout.weight = 1.0f;
		paramsLayout.gravity=Gravity.CENTER;
		compassLayout.addView(circleView, 0, paramsLayout);
		

		LinearLayout signalStrengthLayout = (LinearLayout) getView().findViewById(R.id.signalStrength);
		// The layout may lack this container. signalStrength then stays null, and
		// showSatellitesInformation skips it.
		if (signalStrengthLayout != null) {
			signalStrength = new SignalStrengthView(getActivity().getApplicationContext());
			LinearLayout.LayoutParams paramslabel = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			signalStrengthLayout.addView(signalStrength, 0, paramslabel);
		}
		// Sensors are only looked up here. onResume registers them, and only when the
		// pointing-north setting is on.
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		

		list = (ListView) getView().findViewById(R.id.satellitesList);
		adapter = new SatellitesAdapter(getActivity());
		list.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onPause() {
		// Stops updates from both sensors; relies on sensorManager having been set in
		// onActivityCreated.
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}

	/* Request sensor updates when resumed */
	@Override
	public void onResume() {
		// With the setting off, no sensors are registered and the circle stays fixed at rotation
		// 0.
		if (readPointingNorthSetting()) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		} else {
			circleView.setRotationAndRedraw(0);
		}
		if (readSignalScaleVisibilitySetting()) {
		}
		super.onResume();
	}

	@Override
	protected void showSatellitesInformation() {
		// Updates arriving before onActivityCreated has built the views, or before any list
		// exists, are ignored.
		if (satelitesList == null || circleView == null)
			return;
		super.showSatellitesInformation();
		// Send satellite list to compass widget:
		circleView.setSatellites(satelitesList);
		if (signalStrength != null)
			signalStrength.setSatellites(satelitesList);
		// adapter is set in the same onActivityCreated call as circleView, so the null check above
		// covers it too.
		adapter.setSatellites(satelitesList);

	}

}
