// Stand-in for Google Maps (a map renderer backed by Google's service, which these machines cannot have).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
