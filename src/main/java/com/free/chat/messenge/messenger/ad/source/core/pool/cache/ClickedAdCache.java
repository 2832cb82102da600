/*
 * Holds ads at the clicked stage under their toString key, in one shared cache reached through
 * AdViewPool.Clicked.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import com.free.chat.messenge.messenger.ad.source.core.pool.task.PrefetchTask;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.Observable;

public class ClickedAdCache extends MultiValueCache<String, AbstractAd> {
    private static final ClickedAdCache instance = new ClickedAdCache();

    protected static ClickedAdCache getInstance() {
        synchronized (Observable.class) {
            return instance;
        }
    }


    protected String toKey(AbstractAd abstractAd) {
        return abstractAd.toString();
    }

    @Override
    protected void destroyAd(AbstractAd abstractAd) {
        // An ad leaving this pool is destroyed, and a PrefetchTask for it then runs on a new
        // thread; a null ad is ignored.
        if (abstractAd != null) {
            abstractAd.destroy();
            Thread thread = new Thread(new PrefetchTask(abstractAd));
            thread.start();
        }
    }

    @Override
    protected String keyOf(AbstractAd abstractAd) {
        return toKey(abstractAd);
    }
}
