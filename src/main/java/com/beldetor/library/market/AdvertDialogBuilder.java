/*
 * Decides from a launch counter kept in the default shared preferences whether to show a
 * free-version advert dialog or a thank-you dialog, and builds those dialogs. The counter is read
 * capped at 100, and incrementNumberOfRuns and the two private show helpers write it back one
 * higher. The advert shows only when the counter is 0 and the thank-you dialogs only when it is 3,
 * so the counter must be incremented between launches for these stages to be reached. The
 * thank-you dialogs are DialogFragments that carry the market type, developer name and package
 * names in their argument bundle, and their close actions finish the hosting activity.
 */
package com.beldetor.library.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beldetor.library.R;

/**
 * 
 * Klasa tworząca popupy z reklamą aplikacji oraz z podziękowaniem za jej
 * używanie. To, czy popup się wyświetli, zależy od zapisanej liczby uruchomień.
 * 
 */
public class AdvertDialogBuilder {

	/**
	 * Preference key of the launch counter; every reader and writer here uses it, so changing it
	 * makes the counter start again from 0 on existing installs.
	 */
	private static final String NUMBER_OF_RUNS = "number_of_runsx";

	/**
	 * Adds one to the capped counter, so a stored value above 100 is lowered first: stored 150 is
	 * read as 100 and saved as 101, and stored 101 is saved as 101 again.
	 */
	public static void incrementNumberOfRuns(Context ctx) {
		int number = readCappedNumberOfRuns(ctx);
		number++;
		saveNumberOfRuns(ctx, number);

	}

	private static int readNumberOfRuns(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Returns 0 when the key has never been written, which the advert dialog treats as the
		// first run.
		return prefs.getInt(NUMBER_OF_RUNS, 0);
	}

	/**
	 * Reads the show_dialog flag, which defaults to true when it has never been saved.
	 */
	private static boolean readShowDialog(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		return prefs.getBoolean("show_dialog", true);
	}

	// Liczba uruchomień ograniczona do 100
	private static int readCappedNumberOfRuns(Context context) {
		int number = readNumberOfRuns(context);
		if (number > 100) {
			number = 100;
		}
		return number;
	}

	private static void saveNumberOfRuns(Context context, int number) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		editor.putInt(NUMBER_OF_RUNS, number);
		// commit() writes to storage synchronously on the calling thread before returning.
		editor.commit();
	}

	private static void saveShowDialog(Context context, boolean showDialog) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		editor.putBoolean("show_dialog", showDialog);
		editor.commit();
	}

	/**
	 * Counts a run and returns true only when the counter before this call was 4, which is the
	 * fifth call from a fresh counter: stored 4 returns true and saves 5, while stored 5 returns
	 * false and saves 6.
	 */
	private static boolean showDialogAfterFewRuns(Context context) {
		boolean showDialog;
		int number = readNumberOfRuns(context);
		if (number > 100) {
			number = 100;
		}
		// The save happens before the comparison, so every call advances the counter whether or
		// not the dialog is due.
		saveNumberOfRuns(context, number + 1);

		showDialog = number == 4;
		return showDialog;
	}

	/**
	 * Counts a run and returns true only when the counter was 0 before this call: stored 0 saves 1
	 * and returns true, while stored 1 saves 2 and returns false.
	 */
	private static boolean showDialogFirstTime(Context context) {
		boolean showDialog;

		int number = readNumberOfRuns(context);
		if (number > 100) {
			number = 100;
		}
		number++;
		saveNumberOfRuns(context, number);
		showDialog = number == 1;
		return showDialog;
	}

	/**
	 * Shows the paid-app thank-you dialog only when the capped counter equals 3 and returns
	 * whether it did; this method never changes the counter itself.
	 */
	public static boolean showThankYouBuyingDialog(final Activity activity,
			final MarketType marketType, final String developerName,
			final String appPackageName) {

		boolean dialogShowed = false;
		if (readCappedNumberOfRuns(activity) == 3) {
			dialogShowed = true;

			ThankYouFragmentDialog thankYouFragmentDialog = ThankYouFragmentDialog
					.newInstance(marketType, developerName, appPackageName);
			// The show call commits a fragment transaction, so the dialog appears after this
			// method has returned.
			thankYouFragmentDialog.show(activity.getFragmentManager(), "thank");

		}

		return dialogShowed;

	}

	/**
	 * Uses the same rule as the paid variant and shows only at counter 3. Its close button
	 * increments the counter, so after it is closed the next call sees 4 and shows nothing.
	 */
	public static boolean showThankYouDownloadingFreeDialog(
			final Activity activity, final MarketType marketType,
			final String developerName, final String freeVersionPackage,
			final String paidVersionPackage) {

		boolean dialogShowed = false;
		if (readCappedNumberOfRuns(activity) == 3) {
			dialogShowed = true;
			ThankYouFreeFragmentDialog thankYouDialog = ThankYouFreeFragmentDialog
					.newInstance(marketType, developerName,
							freeVersionPackage, paidVersionPackage);

			thankYouDialog.show(activity.getFragmentManager(), "thank_Free");

		}

		return dialogShowed;
	}

	/**
	 * Shows a non-cancelable advert for the paid version only when the counter is 0, and returns
	 * whether it was shown.
	 */
	public static boolean showWiFiAdvertDialog(final Activity activity,
			final MarketType marketType, final String developerName,
			final String paidVersionPackage) {

		boolean wiFiAdShown = false;
		if (readCappedNumberOfRuns(activity) == 0) {

			wiFiAdShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.wifi_data_now_available_for_free);

			LayoutInflater inflater = LayoutInflater.from(activity);

			View view = inflater.inflate(R.layout.advert_dialog_layout, null);
			builder.setView(view);
			// Back cannot dismiss this dialog, so the user must pick a button, and each button
			// path ends the activity.
			builder.setCancelable(false);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					// Positive opens the paid package's details page in the given market and then
					// finishes the activity.
					case DialogInterface.BUTTON_POSITIVE:
						MarketHelper.openMarketAppDetailsPage(activity,
								paidVersionPackage, marketType);
						activity.finish();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						activity.finish();
						break;
					default:
						break;
					}
					// Runs after either button and moves the counter from 0 to 1, so this advert
					// is not shown on the next call.
					incrementNumberOfRuns(activity);
				}
			};

			builder.setNegativeButton(
					activity.getString(R.string.close_application), listener);
			builder.setPositiveButton(
					activity.getString(R.string.download_for_free), listener);

			builder.create().show();

		}
		return wiFiAdShown;
	}

	/**
	 * Base for both thank-you dialogs. It rebuilds the developer name, app package and market type
	 * from the argument bundle in onCreate, so subclasses must be created through a newInstance
	 * that fills those keys.
	 */
	public static abstract class ThankDialogFragment extends DialogFragment {

		public String developerName;
		public String appPackageName;

		static final String DEVELOPER_NAME = "developer_name";
		public MarketType type;
		static final String MARKET_TYPE = "market_type";
		static final String APP_PACKAGE_NAME = "app_package";

		@Override
		public void onCancel(final DialogInterface dialog) {
			// Cancelling the dialog also closes the host activity.
			getActivity().finish();
		}

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			String typeStr = getArguments().getString(MARKET_TYPE);
			// The stored string is the MarketType text value written by newInstance through
			// toString, so textValueOf maps it back; a missing or unknown value makes this throw.
			type = MarketType.textValueOf(typeStr);
			developerName = getArguments().getString(DEVELOPER_NAME);
			appPackageName = getArguments().getString(APP_PACKAGE_NAME);
		}

		@Override
		public void onResume() {
			if (getDialog() != null) {
				// The dialog exists by this point, so touches outside it are ignored instead of
				// cancelling it and finishing the activity.
				getDialog().setCanceledOnTouchOutside(false);
			}
			super.onResume();
		}
	}

	@SuppressLint("ValidFragment")
	public static class ThankYouFragmentDialog extends ThankDialogFragment {


		/**
		 * Packs the arguments into the bundle that ThankDialogFragment.onCreate reads back,
		 * storing the market type as its text value.
		 */
		public static final ThankYouFragmentDialog newInstance(
				MarketType marketType, String developerName, String appPackageName) {
			final ThankYouFragmentDialog f = new ThankYouFragmentDialog();
			final Bundle args = new Bundle(2);
			args.putString(DEVELOPER_NAME, developerName);
			args.putString(APP_PACKAGE_NAME, appPackageName);
			args.putString(MARKET_TYPE, marketType.toString());
			f.setArguments(args);
			return f;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.thanks_for_using);

			LayoutInflater inflater = LayoutInflater.from(getActivity());

			View dialogView = inflater.inflate(R.layout.buyed_dialog_layout, null);
			Button otherApps = dialogView
					.findViewById(R.id.dialog_show_other_apps);
			Button rate = dialogView.findViewById(R.id.dialog_rate_this_app);

			builder.setView(dialogView);
			builder.setCancelable(false);

			boolean appDetailsPageAvailable = MarketHelper
					.isOpenAppDetailsPageAvailable(getActivity(), type);
			// Hides any button whose target page the market cannot open; in MarketHelper only
			// GooglePlay and SamsungApps support both pages.
			if (!appDetailsPageAvailable) {
				rate.setVisibility(View.GONE);
			}
			if (!MarketHelper.isOpenDeveloperPageAvailable(getActivity(), type)) {
				otherApps.setVisibility(View.GONE);
			}

			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int id = view.getId();
					// Clicks on these layout buttons do not dismiss the dialog, so the user can
					// open several pages; a failure to open the developer page is caught and
					// ignored.
					if (id == R.id.dialog_show_other_apps) {
						try {
							MarketHelper.openMarketDeveloperPage(getActivity(),
									developerName, type);
						} catch (Exception e) {
						}
					} else if (id == R.id.dialog_rate_this_app) {
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								appPackageName, type);
					}
				}
			};
			otherApps.setOnClickListener(onClickListener);
			rate.setOnClickListener(onClickListener);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Close only finishes the activity and leaves the counter at 3.
					getActivity().finish();
				}
			};
			builder.setNegativeButton(getString(R.string.close_application),
					listener);

			return builder.create();
		}
	}

	/**
	 * Thank-you dialog for the free version, which adds a button that opens the paid version's
	 * details page.
	 */
	@SuppressLint("ValidFragment")
	public static class ThankYouFreeFragmentDialog extends ThankDialogFragment {

		String paidVersionPackage;
		static final String PAID_PACKAGE_NAME = "paid_package_name";

		public static ThankYouFreeFragmentDialog newInstance(MarketType marketType,
				String developerName, String appPackageName,
				String paidVersionPackage) {
			final ThankYouFreeFragmentDialog f = new ThankYouFreeFragmentDialog();
			final Bundle args = new Bundle(2);
			args.putString(DEVELOPER_NAME, developerName);
			args.putString(APP_PACKAGE_NAME, appPackageName);
			args.putString(MARKET_TYPE, marketType.toString());

			args.putString(PAID_PACKAGE_NAME, paidVersionPackage);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// super.onCreate runs first, so the shared fields are filled before the paid package
			// is read.
			super.onCreate(savedInstanceState);
			paidVersionPackage = getArguments().getString(PAID_PACKAGE_NAME);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setCancelable(false);

			builder.setTitle(R.string.thanks_for_using);

			LayoutInflater inflater = LayoutInflater.from(getActivity());

			View dialogView = inflater.inflate(R.layout.freed_dialog_layout, null);
			Button otherApps = dialogView.findViewById(R.id.dialog_show_other);
			Button buy = dialogView.findViewById(R.id.dialog_buy);
			Button rate = dialogView.findViewById(R.id.dialog_rate_this_app);

			builder.setView(dialogView);
			builder.setCancelable(false);

			boolean marketStoreLinkAvailable = MarketHelper
					.isOpenAppDetailsPageAvailable(getActivity(), type);
			// Buy and rate both open a details page, so both are hidden when the market cannot
			// open one.
			if (!marketStoreLinkAvailable) {
				buy.setVisibility(View.GONE);
				rate.setVisibility(View.GONE);
			}
			if (!MarketHelper.isOpenDeveloperPageAvailable(getActivity(), type)) {
				otherApps.setVisibility(View.GONE);
			}

			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int id = view.getId();
					if (id == R.id.dialog_show_other) {
						try {
							MarketHelper.openMarketDeveloperPage(getActivity(),
									developerName, type);
						} catch (Exception e) {
						}
					} else if (id == R.id.dialog_buy) {
						// Buy opens the paid package, while rate opens the free app's own package.
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								paidVersionPackage, type);
					} else if (id == R.id.dialog_rate_this_app) {
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								appPackageName, type);
					}
				}
			};
			otherApps.setOnClickListener(onClickListener);
			buy.setOnClickListener(onClickListener);
			rate.setOnClickListener(onClickListener);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getActivity().finish();

					// Raises the counter from 3, so the next showThankYouDownloadingFreeDialog
					// call does not show this dialog again.
					AdvertDialogBuilder.incrementNumberOfRuns(getActivity());

				}
			};
			builder.setNegativeButton(getActivity().getString(R.string.
					close_application), listener);

			return builder.create();

		}

	}
}
