package com.beldetor.library.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

@SuppressLint("InlinedApi")
public class MarketHelper {

	/**
	 * Helper method allows to determine if selected market supports opening
	 * app presentation Page
	 *
	 * @param ctx Context
	 * @param marketType Current market Type
	 * @return {@code true} if opening market presentation page is available
	 */
	public static boolean isOpenAppDetailsPageAvailable(final Context ctx, MarketType marketType) {
		boolean marketLinkAvailable;
		// Only GooglePlay and SamsungApps return true. Other and null fall through to false.
		if (marketType == MarketType.GooglePlay || marketType == MarketType.SamsungApps) {
			marketLinkAvailable = true;
		} else if (marketType == MarketType.Other) {
			marketLinkAvailable = false;
		} else {
			marketLinkAvailable = false;
		}
		return marketLinkAvailable;
	}

	/**
	 * Helper method allows to determine if selected market supports opening
	 * page with other applications of developer (so called developer's page)
	 *
	 * @param ctx Context
	 * @param marketType Current market Type
	 * @return {@code true} if opening market developer's page is available
	 */
	public static boolean isOpenDeveloperPageAvailable(final Context ctx, MarketType marketType) {
		boolean marketDeveloperAvailable;
		if (marketType == MarketType.GooglePlay || marketType == MarketType.SamsungApps) {
			marketDeveloperAvailable = true;
		} else if (marketType == MarketType.Other) {
			marketDeveloperAvailable = false;
		} else {
			marketDeveloperAvailable = false;
		}
		return marketDeveloperAvailable;
	}

	/**
	 * startActivity throws ActivityNotFoundException when no installed app handles the market
	 * scheme.
	 */
	static void openGooglePlayDetailsPage(final Context ctx, String appPackageId) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + appPackageId));
		ctx.startActivity(intent);
	}

	public static void openGooglePlayDeveloperPage(final Context ctx, String developerName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// "pub:" search lists apps by publisher, so developerName must match the publisher name on
		// the store.
		intent.setData(Uri.parse("market://search?q=pub:" + developerName));
		ctx.startActivity(intent);
	}

	/**
	 * Method opens market page with presentation of application
	 *
	 * @param context Context
	 * @param appPackageName Application package on market where user want to get to
	 * @param marketType market type (e.g. GooglePlay)
	 */
	public static void openMarketAppDetailsPage(final Context context, String appPackageName,
												MarketType marketType) {

		// Any other market, including Other and null, does nothing. Callers hide the related
		// buttons using isOpenAppDetailsPageAvailable.
		if (marketType == MarketType.GooglePlay) {
			openGooglePlayDetailsPage(context, appPackageName);
		} else if (marketType == MarketType.SamsungApps ) {
			openSamsungAppsDetailsPage(context, appPackageName);
		}
	}

	/**
	 * Method opens market page with list of developers other apps
	 *
	 * @param context Context
	 * @param developerName developerName on market where user want to get to
	 * @param marketType market type (e.g. GooglePlay)
	 */
	public static void openMarketDeveloperPage(final Context context, String developerName, MarketType marketType) {
		if (marketType == MarketType.GooglePlay) {
			openGooglePlayDeveloperPage(context, developerName);
		} else if (marketType == MarketType.SamsungApps) {
			openSamsungAppsDeveloperPage(context, developerName);
		}
	}

	static void openSamsungAppsDetailsPage(final Context ctx, String appPackageId) {

		Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://ProductDetail/" + appPackageId));
		// FLAG_INCLUDE_STOPPED_PACKAGES is added only when SDK_INT is 11 or higher. Older
		// platforms get just the task flags.
		int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_INCLUDE_STOPPED_PACKAGES:
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;

		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context.
		intent.addFlags(flag);
		ctx.startActivity(intent);
	}

	public static void openSamsungAppsDeveloperPage(final Context ctx, String developerName) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://SellerDetail/SELLER_ID"));
		int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
		intent.addFlags(flag);
		ctx.startActivity(intent);
	}

}
