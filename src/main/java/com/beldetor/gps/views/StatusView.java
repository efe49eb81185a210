/*
 * Status strip inflated from a layout that shows the GPS state as text and as a coloured panel.
 * Clicking any of its three views opens the system location settings. Each of the three setters
 * sets the panel colour and puts the same string in both text views.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.gpsdata.R;

public class StatusView extends LinearLayout implements View.OnClickListener {
	
	private TextView statusView;
	private TextView statusCaption;
	


	public StatusView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.status_layout, this);
		statusView = (TextView)findViewById(R.id.fillerPanel);
		statusCaption=(TextView)findViewById(R.id.statusFontView);
		statusView.setOnClickListener(this);
		statusCaption.setOnClickListener(this);
		findViewById(R.id.statusBar).setOnClickListener(this);

		}
	
	
	/**
	 * Starts the platform's location source settings screen from the clicked view's context.
	 */
	public void onClick(View v) {
		Context context = v.getContext();
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
	
	public void setGpsConnected(){
		// Opaque ARGB colours are used: green here, red for GPS turned off and yellow for waiting.
		statusView.setBackgroundColor(0xFF00FF00);
		String status = getResources().getString(R.string.status_ok);
		statusView.setText(status);
		statusCaption.setText(status);
	}
	
	public void setGpsTurnedOff(){
		statusView.setBackgroundColor(0xFFFF0000);
		String status = getResources().getString(R.string.gps_turned_off);
		statusView.setText(status);
		statusCaption.setText(status);
	}
	
	public void setGpsWaiting(){
		statusView.setBackgroundColor(0xFFFFFF00);
		String status = getResources().getString(R.string.status_wait);
		statusView.setText(status);	
		statusCaption.setText(status);
	}
	

}
