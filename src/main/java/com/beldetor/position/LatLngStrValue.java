/*
 * Holds a latitude and a longitude already formatted as display strings, in mutable public fields.
 */
package com.beldetor.position;

public class LatLngStrValue {

    public String latitude;
    public String longitude;

    public LatLngStrValue(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
