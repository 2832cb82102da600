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
    public boolean isReady() {
        return isClicked();
    }

    @Override
    public void show() {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isFeed() {
        return true;
    }
}
