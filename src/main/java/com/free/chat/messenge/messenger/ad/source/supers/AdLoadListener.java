/*
 * Callbacks a loader reports: start, success with the ad, failure with ad and error text.
 */
package com.free.chat.messenge.messenger.ad.source.supers;

public interface AdLoadListener {
    void onLoadStart(AdLoader loader);
    void onLoadSuccess(AdLoader loader, AbstractAd ad);
    void onLoadFailure(AdLoader loader, AbstractAd ad, String error);
}
