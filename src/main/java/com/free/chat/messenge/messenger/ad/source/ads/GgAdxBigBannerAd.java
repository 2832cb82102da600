/*
 * Big-banner model rendered by GoogleBannerHolderAlt and flagged big banner and isAdx. It expires
 * once clicked.
 */
package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.GoogleBannerHolderAlt;

public class GgAdxBigBannerAd extends AbstractAd {
    public GgAdxBigBannerAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new GoogleBannerHolderAlt(this, context);
    }

    @Override
    public boolean isExpired() {
        // Only a click marks this ad expired.
        return isClicked();
    }

    /**
     * destroy releases no SDK object for this type.
     */
    @Override
    public void destroy() {

    }

    @Override
    public boolean isBigBanner() {
        return true;
    }

    @Override
    public boolean isAdx() {
        return true;
    }
}
