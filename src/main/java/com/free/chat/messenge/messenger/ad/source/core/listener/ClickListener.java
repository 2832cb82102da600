package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

/**
 * Invoked by AdEventDispatcher.onAdClosed after the cooldown state is reset.
 */
public interface ClickListener {

    void onAd(AbstractAd ad);
}
