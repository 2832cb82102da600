/*
 * Called by PrefetchTask with the loaded ad once its load succeeds.
 */
package com.free.chat.messenge.messenger.ad.source.core.listener;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

// 广告加载成功后的就绪回调
public interface ReadyListener {

    void onAd(AbstractAd ad);

}
