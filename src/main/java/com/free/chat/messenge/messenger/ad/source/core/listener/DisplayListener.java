package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

/**
 * Invoked by AdEventDispatcher.onDisplayed after the displayed time is set.
 */
public interface DisplayListener {

    void onAd(AbstractAd ad);
}
