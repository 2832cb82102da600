/*
 * Renderer whose subclasses also build a native view through createNativeView, taking no
 * container.
 */
package com.free.chat.messenge.messenger.ad.source.supers;

import android.content.Context;
import android.view.View;

public abstract class ViewAdRenderer extends AdRenderer {

    public abstract View createNativeView();

    public ViewAdRenderer(AbstractAd ad, Context context) {
        super(ad, context);
    }
}
