/*
 * Holds one geocoding outcome: a latitude/longitude pair, or null results plus a reason.
 */
package com.beldetor.gps.fragments;

import java.util.List;

class GeocodeResult {
    List<Double> results;
    GeocodeResultType type = GeocodeResultType.Success;
}
