/*
 * Shows position, altitude, accuracy, speed, bearing, satellite counts and first-fix time as text,
 * updated through the OnGpsChange callbacks. Coordinates pass through FormatsConversion and units
 * through UnitsConverters. Each callback changes the views only while the fragment is visible.
 * Position texts and the first-fix string survive instance-state saves via onSaveInstanceState and
 * onActivityCreated. Position fields turn gray at start and when GPS stops, and turn dark again on
 * each new location.
 */
package com.beldetor.gps.fragments.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetor.astro.FormatsConversion;
import com.beldetor.gps.R;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.UnitsConverters;
import com.beldetor.other.SatellitesUtils;

import java.util.List;

public final class StatsFragmentTab extends Fragment implements OnGpsChange {
	/**
	 * Bundle keys for the displayed position texts and the first-fix string.
	 */
	private static String LATITUDE_KEY="LATITUDE_VALUE";
	private static String LONGITUDE_KEY="LONGITUDE_VALUE";
	private static String ALTITUDE_KEY="ALTITUDE_VALUE";
	private static String FIXTIME_KEY="FIXTIME_VALUE";
	private TextView longitudeValue;
	private TextView latitudeValue;
	private TextView altitudeValue;
	private TextView accuracyValue;
	private TextView speedValue;
	private TextView bearingValue;
	private TextView firstfixValue;
	private TextView satellitesValue;
	private TextView satellitesAllValue;
	/**
	 * Held apart from its TextView so setFirstFixTime can store it before the views exist.
	 */
	private String firstFix;

	private void setPositionStatsValues(String latitude, String longitude,
			String altitude) {
		latitudeValue.setText(latitude);
		longitudeValue.setText(longitude);
		altitudeValue.setText(altitude);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

		latitudeValue = (TextView) getView().findViewById(R.id.latitudevalue);
		longitudeValue = (TextView) getView().findViewById(R.id.longitudevalue);
		altitudeValue = (TextView) getView().findViewById(R.id.altitudevalue);
		accuracyValue = (TextView) getView().findViewById(R.id.accuracyvalue);
		speedValue = (TextView) getView().findViewById(R.id.speedvalue);
		bearingValue = (TextView) getView().findViewById(R.id.bearingvalue);
		satellitesValue = (TextView) getView().findViewById(R.id.satellitesinfoid);
		satellitesAllValue = (TextView) getView().findViewById(R.id.satellitesinfoid2);
		firstfixValue=(TextView) getView().findViewById(R.id.firstfix);
	
		Typeface.createFromAsset(getActivity().getAssets(),
				                "fonts/RobotoLightItalic.ttf");
		
		// The same font is applied to every field; only the three position fields also get
		// anti-aliased paint.
		Typeface fontType=Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");
			
				latitudeValue.setTypeface(fontType);
				latitudeValue.getPaint().setAntiAlias(true);
				longitudeValue.setTypeface(fontType);
				longitudeValue.getPaint().setAntiAlias(true);
				altitudeValue.setTypeface(fontType);
				altitudeValue.getPaint().setAntiAlias(true);
		
		accuracyValue.setTypeface(fontType);
		speedValue.setTypeface(fontType);
		bearingValue.setTypeface(fontType);
		satellitesValue.setTypeface(fontType);
		satellitesAllValue.setTypeface(fontType);
		firstfixValue.setTypeface(fontType);
		
		//is resuming?
		if (savedInstanceState!=null){
			// Restores the texts written by onSaveInstanceState; a key that was never saved yields
			// null.
			setPositionStatsValues(savedInstanceState.getString(LATITUDE_KEY), savedInstanceState.getString(LONGITUDE_KEY), savedInstanceState.getString(ALTITUDE_KEY));
			firstFix = savedInstanceState.getString(FIXTIME_KEY);
		}
		// Shows firstFix whether it was restored or set earlier through setFirstFixTime; it may
		// still be null.
		firstfixValue.setText(firstFix);
		
		// Fields start gray until the first location turns them dark.
		setFieldsGrayColor();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.layout_stats, container, false);
	}

	@Override
	public void onGpsSatellitesChanged(List list) {
		// While hidden, updates are dropped and the last shown counts remain. Fixed satellites are
		// counted by SatellitesUtils, and the total is the list size.
		if (isVisible()) {
		String satellitesFixed=String.valueOf(SatellitesUtils.numberOfFixedSatellites(list));
		satellitesValue.setText(satellitesFixed);
		satellitesAllValue.setText(String.valueOf(list.size()));	
		}

	}
	
	//called when GPS updates stop
	@Override
	public void onGpsStop(){
		// Accuracy, speed and bearing switch to the no-value text. Position fields keep their last
		// text but turn gray.
		if (isVisible()){
			setFieldsGrayColor();
			String message = getString(R.string.no_value);
			accuracyValue.setText(message);
		    speedValue.setText(message);
		    bearingValue.setText(message);
		    
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (isVisible()) {
			// Coordinates become degrees-minutes-seconds text. Altitude and accuracy are truncated
			// to whole meters before conversion, so 123.9 m becomes 123.
			String latitude = FormatsConversion.fromDec2DMS(location
					.getLatitude());
			String longitude = FormatsConversion.fromDec2DMS(location
					.getLongitude());
			UnitsConverters unitConverter = UnitsConverters
					.getInstance(getActivity().getApplicationContext());

			setPositionStatsValues(
					latitude,
					longitude,
					unitConverter.convertDistanceUnitFromMeters((int) location
							.getAltitude()));

			String accuracy = unitConverter
					.convertDistanceUnitFromMeters((int) location.getAccuracy());
			String speed = unitConverter.convertSpeedUnitFromMetersSecond(location.getSpeed());
			String noValue = getString(R.string.no_value);
			String bearing = noValue;

			// Bearing keeps the no-value text unless the fix carries a bearing.
			if (location.hasBearing()) {
				bearing = unitConverter.convertBearingUnitFromDegrees((int) location.getBearing());
			}

			accuracyValue.setText(accuracy);
			speedValue.setText(speed);
			bearingValue.setText(bearing);

			// Dark text marks the values as current, undoing the gray set at start or by
			// onGpsStop.
			setFieldsWhiteColor();
		}
	}
	
	//saving all values during e.g. rotation or pause
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		// Views are null if onActivityCreated has not run; only firstFix is saved then.
		if (latitudeValue !=null){
			savedInstanceState.putString(LATITUDE_KEY, latitudeValue.getText().toString());
			savedInstanceState.putString(LONGITUDE_KEY, longitudeValue.getText().toString());
			savedInstanceState.putString(ALTITUDE_KEY, altitudeValue.getText().toString());
		}	
		savedInstanceState.putString(FIXTIME_KEY, firstFix);
	}	
	
	/**
	 * Colors only the position and first-fix fields; accuracy, speed, bearing and satellite counts
	 * keep their color. Needs the views from onActivityCreated.
	 */
	public void setFieldsColor(int color){
		latitudeValue.setTextColor(color);
		longitudeValue.setTextColor(color);
		altitudeValue.setTextColor(color);
		firstfixValue.setTextColor(color);
	}
	
	public void setFieldsGrayColor(){
		setFieldsColor(Color.GRAY);
	}
	public void setFieldsWhiteColor(){
		// Sets the dark gray #282828, not white.
		setFieldsColor(Color.parseColor("#282828"));
	}
	
	/**
	 * Safe to call before the views exist: the value is stored and then shown by
	 * onActivityCreated.
	 */
	public void setFirstFixTime(String firstFixTime){
		firstFix=firstFixTime;
		if (firstfixValue!=null){
			firstfixValue.setText(firstFix);
		}
	}

}
