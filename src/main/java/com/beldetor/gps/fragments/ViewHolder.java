/*
 * Caches the child views of one satellite row, kept in the row's tag so SatellitesAdapter finds
 * them again when the row is recycled.
 */
package com.beldetor.gps.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.gps.views.SignalView;

public class ViewHolder {
    public TextView featuresEphe;
    public SignalView signalBar;
    public TextView name;
    public TextView type;
    public TextView signal;
    public TextView elevationValue;
    public TextView azimuthValue;
    public ImageView fixedValue;
    public TextView featuresAlmanac;
}
