package com.beldetor.other;

import android.content.Context;
import android.location.Address;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the client of the online geocoding service, which cannot be had here: every lookup
 * finds nothing (null, as its callers read "not found").
 */
public class MyGeocoder {

    public MyGeocoder(Context context) {
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults)
            throws LimitExceededException, IOException {
        return null;
    }

    public List<Address> getFromLocationName(String locationName, int maxResults)
            throws LimitExceededException, IOException {
        return null;
    }

    /**
     * The service's answer when its lookup quota is used up.
     */
    public static class LimitExceededException extends Exception {
    }
}
