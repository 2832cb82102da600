/*
 * Routes ads through a chain of lifecycle pools, one enum constant per pool, each bound to the
 * singleton cache for its State. An ad enters through Loaded.addAd. When LoadedAdCache removes or
 * clears an ad, its destroyAd passes the ad to Displayed.addAd, and DisplayedAdCache then passes
 * it to Clicked or Dismissed. Removal from those last two destroys the ad. Every cache keys ads by
 * their toString value, so find, hasUnused and the logged counts all look up the list for the
 * given ad's string form.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import android.util.Log;

import com.free.chat.messenge.messenger.ad.config.AdPositionNames;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;

import java.util.List;
import java.util.Observer;

/**
 * Each constant's methods synchronize on that constant, so calls on different constants take
 * separate locks, for example a removal on Loaded that adds to Displayed.
 */
public enum AdViewPool {
    Loaded(State.LoadedState),
    Error(State.ErrorState),
    Displayed(State.DisplayedState),
    Clicked(State.ClickedState),
    Dismissed(State.DismissedState);

    /**
     * Picks the cache singleton that every switch below delegates to; it is set once, from the
     * constant's declaration.
     */
    private State state;

    AdViewPool(State state) {
        this.state = state;
    }


    /**
     * Stores the ad in this constant's cache, which notifies that cache's observers with the ad.
     * It then logs the list size for the ad's key with its position, source, format and ids.
     */
    synchronized public void addAd(AbstractAd abstractAd) {
        String pos = AdPositionNames.getPositionName(abstractAd.getPlacement());
        String source = AdPositionNames.getSourceName(abstractAd.getAdSource());
        String type = AdPositionNames.getFormatName(abstractAd.getAdType());
        String adId = abstractAd.getAdId();
        String cacheId = abstractAd.getAdCacheId() + "";
        String msg = ", position: " + pos + ", source: " + source + ", type: " + type + ", adid: " + adId + ", cacheIdName: " + cacheId;
        switch (state) {
            case ErrorState:
                ErrorAdCache.getInstance().addItem(abstractAd);
                // The count is read after the insert, so it includes this ad; the label shows only
                // when no list exists for the key.
                Log.d("AdViewPool error ", "-> 个数: " + ((ErrorAdCache.getInstance().getList(abstractAd.toString()) == null) ? "error null" : ErrorAdCache.getInstance().getList(abstractAd.toString()).size()) + msg);
                break;

            case LoadedState:
                LoadedAdCache.getInstance().addItem(abstractAd);
                Log.d("AdViewPool loaded ", "-> 个数: " + ((LoadedAdCache.getInstance().getList(abstractAd.toString()) == null) ? "cache null" : LoadedAdCache.getInstance().getList(abstractAd.toString()).size() + "") + msg);
                break;

            case DisplayedState:
                DisplayedAdCache.getInstance().addItem(abstractAd);
                Log.d("AdViewPool displayed ", "-> 个数: " + ((DisplayedAdCache.getInstance().getList(abstractAd.toString()) == null) ? "displayed null" : DisplayedAdCache.getInstance().getList(abstractAd.toString()).size()) + msg);
                break;

            case ClickedState:
                ClickedAdCache.getInstance().addItem(abstractAd);
                Log.d("AdViewPool clicked ", "-> 个数: " + ((ClickedAdCache.getInstance().getList(abstractAd.toString()) == null) ? "clicked null" : ClickedAdCache.getInstance().getList(abstractAd.toString()).size()) + msg);
                break;

            case DismissedState:
                DismissedAdCache.getInstance().addItem(abstractAd);
                Log.d("AdViewPool dismissed ", "-> 个数: " + ((DismissedAdCache.getInstance().getList(abstractAd.toString()) == null) ? "dismissed null" : DismissedAdCache.getInstance().getList(abstractAd.toString()).size()) + msg);
                break;

            default:
                break;
        }
    }

    /**
     * Removal first runs the cache's destroyAd. From Loaded this moves the ad to Displayed. From
     * Displayed it moves the ad to Clicked or Dismissed, or destroys it. From Clicked or Dismissed
     * it destroys the ad and starts a prefetch thread. From Error it only drops the ad.
     */
    synchronized public void remove(AbstractAd abstractAd) {
        switch (state) {
            case ErrorState:
                ErrorAdCache.getInstance().removeItem(abstractAd);
                break;

            case LoadedState:
                LoadedAdCache.getInstance().removeItem(abstractAd);
                break;

            case DisplayedState:
                DisplayedAdCache.getInstance().removeItem(abstractAd);
                break;

            case ClickedState:
                ClickedAdCache.getInstance().removeItem(abstractAd);
                break;

            case DismissedState:
                DismissedAdCache.getInstance().removeItem(abstractAd);
                break;

            default:
                break;
        }
    }

    /**
     * Runs destroyAd on every stored ad before dropping its key, so clearing Loaded pushes all its
     * ads into Displayed.
     */
    synchronized public void clear() {
        switch (state) {
            case ErrorState:
                ErrorAdCache.getInstance().clear();
                break;

            case LoadedState:
                LoadedAdCache.getInstance().clear();
                break;

            case DisplayedState:
                DisplayedAdCache.getInstance().clear();
                break;

            case ClickedState:
                ClickedAdCache.getInstance().clear();
                break;

            case DismissedState:
                DismissedAdCache.getInstance().clear();
                break;

            default:
                break;
        }
    }

    /**
     * Loaded and Displayed go through takeFirstValid, which may remove an ad it rejects, moving it
     * along the chain, and return null. The other pools return the head of the list unchecked. The
     * result is null when nothing is stored under the key.
     */
    synchronized public AbstractAd find(AbstractAd abstractAd) {
        AbstractAd ad = null;
        switch (state) {
            case ErrorState:
                ad = ErrorAdCache.getInstance().getFirst(abstractAd.toString());
                break;

            case LoadedState:
                ad = LoadedAdCache.getInstance().takeFirstValid(abstractAd.toString());
                break;

            case DisplayedState:
                ad = DisplayedAdCache.getInstance().takeFirstValid(abstractAd.toString());
                break;

            case ClickedState:
                ad = ClickedAdCache.getInstance().getFirst(abstractAd.toString());
                break;

            case DismissedState:
                ad = DismissedAdCache.getInstance().getFirst(abstractAd.toString());
                break;

            default:
                break;
        }
        return ad;
    }

    /**
     * Attaches the observer to this pool's cache, which calls it with each ad added afterwards.
     */
    synchronized public void register(Observer observer) {
        switch (state) {
            case ErrorState:
                ErrorAdCache.getInstance().addObserver(observer);
                break;

            case LoadedState:
                LoadedAdCache.getInstance().addObserver(observer);
                break;

            case DisplayedState:
                DisplayedAdCache.getInstance().addObserver(observer);
                break;

            case ClickedState:
                ClickedAdCache.getInstance().addObserver(observer);
                break;

            case DismissedState:
                DismissedAdCache.getInstance().addObserver(observer);
                break;

            default:
                break;
        }
    }

    /**
     * Loaded reports true for an equal stored ad not yet shown, and Displayed for one already
     * shown. Every other pool returns false.
     */
    synchronized public boolean hasUnused(AbstractAd ad) {
        boolean containsAd = false;
        switch (state) {
            case LoadedState:
                containsAd = LoadedAdCache.getInstance().containsAd(ad);
                break;

            case DisplayedState:
                containsAd = DisplayedAdCache.getInstance().containsAd(ad);
                break;

            default:
                break;
        }

        return containsAd;
    }

    public enum State {
        LoadedState,
        ErrorState,
        DisplayedState,
        ClickedState,
        DismissedState
    }
}
