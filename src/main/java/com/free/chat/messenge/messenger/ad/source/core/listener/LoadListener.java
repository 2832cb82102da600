package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

/**
 * Invoked by AdEventDispatcher.onAdShown before the ad leaves the Loaded pool.
 */
public interface LoadListener {

    void onAd(AbstractAd ad);
}
