package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

/**
 * Invoked by AdEventDispatcher.onAdClicked after the click time is set.
 */
public interface DisplayListener {

    void onAd(AbstractAd ad);
}
