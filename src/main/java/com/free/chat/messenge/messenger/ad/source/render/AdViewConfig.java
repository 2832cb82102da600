/*
 * Holds the layout id and child view ids that NativeAdRenderer and ViewHolder use to inflate and
 * bind a native ad. Builder takes the layout id up front and the child ids through chained
 * setters. build copies them into package-private fields, which ViewHolder.fromView and
 * NativeAdRenderer read directly.
 */
package com.free.chat.messenge.messenger.ad.source.render;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdViewConfig {
	final int layoutId;
	final int titleId;
	final int textId;
	final int ctaId;
	final int mainImageId;
	final int iconId;
	final int privacyIconId;

	/**
	 * This is the same map instance the Builder holds, not a copy. NativeAdRenderer passes it to
	 * NativeRendererHelper.updateExtras.
	 */
	final Map<String, Integer> extras;

	private AdViewConfig(Builder builder) {
		layoutId = builder.layoutId;
		titleId = builder.titleId;
		textId = builder.textId;
		ctaId = builder.ctaId;
		mainImageId = builder.mainImageId;
		iconId = builder.iconId;
		privacyIconId = builder.privacyIconId;

		extras = builder.extras;
	}

	public static final class Builder {
		private final int layoutId;
		/**
		 * Ids that are never set stay 0, the int default, and ViewHolder still looks them up.
		 */
		private int titleId;
		private int textId;
		private int ctaId;
		private int mainImageId;
		private int iconId;
		private int privacyIconId;
		private Map<String, Integer> extras = Collections.emptyMap();

		public Builder(int layoutResId) {
			layoutId = layoutResId;
			// Replaces the empty map from the field initializer with a mutable HashMap, so every
			// Builder starts with its own map.
			extras = new HashMap<String, Integer>();
		}

		public final Builder setTitleId(int titleId) {
			this.titleId = titleId;
			return this;
		}

		public final Builder setTextId(int textId) {
			this.textId = textId;
			return this;
		}

		public final Builder setCtaId(int ctaId) {
			this.ctaId = ctaId;
			return this;
		}

		public final Builder setMainImageId(int mainImageId) {
			this.mainImageId = mainImageId;
			return this;
		}

		public final Builder setIconId(int iconId) {
			this.iconId = iconId;
			return this;
		}

		public final AdViewConfig build() {
			return new AdViewConfig(this);
		}
	}
}
