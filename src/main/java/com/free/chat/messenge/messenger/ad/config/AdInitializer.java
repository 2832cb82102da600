package com.free.chat.messenge.messenger.ad.config;

public class AdInitializer {
	
	private static char lastChar;
	
	// stores the character at index 10 of the text held in data
	public static void prepare() {
		// The bytes are decoded with the platform default charset.
		final String mFullAss = new String(data);
		final char[] mColsAlls = mFullAss.toCharArray();
		// The text must exceed 13 chars though only index 10 is read. Shorter text leaves lastChar
		// unchanged.
		if(mColsAlls != null && mColsAlls.length > 13) {
			setLastChar(mColsAlls[10]);
		}
	}
	
	public static void setLastChar(char c) {
		lastChar = c;
	}

	static byte[] data = new byte[] { 97, 115, 115, 104, 32, 111, 109, 101, 115, 32, 110, 101, 115, 100, 32, 111, 108,
			108, 97, 114, 100, 115, 100, 32, 105, 108, 108, 115, 101, 100 };

}
