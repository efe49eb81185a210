/*
 * Shows live GPS statistics: position, altitude, accuracy, speed, bearing, satellite counts and
 * first-fix time. It also offers copy, share and show-on-map actions for the current position.
 * onCreateView builds the row holders and finds the floating buttons. onActivityCreated wires the
 * views and restores saved state. onResume builds the position renderer from UnitsConverters and
 * renders any held location. Later GPS callbacks update mCurrentLocation and redraw, but only
 * while the fragment is visible. Values are drawn gray until a fix arrives, white while fixes come
 * in, and gray again after onGpsStop.
 */
package com.beldetor.gps.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.beldetor.gps.fragments.rows.DataRow;
import com.beldetor.gps.fragments.rows.DataRowUtils;
import com.beldetor.gps.fragments.rows.DataRowsSet;
import com.beldetor.gps.fragments.rows.PositionFormRenderer;
import com.beldetor.gpsdata.MapsActivity;
import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.StyleUtilities;
import com.beldetor.gpsdata.UnitsConverters;
import com.beldetor.other.SatellitesUtils;
import com.beldetor.tools.ToastUtils;

import java.util.List;

public final class StatsFragment extends Fragment implements OnGpsChange {

    private TextView accuracyValue, speedValue, bearingValue, satellitesValue,
            satellitesAllValue, firstfixValue;

    /**
     * Set through setFirstFixTime, possibly before the views exist, and applied to firstfixValue
     * in onActivityCreated; kept across recreation by FIXTIME_KEY.
     */
    private String firstFix;

    // Values of Lat / Lon / Altitude
    protected DataRow rowAltitude;
    /**
     * The three position rows; whichever renderer mRenderer holds reuses them and decides their
     * captions and visibility.
     */
    protected DataRowsSet mRowsSet;


    /**
     * Rebuilt on every onResume, so it is null until the first resume; copy and share rely on it
     * being set.
     */
    protected PositionFormRenderer mRenderer;

    // current GPS location handled by this fragment
    protected Location mCurrentLocation;

    // Floating action button
    protected FloatingActionMenu actionButton;

    /**
     * Resolved from theme attributes in onActivityCreated: normalColor tints the label icons, and
     * valuesColor is the text color for live values.
     */
    int normalColor, valuesColor;

    /**
     * Bundle keys shared by onSaveInstanceState and onActivityCreated; both sides must use the
     * same key.
     */
    private static String LOCATION_KEY = "LOCATION_VALUE";
    private static String FIXTIME_KEY = "FIXTIME_VALUE";


    private void createRenderer(DataRowsSet rowsSet) {
        // Asks UnitsConverters for the renderer matching its settings, then calls prepareForm to
        // set row captions and visibility before any value is written.
        UnitsConverters converters = UnitsConverters.getInstance(getActivity().getApplicationContext());
        mRenderer = converters.createRenderer(getActivity(), rowsSet);
        mRenderer.prepareForm();

        // Populate calculated values to used renderer if we have them
        if (mCurrentLocation != null) {
            renderPositionLatLonAlt(converters, mCurrentLocation);
        }
    }

    protected FloatingActionButton copyToClipBtn, shareBtn, showOnMapBtn;

    protected FloatingActionMenu fabMenu;


    /**
     * Returns null when no fix has been received yet; the callers turn that into the "not
     * available" toast.
     */
    final String getTextToCopyOrShare() {
        String s = null;
        if (mCurrentLocation != null) {
            s = mRenderer.createShareCopyStr(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());
        }
        return s;
    }


    private void renderPositionLatLonAlt(UnitsConverters converters, Location location) {
        // converted content
        String sAltitude = converters.convertDistanceUnitFromMeters((int)mCurrentLocation.getAltitude());

        // Render content
        rowAltitude.setValue(sAltitude);

        // The renderer converts latitude and longitude to its own format and writes the result
        // into the shared rows.
        mRenderer.convertAndRender(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
    }

    /**
     * Called when the activity is created
     *
     * @param savedInstanceState
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // normalColor tints the label icons below; valuesColor is what setFieldsWhiteColor applies
        // once live values arrive.
        normalColor = StyleUtilities.getColorFromTheme(getActivity(), R.attr.default_text_color);
        valuesColor = StyleUtilities.getColorFromTheme(getActivity(), R.attr.val_white);

        // getView() returns the layout built in onCreateView, which runs before this callback.
        accuracyValue = (TextView) getView().findViewById(R.id.accuracy_value);
        speedValue = (TextView) getView().findViewById(R.id.speed_value);

        bearingValue = (TextView) getView().findViewById(R.id.bearing_value);

        TextView timeTxtView = (TextView) getView().findViewById(R.id.time_value);
        satellitesValue = (TextView) getView().findViewById(R.id.satellites_value);
        satellitesAllValue = (TextView) getView().findViewById(R.id.satellites_all_value); //Number of all satellites
        firstfixValue = (TextView) getView().findViewById(R.id.first_fix_value); //First fix value
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLightItalic.ttf");
        // Only the thin typeface is kept; it is applied to the position rows and every value view
        // below.
        Typeface thinTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoThin.ttf");


        mRowsSet.setTypeface(thinTypeface);
        timeTxtView.setTypeface(thinTypeface);
        accuracyValue.setTypeface(thinTypeface);
        speedValue.setTypeface(thinTypeface);
        bearingValue.setTypeface(thinTypeface);
        satellitesValue.setTypeface(thinTypeface);
        satellitesAllValue.setTypeface(thinTypeface);
        firstfixValue.setTypeface(thinTypeface);
        // Restores the location before onResume runs, so createRenderer can render it right away.
        if (savedInstanceState != null) {
            mCurrentLocation = savedInstanceState.getParcelable(LOCATION_KEY);
            firstFix = savedInstanceState.getString(FIXTIME_KEY);
        }
        firstfixValue.setText(firstFix);

        // Starts gray because the values are not live until onLocationChanged switches them to
        // white.
        setFieldsGrayColor();
        rowAltitude.setCaption(R.string.position_alt);

        TextView accuracyLabel = (TextView) getView().findViewById(R.id.accuracy_label);
        TextView speedLabel = (TextView) getView().findViewById(R.id.speed_label);
        TextView firstfixLabel = (TextView) getView().findViewById(R.id.first_fix_label);
        TextView satellitesLabel = (TextView) getView().findViewById(R.id.satellites_label);
        TextView bearingLabel = (TextView) getView().findViewById(R.id.bearing_label);
        TextView timeLabel = (TextView) getView().findViewById(R.id.time_label);



        //Changing color for labels icons
        accuracyLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        speedLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        firstfixLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        satellitesLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        bearingLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
        timeLabel.getCompoundDrawables()[0].setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);






        // The floating buttons were taken from the activity's view tree in onCreateView, so their
        // listeners are reattached each time the fragment's activity is created.
        copyToClipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = getTextToCopyOrShare();
                fabMenu.close(false);
                if (text != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is "position"; the toast shows the same text that went to the
                    // clipboard.
                    ClipData clip = ClipData.newPlainText("position", getTextToCopyOrShare());
                    clipboard.setPrimaryClip(clip);

                    ToastUtils.show(getActivity(), text);
                } else {
                    ToastUtils.show(getActivity(), R.string.position_share_copy_na);
                }

            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = getTextToCopyOrShare();
                // The menu is closed only when there is something to share; with no fix it stays
                // open and a toast explains why.
                if (text != null) {
                    fabMenu.close(false);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.setType("text/plain");
                    // Sends plain text through ACTION_SEND wrapped in a chooser, so the user picks
                    // the receiving app.
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.position_share_with)));
                } else {
                    ToastUtils.show(getActivity(), R.string.position_share_copy_na);
                }
            }
        });

        showOnMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fabMenu.close(false);
                if (mCurrentLocation != null) {
                    // Passes the last held fix as is, in raw coordinates, independent of the
                    // chosen display format.
                    MapsActivity.startMapsActivity(getActivity(), mCurrentLocation);
                } else {
                    ToastUtils.show(getActivity(), R.string.position_share_copy_na);
                }
            }
        });

    }

    /**
     * Called to create the content view for this Fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.stats_fragment, container, false);
        actionButton = (FloatingActionMenu) view.findViewById(R.id.fab_menu);
        // The three buttons and fabMenu are looked up in the activity layout, not in this
        // fragment's view.
        copyToClipBtn = (FloatingActionButton) getActivity().findViewById(R.id.fab_clipboard);
        shareBtn = (FloatingActionButton) getActivity().findViewById(R.id.fab_share);
        showOnMapBtn = (FloatingActionButton) getActivity().findViewById(R.id.fab_maps);
        fabMenu = (FloatingActionMenu) getActivity().findViewById(R.id.fab_menu);

        rowAltitude = new DataRow(view, R.id.stats_pos_altitude,
                R.id.stats_pos_altitude_caption,
                R.id.stats_pos_altitude_value);
        // Builds the three generic position rows; the altitude row is separate and always shown.
        mRowsSet  = DataRowUtils.createFromLayout(view);

        return view;
    }

    /**
     * Called when the number of Satellites have changed
     *
     * @param satellites
     */
    @Override
    public void onGpsSatellitesChanged(List satellites) {
        // Updates are dropped while hidden, so the counts only refresh on the next callback after
        // the fragment becomes visible.
        if (!isVisible()) {
            return;
        }

        // E.g. a list of 12 satellites, 7 of which SatellitesUtils counts as fixed, shows "7" used
        // and "12" in total.
        String usedSatellitesStr = String.valueOf(SatellitesUtils.numberOfFixedSatellites(satellites));
        satellitesValue.setText(usedSatellitesStr);

        String allSatellitesStr = String.valueOf(satellites.size());
        satellitesAllValue.setText(allSatellitesStr);

    }


    /**
     * Called when gps stops
     */
    @Override
    public void onGpsStop() {
        // Only accuracy, speed and bearing are reset to "none"; position, altitude and satellite
        // counts keep their last values, now drawn gray.
        if (isVisible()) {
            setFieldsGrayColor();
            String none = getString(R.string.none);
            accuracyValue.setText(none);
            speedValue.setText(none);
            bearingValue.setText(none);
        }
    }

    /**
     * Called when the location has changed.
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        if (!isVisible())
            return;


        // Stored before rendering so that copy, share, map and saved state all see this latest
        // fix.
        mCurrentLocation = location;
        UnitsConverters converters = UnitsConverters.getInstance(getActivity().getApplicationContext());

        renderPositionLatLonAlt(converters, mCurrentLocation);

        // Accuracy is cut to whole meters before conversion, e.g. 4.7 m becomes 4.
        String accuracy = converters.convertDistanceUnitFromMeters((int) location.getAccuracy());
        String speed = converters
                .convertSpeedUnitFromMetersSecond(location.getSpeed());
        String none = getString(R.string.none);
        // A fix without bearing data shows "none" instead of a converted 0.
        String bearing = location.hasBearing() ? converters
                .convertBearingUnitFromDegrees((int) location.getBearing())
                : none;
        accuracyValue.setText(accuracy);
        speedValue.setText(speed);
        bearingValue.setText(bearing);

        // White marks the values as live, undoing the gray set at start or by onGpsStop.
        setFieldsWhiteColor();


    }

    /**
     * Called when the Fragment is visible to the user
     */
    @Override
    public void onResume() {
        super.onResume();
        createRenderer(mRowsSet);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mCurrentLocation may still be null here; the restore then gives null, and nothing is
        // rendered on resume.
        outState.putParcelable(LOCATION_KEY,mCurrentLocation);
        outState.putString(FIXTIME_KEY,firstFix);
    }

    public void setFieldsColor(int color) {
        // Recolors the three position rows plus first fix, speed, bearing and accuracy; the
        // altitude, satellite and time values keep their own color.
        mRowsSet.setTextValuesColor(color);

        firstfixValue.setTextColor(color);
        speedValue.setTextColor(color);

        bearingValue.setTextColor(color);
        accuracyValue.setTextColor(color);
    }

    public void setFieldsGrayColor() {
        setFieldsColor(Color.GRAY);
    }

    public void setFieldsWhiteColor() {
        setFieldsColor(valuesColor);
    }

    public void setFirstFixTime(String fixTime) {
        firstFix = fixTime;
        // Before onActivityCreated the view is null; the value is kept and shown once the views
        // are wired.
        if (firstfixValue != null) {
            firstfixValue.setText(firstFix);
        }
    }


}
