package app.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

@SuppressLint("InlinedApi")
public final class MarketIntents {

    static void openAppPage(Context context, String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackage));
        context.startActivity(intent);
    }

    static void openSamsungAppPage(Context context, String productId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + productId));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity.
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent match a store app that is in the stopped
        // state.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        );
        context.startActivity(intent);
    }

    public static void openSamsungSellerPage(Context context, String developerName) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://SellerDetail/exampleseller"));
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        );
        context.startActivity(intent);
    }

    public static void openDeveloperPage(Context context, String developerName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The pub: prefix makes the store search list apps published under developerName.
        intent.setData(Uri.parse("market://search?q=pub:" + developerName));
        context.startActivity(intent);
    }

    public static boolean canShowOtherApps(Context context, MarketType type) {
        if (type == MarketType.GooglePlay) return true;
        if (type == MarketType.SamsungApps) return true;
        if (type == MarketType.Other) {
            // no store page can be opened for other markets
        }
        return false;
    }

    public static boolean canBuyOnStore(Context context, MarketType type) {
        if (type == MarketType.GooglePlay) return true;
        if (type == MarketType.SamsungApps) return true;
        if (type == MarketType.Other) {
            // no store page can be opened for other markets
        }
        return false;
    }

    /**
     * For SamsungApps the package name is used as the product id in the URI. Any other type,
     * including Other, does nothing.
     */
    public static void openAppPageOnStore(Context context, String appPackage, MarketType type) {
        if (type == MarketType.GooglePlay) {
            openAppPage(context, appPackage);
        } else if (type == MarketType.SamsungApps) {
            openSamsungAppPage(context, appPackage);
        }
    }

    public static void openDeveloperPageOnStore(Context context, String developerName, MarketType type) {
        if (type == MarketType.GooglePlay) {
            openDeveloperPage(context, developerName);
        } else if (type == MarketType.SamsungApps) {
            openSamsungSellerPage(context, developerName);
        }
    }
}
