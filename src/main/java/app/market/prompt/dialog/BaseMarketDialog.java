package app.market.prompt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.h;

import app.market.MarketType;

public abstract class BaseMarketDialog extends h {

    protected MarketType marketType;
    protected String developerName;
    protected String appPackage;

    /**
     * The keys must match those read back in m0. A null marketType throws here because toString()
     * is called on it.
     */
    public static Bundle createArgs(MarketType marketType, String developerName, String appPackage) {
        Bundle args = new Bundle();

        args.putString("developer_name", developerName);
        args.putString("app_package", appPackage);
        // Stored as the label, for example "googlePlay", which is the form fromLabel expects.
        args.putString("market_type", marketType.toString());

        return args;
    }

    @Override
    public void H0() {
        final Dialog dialog = H1();
        // Touch-outside cancelling is turned off only when a dialog exists; a null result is
        // skipped.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        super.H0();
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);

        Bundle args = s();

        // fromLabel throws if "market_type" is missing or unknown, so args must come from
        // createArgs.
        this.marketType = MarketType.fromLabel(args.getString("market_type"));
        this.developerName = args.getString("developer_name");
        this.appPackage = args.getString("app_package");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling calls finish() on n(), so there is no cancel path that leaves the screen
        // running.
        n().finish();
    }
}
