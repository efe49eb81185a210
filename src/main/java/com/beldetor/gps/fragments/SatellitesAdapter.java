/*
 * List adapter that draws one row per GpsSatellite. Each row shows a fix icon, a signal bar with
 * the SNR, the PRN with a constellation label, and the azimuth and elevation in whole degrees.
 * Rows are recycled through a ViewHolder kept in the view's tag. setSatellites swaps in a new
 * backing list and tells the list view to redraw. Every row is disabled, so the list is display
 * only.
 */
package com.beldetor.gps.fragments;

import android.content.Context;
import android.location.GpsSatellite;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.gps.R;
import com.beldetor.gps.views.SignalView;

import java.util.ArrayList;
import java.util.List;

public class SatellitesAdapter extends BaseAdapter {

    private List<GpsSatellite> satelitesList;
    private Context context;

    public SatellitesAdapter(Context context) {
        this.context = context;
        satelitesList = new ArrayList<GpsSatellite>();
    }

    /**
     * Together with isEnabled, this makes every row non-clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return satelitesList.size();
    }

    @Override
    public Object getItem(int index) {
        return satelitesList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up only when there is no recycled view; the
        // holder is kept in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.content_satellites_signal_row, null);

            holder.name = (TextView) convertView.findViewById(R.id.sat_name);
            holder.type = (TextView) convertView.findViewById(R.id.sat_type);

            holder.signal = (TextView) convertView
                    .findViewById(R.id.sat_signal_row_value);

            holder.azimuthValue = (TextView) convertView
                    .findViewById(R.id.azimuth_row_value);
            holder.fixedValue = (ImageView) convertView
                    .findViewById(R.id.fixed_row_value);
            holder.elevationValue = (TextView) convertView
                    .findViewById(R.id.elevation_row_value);
            holder.signalBar = (SignalView) convertView
                    .findViewById(R.id.sat_signal_bar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list must not be null, because getCount and this call read it directly.
        GpsSatellite satellite = satelitesList.get(position);

        if (satellite.usedInFix()) {
            holder.fixedValue
                    .setImageResource(R.drawable.ic_action_satellite_);
        } else {
            holder.fixedValue
                    .setImageResource(R.drawable.ic_broken_satellite_25141);
        }
        // The raw SNR drives the bar.
        holder.signalBar.setStrength(satellite.getSnr());
        String constellationType;

        // PRNs 65 to 88 belong to GLONASS satellites
        int prn = satellite.getPrn();
        // Any PRN outside 65–88 is labelled GPS; for example, 70 is GLONASS and 12 is GPS.
        if (prn >= 65 && prn <= 88) {
            constellationType = "GLONASS";
        } else {
            constellationType = "GPS";
        }

        holder.type.setText(constellationType);
        holder.name.setText(String.valueOf(satellite.getPrn()));
        // The casts drop fractions, so an SNR of 34.7 shows as 34 and an azimuth of 181.9 shows as
        // 181°.
        holder.signal.setText(String.valueOf((int) satellite.getSnr()));
        holder.azimuthValue.setText((int) satellite.getAzimuth() + "\u00b0");
        holder.elevationValue.setText((int) satellite.getElevation() + "\u00b0");

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Keeps the given list itself, not a copy, then triggers a redraw.
     */
    public void setSatellites(List<GpsSatellite> satelitesList) {
        this.satelitesList = satelitesList;
        this.notifyDataSetChanged();
    }
}
