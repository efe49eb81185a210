/*
 * Lists satellites in a ListView filtered by two spinners: one for whether a satellite is used in
 * the fix, one for GPS versus GLONASS by PRN range. Each satellite update is stored in
 * satelitesList and, only while the fragment is visible, filtered into the adapter. A spinner
 * change updates fixType or gpsType and replays the stored list through the same path. Location
 * and stop callbacks have no effect.
 */
package com.beldetor.gps.fragments;

import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetor.gps.R;
import com.beldetor.gpsdata.OnGpsChange;

import java.util.ArrayList;
import java.util.List;

public final class SatellitesListFragment extends Fragment implements OnGpsChange, AdapterView.OnItemSelectedListener {
    /**
     * Raw list of GpsSatellite objects, replaced by each update.
     */
    List satelitesList = new ArrayList();
    private ListView list;
    private TextView emptyView;
    private SatellitesAdapter adapter;
    private Spinner fixSpinner;
    private Spinner typeSpinner;
    private FixType fixType = FixType.All;
    private GpsType gpsType = GpsType.All;

    /**
     * Builds a new list and leaves the input unchanged; a null input gives an empty list. Each
     * element must be a GpsSatellite or the cast throws. Example: with Fixed and Gps, a satellite
     * with PRN 70 that is used in the fix passes the first check and is dropped by the second.
     */
    public List filterSatellites(FixType fixFilter, GpsType gpsFilter, List list) {
        List filtered = new ArrayList();
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                GpsSatellite gpsSat = (GpsSatellite)list.get(i);
                switch (fixFilter) {
                    case Fixed:
                        // continue inside the switch skips to the next satellite in the for loop,
                        // not just out of the switch; All matches no case and keeps every
                        // satellite.
                        if (!gpsSat.usedInFix()) continue;
                        break;
                    case NotFixed:
                        if (gpsSat.usedInFix()) continue;
                        break;
                }
                // PRNs 65-88 belong to GLONASS satellites
                switch (gpsFilter) {
                    case Glonass:
                        int prn = gpsSat.getPrn();
                        if (prn < 65 || prn > 88) continue;
                        break;
                    case Gps:
                        prn = gpsSat.getPrn();
                        if (prn >= 65 && prn <= 88) continue;
                        break;
                }
                filtered.add(gpsSat);
            }
        }
        return filtered;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        list = (ListView) getView().findViewById(R.id.satelittesList);
        emptyView = (TextView) getView().findViewById(R.id.emptyView);
        fixSpinner = (Spinner) getView().findViewById(R.id.spinner1);
        typeSpinner = (Spinner) getView().findViewById(R.id.spinner2);
        // The item order must match the position mapping in onItemSelected: 0 for all, 1 for
        // fixed, 2 for not fixed.
        if (fixSpinner != null) {
            List spinnerArray = new ArrayList();
            spinnerArray.add("Fix");
            spinnerArray.add("Fixed");
            spinnerArray.add("No fix");
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, spinnerArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fixSpinner.setAdapter(adapter);
            fixSpinner.setOnItemSelectedListener(this);
        }
        // The item order matches onItemSelected: 0 for both systems, 1 for GPS, 2 for GLONASS.
        if (typeSpinner != null) {
            List spinnerArray = new ArrayList();
            spinnerArray.add(getString(R.string.gps_glonass));
            spinnerArray.add("GPS");
            spinnerArray.add("GLONASS");
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, spinnerArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(adapter);
            typeSpinner.setOnItemSelectedListener(this);
        }
        adapter = new SatellitesAdapter(getActivity());
        list.setAdapter(adapter);
        // The empty view shows whenever the filtered list has no items.
        list.setEmptyView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_satellites, container, false);
    }

    @Override
    public void onGpsSatellitesChanged(List satelites) {
        this.satelitesList = satelites;
        // Updates that arrive while the fragment is hidden are stored but not shown; they appear
        // on the next update or spinner change made while it is visible.
        if (this.isVisible()) {
            List satsFiltered = filterSatellites(fixType, gpsType, satelites);
            adapter.setSatellites(satsFiltered);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onGpsStop() {
        if (this.isVisible()) {

        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Both spinners share this listener, and the parent id tells which filter changed; any
        // position past 1 selects the third option.
        switch (parent.getId()) {
            case R.id.spinner1: {
                if (position == 0) {
                    fixType = FixType.All;
                } else if (position == 1) {
                    fixType = FixType.Fixed;
                } else {
                    fixType = FixType.NotFixed;
                }
                break;
            }
            case R.id.spinner2: {
                if (position == 0) {
                    gpsType = GpsType.All;
                } else if (position == 1) {
                    gpsType = GpsType.Gps;
                } else {
                    gpsType = GpsType.Glonass;
                }
                break;
            }
        }
        // Re-filters the last received list right away instead of waiting for a new update.
        onGpsSatellitesChanged(satelitesList);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    enum FixType {All, Fixed, NotFixed}
    enum GpsType {All, Gps, Glonass}
}
