/*
 * Called by AdEventDispatcher.onError with the failed ad after its error is stored.
 */
package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

public interface ErrorListener {

    void onAd(AbstractAd ad);
}
