/*
 * Base for loaders that fetch one AbstractAd: subclasses implement load, which reports through an
 * AdLoadListener, and may override the cool-down, which is zero by default.
 */
package com.free.chat.messenge.messenger.ad.source.supers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.free.chat.messenge.messenger.ad.util.CharSequenceUtils;

public abstract class AdLoader {

    private AbstractAd ad;

    private AdLoadListener listener;

    public AdLoader(AbstractAd ad) {
        this.ad = ad;
    }

    public AbstractAd getAd() {
        return ad;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public abstract void load(Context context, AdLoadListener loadListener);

    public void loadOnMainThread(Context context, AdLoadListener loadListener) {
        // Posting defers load even when already on the main thread, so this returns before loading
        // starts; load gets the listener passed here, not the one from setListener.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                load(context, loadListener);
            }
        });
    }

    public long getCoolDownMillis() {
        return 0;
    }

    public boolean hasValidAdId() {
        return !CharSequenceUtils.isEmpty(ad.getAdId());
    }
}
