/*
 * Holds UTM easting, northing and zone number as formatted strings in mutable public fields.
 */
package com.beldetor.position;

public class UTMStrValue {

    public String easting;
    public String northing;
    public String zone;

    public UTMStrValue(String easting, String northing, String zone) {
        this.easting = easting;
        this.northing = northing;
        this.zone = zone;
    }
}
