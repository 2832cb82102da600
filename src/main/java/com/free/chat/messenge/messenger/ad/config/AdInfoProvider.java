/*
 * Lists, in insertion order, the ad slots that are set up for a placement, each as a (placement,
 * source, format) triple. Placements it does not list, such as 5, 6 and 32, give an empty list
 * rather than null.
 */
package com.free.chat.messenge.messenger.ad.config;

import com.free.chat.messenge.messenger.bean.ui.TInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdInfoProvider {

	/**
	 * Case 17 adds the Facebook interstitial and then falls through into case 9's Adx
	 * interstitial, giving [(17,2,4), (17,11,4)]. Case 9 alone gives only [(9,11,4)].
	 */
	public static List<TInfo.AdSlot> getAdSlots(int placement) {
		ArrayList<TInfo.AdSlot> slots = new ArrayList<TInfo.AdSlot>();

		switch (placement) {
		case 2:
		case 3:
		case 4:
		case 22:
		case 23:
		case 24:
		case 25:
		case 30:
			addSlot(slots, new TInfo.AdSlot(placement, 11, 1));
			break;
		case 16:
			addSlot(slots, new TInfo.AdSlot(placement, 2, 3));
			addSlot(slots, new TInfo.AdSlot(placement, 11, 1));
			break;
		case 17:
		case 21:
			addSlot(slots, new TInfo.AdSlot(placement, 2, 4));
			// falls through: these positions also get the adx interstitial
		case 9:
		case 18:
		case 19:
			addSlot(slots, new TInfo.AdSlot(placement, 11, 4));
			break;
		case 7:
		case 33:
		case 34:
		case 35:
		case 36:
			addSlot(slots, new TInfo.AdSlot(placement, 2, 3));

			addSlot(slots, new TInfo.AdSlot(placement, 11, 2));
			addSlot(slots, new TInfo.AdSlot(placement, 3, 2));
			break;
		case 10:
		case 12:
		case 13:
		case 14:
		case 15:
		case 20:
			addSlot(slots, new TInfo.AdSlot(placement, 2, 4));
			addSlot(slots, new TInfo.AdSlot(placement, 11, 4));
			addSlot(slots, new TInfo.AdSlot(placement, 3, 4));
			break;
		case 11:
		case 8:
		case 26:
		case 27:
		case 28:
		case 29:
		case 31:
			addSlot(slots, new TInfo.AdSlot(placement, 11, 4));
			break;
		case 37:
			addSlot(slots, new TInfo.AdSlot(placement, 11, 2));
			break;
		// -1 and 1 both get all eight slots: Admob banner and big banner, Adx banner and big
		// banner, Facebook native, then the interstitials for Admob, Adx and Facebook.
		case -1:
		case 1:
			addSlot(slots, new TInfo.AdSlot(placement, 3, 1));
			addSlot(slots, new TInfo.AdSlot(placement, 3, 2));
			addSlot(slots, new TInfo.AdSlot(placement, 11, 1));
			addSlot(slots, new TInfo.AdSlot(placement, 11, 2));

			addSlot(slots, new TInfo.AdSlot(placement, 2, 3));

			addSlot(slots, new TInfo.AdSlot(placement, 3, 4));
			addSlot(slots, new TInfo.AdSlot(placement, 11, 4));
			addSlot(slots, new TInfo.AdSlot(placement, 2, 4));
			break;
		}

		return slots;
	}
	
	/**
	 * getAdSlots always passes its own new list, so the null check never skips a slot there.
	 */
	static private final void addSlot(List<TInfo.AdSlot> slots, TInfo.AdSlot slot) {
		if(slots != null) {
			slots.add(slot);
		}
	}
}
