/*
 * Base for turning an ad's native object into a view: AbstractAd calls createView, with a
 * container or null, then bindView with the native object, and uses what bindView returns.
 */
package com.free.chat.messenge.messenger.ad.source.supers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdRenderer {

    private AbstractAd ad;
    private Context context;

    public abstract View createView(ViewGroup container);

    public abstract View bindView(Object object);

    public AdRenderer(AbstractAd ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AbstractAd getAd() {
        return ad;
    }
}
