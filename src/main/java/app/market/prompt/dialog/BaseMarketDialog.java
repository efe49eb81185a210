package app.market.prompt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.market.MarketType;

public abstract class BaseMarketDialog extends AppCompatDialogFragment {

    protected MarketType marketType;
    protected String developerName;
    protected String appPackage;

    /**
     * The keys must match those read back in onCreate. A null marketType throws here because toString()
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
    public void onResume() {
        final Dialog dialog = getDialog();
        // Touch-outside cancelling is turned off only when a dialog exists; a null result is
        // skipped.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // fromLabel throws if "market_type" is missing or unknown, so args must come from
        // createArgs.
        this.marketType = MarketType.fromLabel(args.getString("market_type"));
        this.developerName = args.getString("developer_name");
        this.appPackage = args.getString("app_package");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling calls finish() on getActivity(), so there is no cancel path that leaves the screen
        // running.
        getActivity().finish();
    }
}
