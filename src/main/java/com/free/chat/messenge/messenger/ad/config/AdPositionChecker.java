/*
 * Classifies positions as bottom slots: isBtmPosition is true for 32, 34, 35 and 37, while 33 is
 * reported only by isStatisticBtm.
 */
package com.free.chat.messenge.messenger.ad.config;

public class AdPositionChecker {
    public static boolean isBtmPosition(int position) {
		switch (position) {
		case 32:
		case 34:
		case 35:
		case 37:
			return true;
		}
		return false;
    }
    
    public static boolean isStatisticBtm(int position) {
		switch (position) {
		case 33:
			return true;
		}
		return false;
    }
}
