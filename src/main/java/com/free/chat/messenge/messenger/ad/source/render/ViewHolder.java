/*
 * Looks up and holds the child views of one inflated native ad layout, using the ids in an
 * AdViewConfig.
 */
package com.free.chat.messenge.messenger.ad.source.render;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	View rootView;
	TextView titleView;
	TextView textView;
	TextView ctaView;
	ImageView mainImageView;
	ImageView iconView;
	ImageView privacyIconView;

	private ViewHolder() {
	}

	/**
	 * Shared holder with every field null, returned when a lookup finds a view of the wrong class.
	 */
	static final ViewHolder EMPTY = new ViewHolder();

	static ViewHolder fromView(View view, AdViewConfig config) {
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.rootView = view;
		// A view found with the wrong class throws ClassCastException. The whole holder is then
		// replaced by EMPTY, even if earlier lookups succeeded.
		try {
			viewHolder.titleView = (TextView) view.findViewById(config.titleId);
			viewHolder.textView = (TextView) view.findViewById(config.textId);
			viewHolder.ctaView = (TextView) view.findViewById(config.ctaId);
			viewHolder.mainImageView = (ImageView) view.findViewById(config.mainImageId);
			viewHolder.iconView = (ImageView) view.findViewById(config.iconId);
			viewHolder.privacyIconView = (ImageView) view.findViewById(config.privacyIconId);
			return viewHolder;
		} catch (ClassCastException exception) {
			return EMPTY;
		}
	}
}
