/*
 * Shows satellite signal strengths in one view that fills the center container of the layout the
 * circle fragment also inflates, and passes each satellite list to that view.
 */
package com.beldetor.gps.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldetor.gps.R;
import com.beldetor.gps.views.SignalStrengthView;

public final class SignalStrengthFragment extends SatellitesAccurracyFragment {

    private SignalStrengthView satellitesView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        satellitesView = new SignalStrengthView(getActivity());

        // Weight 1 with match_parent makes the view fill the center container, and index 0 places
        // it before any existing children.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        ((ViewGroup)getView().findViewById(R.id.center)).addView(satellitesView, 0, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_satellites_circle, container, false);
    }

    @Override
    protected void showSatellitesInformation() {
        // Does nothing, parent handling included, until the view exists and a list is present.
        if (satelitesList != null && satellitesView != null) {

            super.showSatellitesInformation();

            satellitesView.setSatellites(satelitesList);
        }
    }
}
