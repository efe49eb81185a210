/*
 * Shows a dialog with two ways out: close the app, or open the store page of a fixed package.
 * Either way the activity finishes and a run is recorded. The market comes from BaseMarketDialog's
 * arguments, and the positive button turns green once the dialog is shown.
 */
package app.market.prompt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.core.rating.R;
import app.market.MarketIntents;
import app.market.MarketType;
import app.market.prompt.PromptController;

public class AdvertDialog extends BaseMarketDialog {

    public static AdvertDialog newInstance(MarketType marketType, String ourDevName, String ourAppPackage) {
        final AdvertDialog advertDialog = new AdvertDialog();
        final Bundle args = BaseMarketDialog.createArgs(marketType, ourDevName, ourAppPackage);
        advertDialog.setArguments(args);

        return advertDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With the fragment not cancelable, back presses do not dismiss the dialog, so the user
        // leaves through one of the two buttons.
        setCancelable(false);

        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.advert_dialog_layout, null);

        builder.setView(view);
        builder.setCancelable(false);

        builder.setNegativeButton(R.string.close_application, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();

                // Recording the run moves the count past 0, so showAdvertDialog does not show this
                // dialog again.
                PromptController.recordRun(getActivity());
            }
        });

        builder.setPositiveButton(R.string.download_for_free, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A failure to open the store, such as no handler for the link, is swallowed so
                // that the activity still finishes and the run is still recorded.
                try {
                    MarketIntents.openAppPageOnStore(getActivity(), "com.example.wifidata", marketType);
                } catch (Exception e) {
                    // can't handle that
                }

                getActivity().finish();

                PromptController.recordRun(getActivity());
            }
        });

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only once the dialog is shown, which is why the
                // colour is set in the show listener.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GREEN);
            }
        });

        return dialog;
    }
}
