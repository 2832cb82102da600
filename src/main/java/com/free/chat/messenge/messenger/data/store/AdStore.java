/*
 * Reads and writes per-placement ad slot lists in a private preferences file, under the keys
 * "slots_" plus the placement and "unit_" plus the slot key. save rewrites a placement's whole
 * string with the new or replacing entry. getInfos parses that string back into AdSlot objects
 * whose placement comes from the argument. The preferences come from AppLifecycleManager's
 * context, so that context must be set before any call.
 */
package com.free.chat.messenge.messenger.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.free.chat.messenge.messenger.bean.ui.TInfo;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stored ad slots and unit ids, kept in SharedPreferences. The slots of a position are one string,
 * "source,format,count,key" per slot joined by ";", in the order they were saved; a slot's unit id
 * is stored apart under its key.
 */
public final class AdStore {

    private static final AdStore instance = new AdStore();

    private AdStore() {
    }

    public static AdStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppLifecycleManager.getInstance().getAppContext().getSharedPreferences("ad_store", Context.MODE_PRIVATE);
    }

    public synchronized List<TInfo.AdSlot> getInfos(int placement) {
        List<TInfo.AdSlot> slots = new ArrayList<>();
        // An empty string splits into no entries, so a placement that has never been saved gives
        // an empty list.
        String stored = prefs().getString("slots_" + placement, "");
        for (String entry : TextUtils.split(stored, ";")) {
            // Limit -1 keeps a trailing empty key: "1,2,3," splits into four fields, so fields[3]
            // is the empty string instead of an out-of-range index. "1,2,3,k" gives source 1,
            // format 2, count 3 and key k.
            String[] fields = entry.split(",", -1);
            TInfo.AdSlot slot = new TInfo.AdSlot(placement, Integer.parseInt(fields[0]), Integer.parseInt(fields[1]));
            slot.count = Integer.parseInt(fields[2]);
            // unitId is not filled here; getUnitId reads it separately by key.
            slot.key = fields[3];
            slots.add(slot);
        }
        return slots;
    }

    /**
     * Adds the slot to its position, or replaces the stored slot with the same key.
     */
    public synchronized void save(TInfo.AdSlot slot) {
        String entry = slot.source + "," + slot.format + "," + slot.count + "," + slot.key;
        List<String> entries = new ArrayList<>();
        boolean replaced = false;
        for (String old : TextUtils.split(prefs().getString("slots_" + slot.placement, ""), ";")) {
            // Keys are compared as text, so any stored entry with a matching key is replaced in
            // its original position.
            if (old.split(",", -1)[3].equals(slot.key)) {
                entries.add(entry);
                replaced = true;
            } else {
                entries.add(old);
            }
        }
        if (!replaced) {
            entries.add(entry);
        }
        SharedPreferences.Editor editor = prefs().edit().putString("slots_" + slot.placement, TextUtils.join(";", entries));
        // An empty or null unit id leaves any earlier id stored for that key in place.
        if (!TextUtils.isEmpty(slot.unitId)) {
            editor.putString("unit_" + slot.key, slot.unitId);
        }
        editor.apply();
    }

    public synchronized String getUnitId(TInfo.AdSlot slot) {
        return prefs().getString("unit_" + slot.key, null);
    }

    /**
     * A slot holds one stored unit id, so the set has one id, or is null when none is stored.
     */
    public synchronized Set<String> getUnitIds(TInfo.AdSlot slot) {
        String stored = getUnitId(slot);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(stored);
        return ids;
    }
}
