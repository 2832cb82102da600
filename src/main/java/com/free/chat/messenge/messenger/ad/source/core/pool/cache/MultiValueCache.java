package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 多值缓存 Multi value cache.
 */
public abstract class MultiValueCache<K, V> extends Observable {

    /**
     * 实际缓存对象 The Items.
     */
    protected final Map<K, List<V>> items = new LinkedHashMap<>();

    protected MultiValueCache() {
    }

    /**
     * Returns the oldest ad for the key, or null when the key is absent or its list is empty.
     */
    protected V getFirst(K key) {
        List<V> list = getList(key);

        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    protected List<V> getList(K key) {
        return items.get(key);
    }

    /**
     * The key comes from keyOf. The list is created on first use and kept afterwards, even once it
     * is empty.
     */
    protected void addItem(V item) {
        K key = keyOf(item);
        List<V> vList = getList(key);

        if (vList == null) {
            vList = new ArrayList<V>();
            items.put(key, vList);
        }
        vList.add(item);

        notifyChange(item);
    }

    /**
     * 通知修改 Notify change.
     * @param item the cache item
     */
    protected void notifyChange(Object item) {
        // notifyObservers delivers nothing unless the changed flag is set first.
        setChanged();
        notifyObservers(item);
        clearChanged();
    }

    /**
     * 返回缓存键 Returns the cache key of an item.
     * @param item the cache item
     * @return the cache key
     */
    abstract protected K keyOf(V item);

    /**
     * 删除元素 Remove item.
     * @param item the cache item
     */
    protected void removeItem(V item) {
        try{
            // destroyAd runs before the lookup, so the hand-off to the next stage happens even
            // when this cache does not hold the ad.
            destroyAd(item);
            K key = keyOf(item);
            List<V> vList = getList(key);
            if (vList == null || vList.isEmpty()) {
                return;
            }
            // Removes only the first element equal to the item.
            vList.remove(item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called when an item leaves the cache.
     * @param item the cache item
     */
    abstract protected void destroyAd(V item);

    /**
     * 清除广告 Clear.
     */
    protected void clear() {
        // Each ad is destroyed before its key is dropped, so the hand-offs in destroyAd run for
        // every entry.
        Iterator<Map.Entry<K, List<V>>> iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, List<V>> entry = iterator.next();
            List<V> values = entry.getValue();
            for(V ad : values){
                destroyAd(ad);
            }
            iterator.remove();
        }
    }
}
