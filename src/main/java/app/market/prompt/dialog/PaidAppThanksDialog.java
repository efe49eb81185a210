/*
 * Shows a thank-you dialog with three store links (the developer's other apps, a separate paid
 * package and our own app's page) plus a close button. newInstance packs the paid package into the
 * arguments beside the base ones. onCreate reads it back after BaseMarketDialog has filled
 * marketType, developerName and appPackage, so all of them are set before onCreateDialog builds
 * the view. Closing finishes the activity and records a run.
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
import app.market.prompt.PromptController;
import com.beldetor.utils.ViewsUtils;

/**
 * The base fields hold the paid developer and our package. paidPackageName holds the paid package.
 */
public class PaidAppThanksDialog extends BaseMarketDialog {
    /**
     * Set in onCreate from the arguments. It is null until then, and also null if the key is
     * absent.
     */
    protected String paidPackageName;

    public static PaidAppThanksDialog newInstance(MarketType marketType, String paidDevName, String paidAppPackageName, String ourAppPackage) {
        final PaidAppThanksDialog paidAppThanksDialog = new PaidAppThanksDialog();

        final Bundle args = BaseMarketDialog.createArgs(marketType, paidDevName, ourAppPackage);

        // The buy button later opens the package under "paid_package_name".
        args.putString("paid_package_name", paidAppPackageName);

        paidAppThanksDialog.setArguments(args);

        return paidAppThanksDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.thank_you_for_using_my_app);

        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.freed_dialog_layout, null);

        // These ids differ from those in the other thanks dialog's layout. If freed_dialog_layout
        // lacks one, findViewById returns null and the setOnClickListener calls below throw.
        final Button showOtherAppsButton = (Button) view.findViewById(R.id.dialog_show_other);
        final Button buyButton = (Button) view.findViewById(R.id.dialog_buy);
        final Button rateOurAppButton = (Button) view.findViewById(R.id.dialog_rate_this_app);

        builder.setView(view);
        builder.setCancelable(false);

        // Buy and rate both open app pages, so one canBuyOnStore check hides both. For
        // MarketType.Other all three link buttons are hidden and only close remains.
        if (!MarketIntents.canBuyOnStore(getActivity(), marketType)) {
            ViewsUtils.hideAll(buyButton, rateOurAppButton);
        }

        if (!MarketIntents.canShowOtherApps(getActivity(), marketType)) {
            ViewsUtils.hide(showOtherAppsButton);
        }

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();

                // Failures to start the store are swallowed, so a click on a link that nothing can
                // handle leaves the dialog in place.
                try {
                    if (id == R.id.dialog_show_other) {
                        MarketIntents.openDeveloperPageOnStore(getActivity(), developerName, marketType);
                    } else if (id == R.id.dialog_buy) {
                        // The buy button opens the paid app. The rate button opens appPackage,
                        // which is our app.
                        MarketIntents.openAppPageOnStore(getActivity(), paidPackageName, marketType);
                    } else if (id == R.id.dialog_rate_this_app) {
                        // appPackage holds our own package, so this is the rate link for our app.
                        MarketIntents.openAppPageOnStore(getActivity(), appPackage, marketType);
                    }
                } catch (Exception ex) {
                    // ignored
                }
            }
        };

        showOtherAppsButton.setOnClickListener(onClickListener);
        buyButton.setOnClickListener(onClickListener);
        rateOurAppButton.setOnClickListener(onClickListener);

        builder.setNegativeButton(R.string.close_application, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();

                // Unlike the cancel path in the base class, this bumps the run count, moving a
                // count of 3 to 4, after which showPaidThanks returns false.
                PromptController.recordRun(getActivity());
            }
        });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base fields are already set. A missing argument bundle
        // would already have thrown in the base class.
        this.paidPackageName = getArguments().getString("paid_package_name");
    }
}
