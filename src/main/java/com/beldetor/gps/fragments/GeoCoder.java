/*
 * Looks up coordinates for a free-text address on a background thread and shows them on the
 * GeocodingFragment that started it. onPreExecute shows the progress bar and disables the convert
 * button. doInBackground asks the platform Geocoder for up to five matches and falls back to
 * MyGeocoder when there is no match or the call throws. Only the first match's latitude and
 * longitude are kept, as a two-element list. onPostExecute re-enables the button and either
 * renders that position or shows a toast chosen by the result type.
 */
package com.beldetor.gps.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.beldetor.gps.R;
import com.beldetor.other.MyGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GeoCoder extends AsyncTask<String, Void, GeocodeResult> {
    final GeocodingFragment fragment;

    GeoCoder(GeocodingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Returns a result whose type is the default Success and whose results stay null when nothing
     * matches. Its exceptions propagate to the caller, which maps them to result types.
     */
    private GeocodeResult getFromMyGeocoder(String address)
            throws MyGeocoder.LimitExceededException, IOException {
        MyGeocoder mygeocoder = new MyGeocoder(
                fragment.getActivity());
        GeocodeResult resultObject = new GeocodeResult();
        List<Address> addresses = mygeocoder.getFromLocationName(address, 5);
        if (addresses == null || addresses.size() < 1)
            return resultObject;

        Address a = addresses.get(0);
        List<Double> resultsList = new ArrayList<>();
        resultsList.add(a.getLatitude());
        resultsList.add(a.getLongitude());
        resultObject.results = resultsList;
        return resultObject;
    }

    @Override
    protected GeocodeResult doInBackground(String... address) {
        // Only the first argument is read.
        String addressValue = address[0];
        GeocodeResult resultObject = new GeocodeResult();
        // Success with null results later means the address was not found, not that the lookup
        // worked.
        resultObject.type = GeocodeResultType.Success;
        List<Address> addressList;

        Geocoder geocoder = new Geocoder(
                fragment.getActivity());
        try {
            addressList = geocoder.getFromLocationName(addressValue, 5);
            if (addressList != null && addressList.size() >= 1) {
                Address a = addressList.get(0);
                List<Double> resultsList = new ArrayList<>();
                resultsList.add(a.getLatitude());
                resultsList.add(a.getLongitude());
                resultObject.results = resultsList;
            } else {
                // The whole object is replaced, so the type becomes the new object's default
                // Success.
                resultObject = getFromMyGeocoder(addressValue);
            }
        } catch (Exception e) {
            // the system geocoder failed, fall back to the own geocoder
            resultObject.type = GeocodeResultType.ConnectionProblem;
            // ConnectionProblem is set first, so it survives an IOException from this second
            // attempt. A successful attempt replaces the object and resets the type. A failure
            // thrown by the fallback at the earlier call also lands in this catch, so the fallback
            // then runs a second time.
            try {
                resultObject = getFromMyGeocoder(addressValue);
            } catch (IOException e1) {
            } catch (MyGeocoder.LimitExceededException e1) {
                resultObject.type = GeocodeResultType.LimitExceeded;
            }
        }
        return resultObject;
    }

    @Override
    protected void onPostExecute(GeocodeResult resultObject) {
        // A fragment detached during the lookup has no screen left to show the result on.
        if (fragment.getActivity() == null) {
            return;
        }
        // All three enum values are handled by the switch below, so a real string id always
        // replaces this 0.
        int messageId = 0;
        fragment.convertProgress
                .setVisibility(View.INVISIBLE);
        fragment.convertButton
                .setEnabled(true);

        // Non-null results always hold latitude at index 0 and longitude at index 1.
        if (resultObject.results != null) {
            fragment.mPosition
                    = new LatLng(resultObject.results.get(0), resultObject.results.get(1));
            fragment.renderPositionLatLonAlt(fragment.mPosition);
        } else {
            // For example, Success with null results shows address_could_not_be_found.
            switch (resultObject.type) {
                case Success:
                    messageId = R.string.address_could_not_be_found;
                    break;
                case ConnectionProblem:
                    messageId = R.string.geocoder_connection_problem;
                    break;
                case LimitExceeded:
                    messageId = R.string.geocoder_limit_exceeded;
                    break;
            }
            Toast.makeText(fragment.getActivity(), messageId,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground. Disabling the button keeps a second
        // lookup from starting while this one runs.
        super.onPreExecute();
        fragment.convertProgress
                .setVisibility(View.VISIBLE);
        fragment.convertButton
                .setEnabled(false);
    }

}
