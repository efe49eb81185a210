/*
 * Holds one int constant per view id, each read from the generated R.id entry of exactly the same
 * name, so ViewIds.x and R.id.x are the same value and make findViewById find the same view. The
 * class has no methods and no state beyond these fields. Screens can take their ids from here or
 * from R.id interchangeably. Renaming a constant only changes the Java-side name, while renaming
 * the right-hand side must follow an id that still exists in the layouts, or the class no longer
 * compiles.
 */
package app.config;

import com.beldetor.gpsdataplus.R;

/**
 * View ids the screens look up, under the names the code uses.
 */
public final class ViewIds {
    /**
     * Names keep the mixed snake_case and camelCase of the layout ids they copy, so a constant can
     * be found by searching for its layout id.
     */
    public static final int accuracy_icon = R.id.accuracy_icon;
    public static final int accuracy_value_text = R.id.accuracy_value_text;
    public static final int addressEditText = R.id.addressEditText;
    public static final int allSatellitesText = R.id.allSatellitesText;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int bearing_icon = R.id.bearing_icon;
    public static final int bearing_value_text = R.id.bearing_value_text;
    public static final int bottomSheetContainer = R.id.bottomSheetContainer;
    public static final int cityEditText = R.id.cityEditText;
    public static final int closeButton = R.id.closeButton;
    public static final int convertButton = R.id.convertButton;
    public static final int convertProgressBar = R.id.convertProgressBar;
    public static final int countryEditText = R.id.countryEditText;
    /**
     * delete_agps and delete_xtra_button are separate ids, as are download_agps and
     * download_xtra_button, so each screen must use the id its own layout declares, or the lookup
     * returns null.
     */
    public static final int delete_agps = R.id.delete_agps;
    public static final int delete_xtra_button = R.id.delete_xtra_button;
    public static final int download_agps = R.id.download_agps;
    public static final int download_xtra_button = R.id.download_xtra_button;
    public static final int emptyView = R.id.emptyView;
    public static final int firstfix_value_text = R.id.firstfix_value_text;
    /**
     * fixFakeSpinner and fixSpinner are distinct ids, and typeFakeSpinner and typeSpinner
     * likewise; mixing them up finds the other view, not an error.
     */
    public static final int fixFakeSpinner = R.id.fixFakeSpinner;
    public static final int fixSpinner = R.id.fixSpinner;
    public static final int fixedSatellitesText = R.id.fixedSatellitesText;
    public static final int gauge_view = R.id.gauge_view;
    public static final int gps_icon = R.id.gps_icon;
    /**
     * Generic ids such as icon and list can be declared by several layouts with the same int
     * value, so findViewById returns whichever match lies in the hierarchy it searches.
     */
    public static final int icon = R.id.icon;
    public static final int icon_calendar = R.id.icon_calendar;
    public static final int list = R.id.list;
    public static final int map_icon = R.id.map_icon;
    public static final int moveDown = R.id.moveDown;
    public static final int moveUp = R.id.moveUp;
    public static final int noGpsInfoContainer = R.id.noGpsInfoContainer;
    public static final int position_icon = R.id.position_icon;
    public static final int recyclerView = R.id.recyclerView;
    public static final int satellites_fixed_to_all_value_text = R.id.satellites_fixed_to_all_value_text;
    public static final int showSpeedometer = R.id.showSpeedometer;
    public static final int skyCircleContainer = R.id.skyCircleContainer;
    public static final int smartTabLayout = R.id.smartTabLayout;
    public static final int speed_value_text = R.id.speed_value_text;
    public static final int spinner = R.id.spinner;
    public static final int strengthViewContainer = R.id.strengthViewContainer;
    public static final int subtitleText = R.id.subtitleText;
    public static final int sunmap_view = R.id.sunmap_view;
    public static final int sunrise_value = R.id.sunrise_value;
    public static final int sunset_value = R.id.sunset_value;
    public static final int tab_name = R.id.tab_name;
    public static final int tab_subtitle = R.id.tab_subtitle;
    public static final int time_local_value = R.id.time_local_value;
    public static final int time_utc_value = R.id.time_utc_value;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int turnOnGpsButton = R.id.turnOnGpsButton;
    public static final int typeFakeSpinner = R.id.typeFakeSpinner;
    public static final int typeSpinner = R.id.typeSpinner;
    public static final int useAddressActionButton = R.id.useAddressActionButton;
    public static final int use_address_button = R.id.use_address_button;
    public static final int viewPager = R.id.viewPager;
}
