/*
 * Turns country, city and address fields into coordinates and shows them in a table of position
 * rows. The convert button joins the three fields and starts a GeoCoder task. That task stores the
 * result in mPosition and calls renderPositionLatLonAlt on the main thread, which is why
 * convertProgress, convertButton and mPosition are visible within the package. The renderer is
 * rebuilt in every onResume from the row set gathered in onActivityCreated, and it redraws any
 * position already found. setRetainInstance keeps the fragment instance, and with it mPosition,
 * when the activity is recreated.
 */
package com.beldetor.gps.fragments;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.beldetor.gps.R;
import com.beldetor.gps.fragments.rows.DataRow;
import com.beldetor.gps.fragments.rows.DataRowUtils;
import com.beldetor.gps.fragments.rows.DataRowsSet;
import com.beldetor.gps.fragments.rows.PositionFormRenderer;
import com.beldetor.gpsdata.StyleUtilities;
import com.beldetor.gpsdata.UnitsConverters;

public class GeocodingFragment extends Fragment implements View.OnClickListener {

    private EditText countryEdit;
    private EditText cityEdit;
    private EditText addressEdit;
    ProgressBar convertProgress;
    Button convertButton;
    protected LatLng mPosition;
    protected DataRowsSet mRowSet;
    protected PositionFormRenderer mRenderer;

    /**
     * Gets the shared converter through the application context and builds a renderer for the
     * given rows. prepareForm runs before any convertAndRender. A position kept from an earlier
     * lookup is drawn again so the fresh form is not left empty.
     */
    private void createRenderer(DataRowsSet positionTable) {
        UnitsConverters unitsConverters = UnitsConverters
                .getInstance(getActivity()
                        .getApplicationContext());
        mRenderer = unitsConverters.createRenderer(getActivity(), positionTable);
        mRenderer.prepareForm();
        if (mPosition != null) {
            renderPositionLatLonAlt(mPosition);
        }
    }

    /**
     * Needs mRenderer, so it works only after the first onResume. Only latitude and longitude are
     * passed on.
     */
    final void renderPositionLatLonAlt(LatLng coordinates) {
        mRenderer.convertAndRender(coordinates.latitude, coordinates.longitude);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int mNormalColor = StyleUtilities.getColorFromTheme(getActivity(),
                R.attr.defaultTextColor);

        countryEdit = (EditText) getView().findViewById(R.id.country_edit);
        cityEdit = (EditText) getView().findViewById(R.id.city_edit);
        addressEdit = (EditText) getView().findViewById(R.id.address_edit);
        convertProgress = (ProgressBar) getView().findViewById(R.id.convert_progress);
        convertButton = (Button) getView().findViewById(R.id.convert_button);
        convertButton.setOnClickListener(this);

        // Stored for onResume, which always runs after this callback.
        mRowSet = DataRowUtils.createFromLayout(getView());

        DataRow altitudeRow = new DataRow(getView(),
                R.id.content_coordinates_altitude_row, R.id.altitude_value, R.id.altitude_unit);
        // The geocoder result carries no altitude, so its row stays hidden.
        altitudeRow.hide();

        Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/RobotoThin.ttf");

        TextView searchResultsTextView = (TextView) getView()
                .findViewById(R.id.search_results_textView);
        TextView searchAddressTextView = (TextView) getView()
                .findViewById(R.id.geocoder_textView);
        PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;

        // Tints the first (left) compound drawable of each header with the theme text color. This
        // assumes each header has such a drawable.
        searchAddressTextView.getCompoundDrawables()[0].setColorFilter(mNormalColor, mMode);
        searchResultsTextView.getCompoundDrawables()[0].setColorFilter(mNormalColor, mMode);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.convert_button:
                // Joins the fields with single spaces; for example "Spain", "Madrid" and an empty
                // address give "Spain Madrid " with a trailing space.
                String address = countryEdit.getText().toString()
                        + " " + cityEdit.getText().toString()
                        + " " + addressEdit.getText().toString();

                // A new task is needed per click, because an AsyncTask runs only once.
                new GeoCoder(this).execute(address);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, and with it mPosition and any running GeoCoder's reference, across
        // activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_geocoding, container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // mRowSet is already set here because onActivityCreated runs before onResume.
        createRenderer(mRowSet);
    }

}
