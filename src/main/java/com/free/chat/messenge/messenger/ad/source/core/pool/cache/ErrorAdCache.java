/*
 * Keeps ads recorded at the error stage under their toString key, in one shared cache reached
 * through AdViewPool.Error.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.Observable;

public class ErrorAdCache extends MultiValueCache<String, AbstractAd> {
    private static final ErrorAdCache instance = new ErrorAdCache();

    protected static ErrorAdCache getInstance() {
        synchronized (Observable.class) {
            return instance;
        }
    }


    protected String toKey(AbstractAd abstractAd) {
        return abstractAd.toString();
    }

    /**
     * Leaving this pool does nothing to the ad, so removing or clearing only drops it from the
     * lists.
     */
    @Override
    protected void destroyAd(AbstractAd abstractAd) {
    }

    @Override
    protected String keyOf(AbstractAd abstractAd) {
        return toKey(abstractAd);
    }
}
