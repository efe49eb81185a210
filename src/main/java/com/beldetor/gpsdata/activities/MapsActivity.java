/*
 * Shows a hybrid Google map and, when the activity was started with a coordinate, animates to it
 * and places a marker. The static launch methods pack a LatLng into a Bundle under "location" and
 * start this activity. onCreate reads that entry back from the intent's "bundle_args" extra, sets
 * up the toolbar, and requests the map asynchronously. When the map is ready, onMapReady hands it
 * to configureMap, which uses the toolbar and location fields that onCreate has filled in.
 */
package com.beldetor.gpsdata.activities;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beldetor.gpsdata.StyleUtilities;
import com.beldetor.tools.ActivityStartTools;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.beldetor.gpsdataplus.R;

import app.ui.map.MapType;

public class MapsActivity extends ThemedActivity implements OnMapReadyCallback {

    private Toolbar toolbar;
    /**
     * Null when the intent carried no arguments; the map then opens with no marker and no camera
     * move.
     */
    protected LatLng location;

    private void configureMap(GoogleMap googleMap) {

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setCompassEnabled(true);

        // A top padding equal to the toolbar's height keeps the map's controls and camera center
        // out from under the toolbar.
        googleMap.setPadding(0, toolbar.getHeight(), 0, 0);

        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setMapToolbarEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        googleMap.setMapType(MapType.MAP_TYPE_HYBRID.getValue());

        if (location != null) {

            LatLng point = new LatLng(location.latitude, location.longitude);

            // Zoom 14 with a 1000 ms animation and no completion callback.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(point,14.0f);
            googleMap.animateCamera(update,1000,null);

            MarkerOptions marker = new MarkerOptions();
            marker.position(point);

            googleMap.addMarker(marker);

        }

    }

    public static void launchFromLocation(Context context,
                        Location location) {
        launchAtLatLng(context,
                new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * The key "location" must match the key onCreate reads.
     */
    public static void launchAtLatLng(Context context, LatLng latLng) {

        Bundle arguments = new Bundle();
        arguments.putParcelable("location", latLng);
        ActivityStartTools.startActivityWithArgs(context, MapsActivity.class, arguments);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        configureMap(googleMap);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);

        // A missing "bundle_args" extra leaves location null, and that case is handled in
        // configureMap.
        Bundle fromIntent = getIntent().getBundleExtra("bundle_args");

        if (fromIntent != null) {
            location = fromIntent.getParcelable("location");
        }

        // setStatusBarColor exists only from Lollipop on, so earlier versions keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = StyleUtilities.getColorFromTheme(this, R.attr.map_toolbar_color);
            getWindow().setStatusBarColor(color);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later with the map, after onCreate has already assigned toolbar.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
