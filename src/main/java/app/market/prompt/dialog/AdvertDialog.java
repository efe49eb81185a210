package app.market.prompt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.b_2;

import app.core.rating.R;
import app.market.MarketIntents;
import app.market.MarketType;
import app.market.prompt.PromptController;

public class AdvertDialog extends BaseMarketDialog {

    /**
     * Both name arguments go only into the base args. The download button does not read
     * appPackage.
     */
    public static AdvertDialog newInstance(MarketType marketType, String ourDevName, String ourAppPackage) {
        final AdvertDialog advertDialog = new AdvertDialog();
        final Bundle args = BaseMarketDialog.createArgs(marketType, ourDevName, ourAppPackage);
        advertDialog.s1(args);

        return advertDialog;
    }

    @Override
    public Dialog J1(Bundle savedInstanceState) {
        final b_2.a_2 builder = new b_2.a_2(n());
        L1(false);

        final LayoutInflater layoutInflater = LayoutInflater.from(n());
        final View view = layoutInflater.inflate(R.layout.advert_dialog_layout, null);

        builder.u(view);
        builder.d(false);

        builder.k(R.string.close_application, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing records a run, which moves 0 to 1, so showAdvertDialog returns false
                // from then on.
                n().finish();

                PromptController.recordRun(n());
            }
        });

        builder.o(R.string.download_for_free, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The store call is wrapped so finish() and recordRun still happen when no store
                // app can open the page.
                try {
                    // This is a fixed package, independent of appPackage in the args. Other market
                    // types open nothing here.
                    MarketIntents.openAppPageOnStore(n(), "com.example.wifidata", marketType);
                } catch (Exception e) {
                    // can't handle that
                }

                n().finish();

                PromptController.recordRun(n());
            }
        });

        final b_2 dialog = builder.a();

        // The text colour is applied in the show listener, so it is set each time this dialog is
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.e(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.GREEN);
            }
        });

        return dialog;
    }
}
