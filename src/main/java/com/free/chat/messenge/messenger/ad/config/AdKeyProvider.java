/*
 * Resolves ad unit ids for a slot, using the same source codes and dispatch order as AdFactory.
 * The set builders fill a LinkedHashSet, which keeps insertion order and drops duplicates, and
 * then strip "" and null. As a result, the MoPub and AppNext sets, whose only entries are "",
 * always come back empty.
 */
package com.free.chat.messenge.messenger.ad.config;

import com.free.chat.messenge.messenger.bean.ui.TInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gives ad unit ids for a slot. getUnitIds picks by format and getUnitId by placement; an unknown
 * source gives null from both.
 */
public class AdKeyProvider {

	/**
	 * A known source with an unlisted format gives an empty set, not null. For example, a Facebook
	 * banner (2, 1) matches no case in fbSetIds.
	 */
	public static Set<String> getUnitIds(TInfo.AdSlot slot) {
		if (slot.source == 2) {
			return fbSetIds(slot);
		} else if (slot.source == 11) {
			return adxSetIds(slot);
		} else if (slot.source == 3) {
			return admobSetIds(slot);
		} else if (slot.source == 14) {
			return mopubSetIds(slot);
		} else if(slot.source ==  15) {
			return appNextSetIds(slot);
		}
		return null;
	}

	/**
	 * This returns null both for an unknown source and for a placement that the source's switch
	 * does not list, such as -1 or 1. It can differ from getUnitIds: (16, 11, 1) gives
	 * YOUR_ADX_UNIT_ID_5 here but {ID_1, ID_2} there.
	 */
	public static String getUnitId(TInfo.AdSlot slot) {
		if (slot.source == 2) {
			return fbPlacementId(slot);
		} else if (slot.source == 11) {
			return adxUnitId(slot);
		} else if (slot.source == 3) {
			return admobUnitId(slot);
		} else if (slot.source == 14) {
			return mopubKey(slot);
		} else if(slot.source ==  15) {
			return appNextKey(slot);
		}
		return null;
	}

	/**
	 * The placements split across two ids. For example, 7 gives YOUR_FB_PLACEMENT_ID_1 and 9 gives
	 * YOUR_FB_PLACEMENT_ID_2.
	 */
	private static String fbPlacementId(TInfo.AdSlot slot) {
		switch (slot.placement) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 16:
		case 22:
		case 23:
		case 24:
		case 25:
		case 30:
		case 35:
		case 33:
		case 32:
		case 34:
		case 36:
		case 37:
			return "YOUR_FB_PLACEMENT_ID_1";
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 26:
		case 27:
		case 28:
		case 29:
		case 31:
		case 8:
			return "YOUR_FB_PLACEMENT_ID_2";
		}

		return null;
	}

	/**
	 * Only interstitial (4) and native (3) add an id. Formats 1 and 7, which AdFactory can build,
	 * give an empty set.
	 */
	private static Set<String> fbSetIds(TInfo.AdSlot slot) {
		Set<String> ids = new LinkedHashSet<String>();

		switch (slot.format) {
		case 4:
			ids.add("YOUR_FB_PLACEMENT_ID_2");
			break;
		case 3:
			ids.add("YOUR_FB_PLACEMENT_ID_1");
			break;
		}
		// unconfigured ids are left out
		ids.remove("");
		ids.remove(null);

		return ids;
	}

	/**
	 * Placements 16 and 32 to 37 share ID_1 with placements 2 to 6. For example, placement 28
	 * resolves to ID_3 and placement 31 to ID_4.
	 */
	private static String admobUnitId(TInfo.AdSlot slot) {
		switch (slot.placement) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return "YOUR_ADMOB_UNIT_ID_1";
		case 22:
		case 23:
		case 24:
		case 25:
		case 7:
		case 30:
			return "YOUR_ADMOB_UNIT_ID_2";
		case 8:
		case 10:
		case 15:
		case 14:
		case 29:
		case 28:
			return "YOUR_ADMOB_UNIT_ID_3";
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 9:
		case 11:
		case 12:
		case 13:
		case 26:
		case 27:
		case 31:
			return "YOUR_ADMOB_UNIT_ID_4";
		case 16:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
			return "YOUR_ADMOB_UNIT_ID_1";
		}

		return null;
	}

	/**
	 * Format 4 yields [ID_4, ID_3] in that order. The banner formats 1 and 2 that AdInfoProvider
	 * lists for source 3 give an empty set.
	 */
	private static Set<String> admobSetIds(TInfo.AdSlot slot) {
		Set<String> ids = new LinkedHashSet<String>();

		switch (slot.format) {
		case 4:
			ids.add("YOUR_ADMOB_UNIT_ID_4");
			ids.add("YOUR_ADMOB_UNIT_ID_3");
			break;
		case 3:
			ids.add("YOUR_ADMOB_UNIT_ID_1");
			ids.add("YOUR_ADMOB_UNIT_ID_2");
			break;
		}
		ids.remove("");
		ids.remove(null);
		return ids;
	}

	/**
	 * This has the same grouping as admobUnitId, except that 16 and 32 to 37 get their own fifth
	 * id.
	 */
	private static String adxUnitId(TInfo.AdSlot slot) {
		switch (slot.placement) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return "YOUR_ADX_UNIT_ID_1";
		case 22:
		case 23:
		case 24:
		case 25:
		case 7:
		case 30:
			return "YOUR_ADX_UNIT_ID_2";
		case 8:
		case 10:
		case 15:
		case 14:
		case 29:
		case 28:
			return "YOUR_ADX_UNIT_ID_3";
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 9:
		case 11:
		case 12:
		case 13:
		case 26:
		case 27:
		case 31:
			return "YOUR_ADX_UNIT_ID_4";
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 16:
			return "YOUR_ADX_UNIT_ID_5";
		}

		return null;
	}

	/**
	 * Format 1 gives [ID_1, ID_2], format 2 gives [ID_5] and format 4 gives [ID_4, ID_3]. Native
	 * (3) gives an empty set.
	 */
	private static Set<String> adxSetIds(TInfo.AdSlot slot) {
		Set<String> ids = new LinkedHashSet<String>();

		switch (slot.format) {
		case 4:
			ids.add("YOUR_ADX_UNIT_ID_4");
			ids.add("YOUR_ADX_UNIT_ID_3");
			break;
		case 1:
			ids.add("YOUR_ADX_UNIT_ID_1");
			ids.add("YOUR_ADX_UNIT_ID_2");
			break;
		case 2:
			ids.add("YOUR_ADX_UNIT_ID_5");
			break;
		}
		ids.remove("");
		ids.remove(null);
		return ids;
	}

	/**
	 * Both groups of placements return "", so the result is only ever "" or, for an unlisted
	 * placement such as 1, null.
	 */
	private static String appNextKey(final TInfo.AdSlot slot) {
		switch (slot.placement) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 22:
			case 23:
			case 24:
			case 25:
			case 30:
			case 16:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				return "";
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 26:
			case 27:
			case 28:
			case 29:
			case 31:
				return "";
		}

		return null;
	}

	/**
	 * Every id added is "", and the removal below deletes it, so the set is always empty.
	 */
	private static Set<String> appNextSetIds(final TInfo.AdSlot slot) {
		Set<String> ids = new LinkedHashSet<String>();

		switch (slot.format) {
			case 3:
				ids.add("");

				break;
			case 4:
				ids.add("");
				break;
		}
		ids.remove("");
		ids.remove(null);
		return ids;
	}
	/**
	 * This returns "" for every listed placement and null otherwise, for example for -1.
	 */
	private static String mopubKey(final TInfo.AdSlot slot) {
		switch (slot.placement) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 22:
			case 23:
			case 24:
			case 25:
			case 30:
				return "";
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 26:
			case 27:
			case 28:
			case 29:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				return "";
		}

		return null;
	}

	/**
	 * Like appNextSetIds, only "" is added and then removed, so the result is always empty.
	 */
	private static Set<String> mopubSetIds(final TInfo.AdSlot slot) {
		Set<String> ids = new LinkedHashSet<String>();

		switch (slot.format) {
			case 3:
				ids.add("");

				break;
			case 4:
				ids.add("");
				break;
		}
		ids.remove("");
		ids.remove(null);
		return ids;
	}

}
