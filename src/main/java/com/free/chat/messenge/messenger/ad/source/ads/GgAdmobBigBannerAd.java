package com.free.chat.messenge.messenger.ad.source.ads;

import android.content.Context;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.ad.source.supers.AdRenderer;
import com.free.chat.messenge.messenger.ad.source.view.AdmobBannerSecondView;

public class GgAdmobBigBannerAd extends AbstractAd {
    public GgAdmobBigBannerAd(int placement) {
        super(placement);
    }

    @Override
    public AdRenderer createRenderer(Context context) {
        return new AdmobBannerSecondView(this, context);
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
    public boolean isNotification() {
        return true;
    }
}
