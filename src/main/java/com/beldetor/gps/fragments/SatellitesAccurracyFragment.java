/*
 * Abstract base for fragments that show how many satellites are visible and how many are used in
 * the fix. accuracyValue holds the used-in-fix count and shows "-" until the first satellite list.
 * onGpsSatellitesChanged stores the list and refreshes both rows. onActivityCreated refreshes too,
 * so a list that arrived before the views existed still gets shown. Subclass layouts must contain
 * both row value ids.
 */
package com.beldetor.gps.fragments;

import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.beldetor.gps.R;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.other.SatellitesUtils;

import java.util.List;

public abstract class SatellitesAccurracyFragment extends Fragment implements
        OnGpsChange {

    protected TextView accuracy;

    protected TextView allSatellites;
    protected String accuracyValue = "-";
    protected List<GpsSatellite> satelitesList;

    private void refreshInformations() {
        // Order matters: showSatellitesInformation updates accuracyValue, which
        // showAccuracyInformation then displays.
        showSatellitesInformation();
        showAccuracyInformation();
    }

    /**
     * Callbacks can come before onActivityCreated has found the view.
     */
    private void showAccuracyInformation() {
        if (accuracy != null) {
            accuracy.setText(accuracyValue);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        allSatellites = (TextView) getView()
                .findViewById(R.id.sattelites_number_row_value);
        accuracy = (TextView) getView().findViewById(
                R.id.sattelites_accuracy_row_value);

        refreshInformations();
    }

    @Override
    public void onGpsSatellitesChanged(List satellites) {
        satelitesList = satellites;
        refreshInformations();
    }

    @Override
    public void onGpsStop() {
        // Shows the last computed value again without changing it.
        showAccuracyInformation();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Also recomputes accuracyValue as a side effect. For example, 9 satellites with 6 used in the
     * fix set the count to "9" and accuracyValue to "6".
     */
    protected void showSatellitesInformation() {
        if (satelitesList != null) {
            String count = String.valueOf(satelitesList.size());
            accuracyValue = String.valueOf(SatellitesUtils
                    .numberOfFixedSatellites(satelitesList));
            allSatellites.setText(count);
        }
    }

}
