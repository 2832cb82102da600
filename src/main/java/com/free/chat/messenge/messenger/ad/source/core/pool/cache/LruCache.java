/*
 * Wraps a LinkedHashMap whose every access goes through a method synchronized on the wrapper,
 * holding at most capacity entries.
 */
package com.free.chat.messenge.messenger.ad.source.core.pool.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

    private LinkedHashMap<K, V> map;

    private int capacity;

    public LruCache(int capacity) {
        this.capacity = capacity;
        // Sized so that capacity entries stay under the 0.75 load factor; for example, capacity 10
        // gives ceil(13.34) + 1 = 15.
        int hashMapCapacity = (int) Math.ceil(capacity / 0.75f) + 1;
        // access-ordered map that drops the least recently used entry once over capacity
        map = new LinkedHashMap<K, V>(hashMapCapacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry entry) {
                // This check runs after each insert; with capacity 0, every new entry is dropped
                // at once.
                return size() > LruCache.this.capacity;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized boolean contains(K key) {
        return map.containsKey(key);
    }

    public synchronized int size() {
        return map.size();
    }
}
