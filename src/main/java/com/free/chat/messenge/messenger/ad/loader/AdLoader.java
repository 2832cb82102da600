/*
 * Builds the list of ad objects for a numeric position. Slot configurations come from AdStore
 * first; when the store has none, they come from AdInfoProvider, and each slot is given a key and
 * saved to the store so that later calls find it there. loadAds checks AdPoolManager for pooled
 * ads before building new ones, and it pools what it builds under the same position. Each slot
 * yields count ads, and for negative positions each repeat is multiplied by the number of unit ids
 * in the slot's set.
 */
package com.free.chat.messenge.messenger.ad.loader;

import com.free.chat.messenge.messenger.ad.config.AdFactory;
import com.free.chat.messenge.messenger.ad.config.AdInfoProvider;
import com.free.chat.messenge.messenger.ad.config.AdKeyProvider;
import com.free.chat.messenge.messenger.ad.config.AdPoolManager;
import com.free.chat.messenge.messenger.ad.config.AdStatsReporter;
import com.free.chat.messenge.messenger.ad.util.CharSequenceUtils;
import com.free.chat.messenge.messenger.ad.source.supers.AbstractAd;
import com.free.chat.messenge.messenger.data.store.AdStore;
import com.free.chat.messenge.messenger.bean.ui.TInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdLoader {

    public static List<TInfo.AdSlot> loadInfos(int position) {
        List<TInfo.AdSlot> result = null;
        // Any exception from the store or the provider is reported and becomes a null result,
        // which loadAds treats the same as having no slots.
        try {
            result = AdStore.getInstance().getInfos(position);
            if (result == null || result.isEmpty()) {
                result = AdInfoProvider.getAdSlots(position);
                for (TInfo.AdSlot slot : result) {
                    // The empty string makes the first + a string concatenation whatever type
                    // source has.
                    slot.key = slot.source + "" + slot.format + slot.placement;
                    // Saving makes the next call for this position read from AdStore. For example,
                    // source 2, format 3 and placement 5 give the key "235", not 10.
                    AdStore.getInstance().save(slot);
                }
            }
        } catch (Exception e) {
            AdStatsReporter.reportError(e);
            result = null;
        }
        return result;
    }


    /**
     * Position 0 always returns null. Pooled ads are reused when present. Otherwise ads are built
     * from the slots and put into the pool. Returns null when no slots load.
     */
    public static List<AbstractAd> loadAds(int position) {
        List<AbstractAd> ads = null;
        if (position != 0) {
            AdPoolManager manager = AdPoolManager.getInstance();
            // A state built from the position alone serves as the lookup key. The state that is
            // put back later also carries the built list.
            AdPoolManager.PoolState state = new AdPoolManager.PoolState(position);
            List<AbstractAd> cached = manager.getAds(state);
            if (cached != null && !cached.isEmpty()) {
                ads = cached;
            } else {
                List<TInfo.AdSlot> slots = loadInfos(position);
                if (slots != null && !slots.isEmpty()) {
                    ads = new ArrayList<>();
                    for (TInfo.AdSlot slot : slots) {
                        // negative types create one ad per unit id
                        if (position < 0) {
                            ads.addAll(createAdsPerUnitId(slot));
                        } else {
                            ads.addAll(createAds(slot));
                        }
                    }
                    // Reached only when slots loaded. The list is pooled even when every slot had
                    // count 0 and yielded no ads.
                    AdPoolManager.PoolState newState = new AdPoolManager.PoolState(position, ads);
                    manager.putAds(newState);
                }
            }
        }
        return ads;
    }


    private static List<AbstractAd> createAds(TInfo.AdSlot slot) {
        List<AbstractAd> ads = new ArrayList<>(slot.count);
        for (int i = 0; i < slot.count; i++) {
            AbstractAd ad = AdFactory.createAd(slot);
            ad.setAdSource(slot.source);
                ad.setAdType(slot.format);
            ad.setPlacement(slot.placement);
            // The cache id is the repeat index, 0 to count-1, so ads built from the same slot can
            // be told apart.
            ad.setAdCacheId(i);
            // An id is looked up only when the slot carries none of its own.
            if (CharSequenceUtils.isEmpty(slot.unitId)) {
                // stored unit id first, built-in one as fallback
                String adUnitId = AdStore.getInstance().getUnitId(slot);
                if (CharSequenceUtils.isEmpty(adUnitId)) {
                    adUnitId = AdKeyProvider.getUnitId(slot);
                }
                ad.setAdId(adUnitId);
            }
            ads.add(ad);
        }
        return ads;
    }


    private static List<AbstractAd> createAdsPerUnitId(TInfo.AdSlot slot) {
        List<AbstractAd> ads = new ArrayList<>(slot.count);
        for (int i = 0; i < slot.count; i++) {
            // The set is read again on every repeat. If both sources give nothing, the loop stops
            // and ads from earlier repeats are kept. For example, count 2 with three ids gives six
            // ads with cache ids 0,0,0,1,1,1.
            Set<String> adUnitIds = AdStore.getInstance().getUnitIds(slot);
            if (adUnitIds == null || adUnitIds.isEmpty()) {
                adUnitIds = AdKeyProvider.getUnitIds(slot);
            }
            if (adUnitIds == null || adUnitIds.isEmpty()) {
                break;
            }
            for (String unitId : adUnitIds) {
                AbstractAd ad = AdFactory.createAd(slot);
                ad.setAdSource(slot.source);
                ad.setAdType(slot.format);
                ad.setPlacement(slot.placement);
                ad.setAdCacheId(i);
                ad.setAdId(unitId);
                ads.add(ad);
            }
        }
        return ads;
    }
}
