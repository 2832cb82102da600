/*
 * Maps the numeric source, format and position codes used by AdFactory, AdKeyProvider and
 * AdInfoProvider to short names, and returns "unknown" for any unlisted code. For example, the
 * slot (16, 2, 3) reads as exit_app, fb, native.
 */
package com.free.chat.messenge.messenger.ad.config;

public final class AdPositionNames {

	/**
	 * Sources 1, 8, 9, 12 and 13 have names but no branch in AdFactory or AdKeyProvider, so slots
	 * with those sources get null there.
	 */
	public static final String getSourceName(int source) {
		switch (source) {
		case 0:
			return "none";
		case 1:
			return "ziyou";
		case 2:
			return "fb";
		case 3:
			return "admob";
		case 8:
			return "fb2";
		case 9:
			return "admob2";
		case 11:
			return "adx";
		case 12:
			return "fb3";
		case 13:
			return "adx2";
		case 14:
			return "mopub";
		case 15:
			return "appnext";
		}
		return "unknown";
	}

	/**
	 * Formats 5 and 6 are named here, but no factory helper builds them.
	 */
	public static final String getFormatName(int format) {
		switch (format) {
		case 1:
			return "banner";
		case 2:
			return "bigbanner";
		case 3:
			return "native";
		case 4:
			return "int";
		case 5:
			return "rewardvideo";
		case 6:
			return "reactbanner";
		case 7:
			return "nativebanner";
		}
		return "unknown";
	}

	/**
	 * -1 is named "all-", but 1 has no entry and reads as "unknown", even though AdInfoProvider
	 * gives 1 the same eight slots as -1.
	 */
	public static final String getPositionName(int position) {
		switch (position) {
		case -1:
			return "all-";
		case 2:
			return "apk_clean";
		case 3:
			return "unlock";
		case 4:
			return "lock";
		case 5:
			return "lock_msg";
		case 6:
			return "layout_notify";
		case 7:
			return "app_mgr";
		case 8:
			return "other_exit";
		case 9:
			return "splash";
		case 10:
			return "app_click_int";
		case 11:
			return "other_entry";
		case 12:
			return "settings_int";
		case 13:
			return "free_app_menu_int";
		case 14:
			return "app_mgr_int";
		case 15:
			return "appadddel";
		case 16:
			return "exit_app";
		case 17:
			return "splash_external";
		case 18:
			return "splash_notify";
		case 19:
			return "exit_app_int";
		case 20:
			return "statistic_int";
		case 21:
			return "mgr_click_item_int";
		case 22:
			return "phone";
		case 23:
			return "sms";
		case 24:
			return "wifi";
		case 25:
			return "weather";
		case 26:
			return "weather_int";
		case 27:
			return "phone_int";
		case 28:
			return "sms_int";
		case 29:
			return "wifi_int";
		case 30:
			return "charge";
		case 31:
			return "charge_int";
		case 32:
			return "splash_btm";
		case 33:
			return "statistic_btm";
		case 34:
			return "freeapp_nav_btm";
		case 35:
			return "freeapp_btm";
		case 36:
			return "settings_btm";
		case 37:
			return "external_btm";
		}
		return "unknown";
	}

}
