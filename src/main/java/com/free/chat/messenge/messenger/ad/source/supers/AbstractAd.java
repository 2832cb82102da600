/*
 * Holds one loaded ad: its identity (unit id, source, type, cache id), its timestamps, its SDK
 * object and its listeners, and turns that object into a view through a renderer each subclass
 * supplies. showInto and buildView both stamp the sort key with the current time, ask
 * createRenderer for an AdRenderer, then call createView and bindView with the stored native
 * object. showInto adds the result to a container and cross-fades out what was there, while
 * buildView returns the bound view alone and also starts the cool-down in AdEventDispatcher.
 * SORT_BY_SORT_KEY orders ads by that stamp, oldest first.
 */
package com.free.chat.messenge.messenger.ad.source.supers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.free.app.messenge.messenger.R;
import com.free.chat.messenge.messenger.ad.source.core.AdEventDispatcher;
import com.free.chat.messenge.messenger.ad.source.core.listener.ListenerHolder;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public abstract class AbstractAd implements Showable, Serializable {

    public interface AdMarker {

    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdSource() {
        return adSource;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdCacheId() {
        return adCacheId;
    }

    public void setAdCacheId(int adCacheId) {
        this.adCacheId = adCacheId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Identity is the four id fields only; timestamps, the shown flag, tag and native data are
        // ignored, and getClass() keeps ads of different subclasses unequal even with the same
        // ids.
        if (o == null || getClass() != o.getClass()) return false;
        AbstractAd ad = (AbstractAd) o;
        return adSource == ad.adSource && adType == ad.adType && adCacheId == ad.adCacheId && Objects.equals(adId, ad.adId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal ads share a hash as HashMap and
        // HashSet require.
        return Objects.hash(adId, adSource, adType, adCacheId);
    }

    @Override
    public String toString() {
        return "{ " +
                "adid='" + adId + 
                ", adSource=" + adSource +
                ", adType=" + adType +
                ", adCacheId=" + adCacheId +
                ", hashCode=" + hashCode() +
                " }";
    }

    /**
     * Called on every showInto and buildView; the renderer receives the context used for
     * inflation.
     */
    public abstract AdRenderer createRenderer(Context context);

    // ad_id
    private String adId;

    // ad_source
    private int adSource;

    // ad_type
    private int adType;

    // ad_cache_id
    private int adCacheId;

    // ad_placement
    private int placement;

    // request_time
    private long requestTime;
    // create_time
    private long createTime;

    // sort_key
    private long sortKey;
    // cache_expire_time
    private long cacheExpireTime;
    // last_show_time
    private long lastShowTime;
    // click_time
    private long clickTime;
    // tag
    private String tag;

    // is_showed
    private boolean shown;

    // ad listener holder
    private ListenerHolder listenerHolder;

    /**
     * The SDK-specific ad object; null until setData, which is what isDataEmpty checks and what
     * bindView receives.
     */
    private Object nativeAd;

    /**
     * Placement is the only value needed up front; createTime is stamped with the wall clock and
     * the listener holder is created here.
     */
    public AbstractAd(int placement) {
        this.placement = placement;
        this.createTime = System.currentTimeMillis();
        this.listenerHolder = ListenerHolder.create();
    }

    public boolean isDataEmpty() {
        return nativeAd == null;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getPlacement() {
        return placement;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    // a finished request, loaded or failed, stamps the request time
    public void setLoadedTime(long loadedTime) {
        setRequestTime(loadedTime);
    }

    public void setErrorTime(long errorTime) {
        setRequestTime(errorTime);
    }

    // the error text is kept as the tag
    public void setError(String error) {
        setTag(error);
    }

    public long getSortKey() {
        return sortKey;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    // the time it was last shown, stamped as the sort key by showInto and buildView
    public long getTimestamp() {
        return getSortKey();
    }

    // counts of shown ads are labelled with the unit id
    public String getStatsLabel() {
        return getAdId();
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the native object only when its runtime class equals clazz exactly, so asking for a
     * supertype or interface of the stored type yields null, as does an empty ad.
     */
    public <E> E getDataAs(Class<E> clazz) {
        if (nativeAd != null && clazz.equals(nativeAd.getClass())) {
            return clazz.cast(nativeAd);
        }
        return null;
    }

    public Object getData() {
        return nativeAd;
    }

    public void setData(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public <Listener> Listener getListener(Class<Listener> clazz) {
        return listenerHolder.getListener(clazz);
    }

    public void setListener(Object listener) {
        listenerHolder.setListener(listener);
    }

    /**
     * Returns the container, not the new view; if bindView yields null nothing is added, yet the
     * sort key has already been stamped.
     */
    public View showInto(ViewGroup container) {
        setSortKey(System.currentTimeMillis());
        AdRenderer renderer = createRenderer(container.getContext());
        renderer.createView(container);
        final View view = renderer.bindView(nativeAd);

        if (view != null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            final int childCount = container.getChildCount();

            // With an old child A and new view B, A fades from 1 to 0 while B fades from 0 to 1;
            // with more children only the second-to-last fades, and all but the last are removed
            // when the animation ends.
            if (childCount > 1) {
                final View previous = container.getChildAt(childCount - 2);
                if (previous != view) {
                    // cross-fade from the previous child to the new one, then drop the old children
                    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            previous.setAlpha(1 - value);
                            view.setAlpha(value);
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            while (container.getChildCount() > 1) {
                                container.removeViewAt(0);
                            }
                        }
                    });
                    animator.setDuration(300);
                    animator.start();
                }
            }

        }
        return container;
    }

    /**
     * Unlike showInto, gives createView no container and starts AdEventDispatcher's cool-down for
     * this ad before rendering; attaching the returned view is left to the caller.
     */
    public Object buildView(Context context) {
        setSortKey(System.currentTimeMillis());
        AdEventDispatcher.startCoolDown(this);
        AdRenderer renderer = createRenderer(context);
        renderer.createView(null);
        return renderer.bindView(nativeAd);
    }

    public String getNotifyTitleKey() {
        return "ntf_ti";
    }

    public String getNotifyTextKey() {
        return "ntf_te";
    }

    /**
     * Default for every marker: the launcher icon, decoded anew from the app context on each call;
     * the marker is not consulted here.
     */
    public Bitmap getIcon(AdMarker adMarker) {
        return BitmapFactory.decodeResource(AppLifecycleManager.getInstance().getAppContext().getResources(), R.mipmap.ic_launcher);
    }

    /**
     * Same as getIcon, decoding the theme background resource instead.
     */
    public Bitmap getThemeBackground(AdMarker marker) {
        return BitmapFactory.decodeResource(AppLifecycleManager.getInstance().getAppContext().getResources(), R.drawable.theme_bg);
    }

    /**
     * A click time of zero means not clicked, so setClickTime(0) clears it.
     */
    public boolean isClicked() {
        return clickTime != 0;
    }

    /**
     * Zero means no stamp yet from showInto, buildView or setSortKey.
     */
    public boolean hasSortKey() {
        return sortKey != 0;
    }

    /**
     * These kind and network flags all default to false; a subclass overrides the ones that apply.
     */
    public boolean isInterstitial() {
        return false;
    }

    public boolean isNative() {
        return false;
    }

    public boolean isNativeBanner() {
        return false;
    }

    public boolean isBanner() {
        return false;
    }

    public boolean isBigBanner() {
        return false;
    }

    public boolean isRewarded() {
        return false;
    }

    public boolean isFacebook() {
        return false;
    }

    public boolean isAdmob() {
        return false;
    }

    public boolean isAdx() {
        return false;
    }

    /**
     * Ascending by sort key, comparing instead of subtracting so long differences cannot overflow
     * the int result; ads with key 0 sort ahead of any stamped ad.
     */
    public static final Comparator<AbstractAd> SORT_BY_SORT_KEY = new Comparator<AbstractAd>() {
        @Override
        public int compare(AbstractAd o1, AbstractAd o2) {
            if (o1.getSortKey() == o2.getSortKey()) {
                return 0;
            } else {
                return o1.getSortKey() > o2.getSortKey() ? 1 : -1;
            }
        }
    };

}
