/*
 * Shows one location on a map screen. Callers launch it through startMapsActivity, which packs a
 * Location into a Bundle. onCreate reads that Location back, sets up the toolbar and asks for the
 * map asynchronously. onMapReady then passes the map to setUpMap, which sets controls, padding and
 * map type and, if a location arrived, centers on it and marks it. mCurrentLocation and mToolbar
 * are shared with that later callback, so onCreate assigns both before calling getMapAsync.
 */
package com.beldetor.gpsdata;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.beldetor.tools.ActivityStartTools;

import app.ui.map.MapType;

public class MapsActivity extends MyStyleActivity implements OnMapReadyCallback {

    private static final String KEY_LOCATION = "location";
    protected Location mCurrentLocation;

    private Toolbar mToolbar;

    /**
     * Draw map
     */
    private void setUpMap(GoogleMap map) {
        UiSettings mapUi = map.getUiSettings();
        mapUi.setAllGesturesEnabled(true);
        mapUi.setCompassEnabled(true);

        // Top padding equal to the toolbar height shifts the map's controls and camera center down
        // by that much; mToolbar is assigned in onCreate before getMapAsync, so it is set when
        // this runs.
        map.setPadding(0, mToolbar.getHeight(), 0, 0);

        mapUi.setMyLocationButtonEnabled(true);
        mapUi.setMapToolbarEnabled(true);
        mapUi.setZoomControlsEnabled(true);

        map.setMapType(MapType.MAP_TYPE_HYBRID.getValue());

        // With no passed location, the camera keeps the map's default view and no marker is added.
        if(mCurrentLocation!=null) {
            LatLng pos = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            // Zoom level 14, animated over 1000 ms, with no completion callback.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 14), 1000, null);

            map.addMarker(new MarkerOptions().position(pos));

        }
    }

    public static void startMapsActivity(Context ctx, Location location) {
        Bundle bargs = new Bundle();
        bargs.putParcelable(KEY_LOCATION, location);
        ActivityStartTools.startActivityWithArgs(ctx, MapsActivity.class, bargs);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Arguments are read from the "bundle_args" extra; if it is missing or holds no location,
        // mCurrentLocation stays null.
        Bundle bargs = getIntent().getBundleExtra("bundle_args");
        if(bargs!=null)
            mCurrentLocation = bargs.getParcelable(KEY_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColor = StyleUtilities.getColorFromTheme(this, R.attr.colorPrimaryDark);
            getWindow().setStatusBarColor(statusBarColor);
        }

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout must hold a SupportMapFragment with id mapcontainer; onMapReady is called
        // later with the ready map.
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapcontainer));

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        setUpMap(map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes the screen, and the item is still passed to the superclass.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
