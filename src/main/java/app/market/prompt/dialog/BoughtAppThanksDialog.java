/*
 * Shows a thank-you dialog with two store links, the developer's other apps and this app's page,
 * plus a close button that finishes the activity. The MarketType from BaseMarketDialog's arguments
 * decides which links appear, and a link whose store MarketIntents cannot open has its button
 * hidden. One listener serves both link buttons and picks the action by view id.
 */
package app.market.prompt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.core.rating.R;
import app.market.MarketIntents;
import app.market.MarketType;

public class BoughtAppThanksDialog extends BaseMarketDialog {

    public static final BoughtAppThanksDialog newInstance(MarketType marketType, String developerName, String appPackage) {
        final BoughtAppThanksDialog boughtAppThanksDialog = new BoughtAppThanksDialog();

        final Bundle args = BaseMarketDialog.createArgs(marketType, developerName, appPackage);

        boughtAppThanksDialog.setArguments(args);
        return boughtAppThanksDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.thank_you_for_buying_my_app);
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.buyed_dialog_layout, null);

        final Button showOtherAppsButton = (Button) view.findViewById(R.id.dialog_show_other_apps);
        final Button rateOurAppButton = (Button) view.findViewById(R.id.dialog_rate_this_app);

        builder.setView(view);
        builder.setCancelable(false);

        // The rate button opens the app page, so it is hidden when canBuyOnStore is false. For
        // MarketType.Other both link buttons end up hidden.
        if (!MarketIntents.canBuyOnStore(getActivity(), marketType)) {
            rateOurAppButton.setVisibility(View.GONE);
        }

        if (!MarketIntents.canShowOtherApps(getActivity(), marketType)) {
            showOtherAppsButton.setVisibility(View.GONE);
        }

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();

                // Exceptions from starting the store, for instance when no app handles the link,
                // are dropped, and the dialog stays up.
                try {
                    if (id == R.id.dialog_show_other_apps) {
                        MarketIntents.openDeveloperPageOnStore(getActivity(), developerName, marketType);
                    } else if (id == R.id.dialog_rate_this_app) {
                        MarketIntents.openAppPageOnStore(getActivity(), appPackage, marketType);
                    }
                } catch (Exception ex) {
                    // ignored
                }
            }
        };

        showOtherAppsButton.setOnClickListener(onClickListener);
        rateOurAppButton.setOnClickListener(onClickListener);

        builder.setNegativeButton(R.string.close_application, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the activity without calling recordRun, so the stored run count stays
                // as it was.
                getActivity().finish();
            }
        });

        return builder.create();
    }
}
