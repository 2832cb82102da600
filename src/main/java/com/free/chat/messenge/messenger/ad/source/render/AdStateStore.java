/*
 * Persists two pieces of ad state in one private SharedPreferences file, with every method
 * synchronized on the class. The first is a timestamp, written by recordTooFrequentError, from
 * which isExpired measures a 30-minute cooldown. The second is a list of ad ids separated by comma
 * and space, which addAdId grows and containsAdId searches.
 */
package com.free.chat.messenge.messenger.ad.source.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

public class AdStateStore {
    public static synchronized boolean isExpired(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE);
        long lastErrorTime = sp.getLong("fb_1002_hp_tm", -1);
        // An unset time reads as -1, so the gap is huge and the result is true. After
        // recordTooFrequentError, the result stays false until 1,800,000 ms have passed. Returning
        // true also stores 0, which keeps later calls true until the next recorded error.
        if (System.currentTimeMillis() - lastErrorTime > 30 * 60 * 1000) {
            sp.edit().putLong("fb_1002_hp_tm", 0).commit();
            return true;
        }
        return false;
    }

    public static synchronized void recordTooFrequentError(Context context) {
        context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE)
                .edit().putLong("fb_1002_hp_tm", System.currentTimeMillis()).commit();
    }

    public static synchronized boolean containsAdId(Context context, String fbId) {
        SharedPreferences sp = context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE);
        String idsStr = sp.getString("fb_1003_hp_tm", "");
        // Splits on exactly ", ". Empty storage short-circuits to false.
        return !TextUtils.isEmpty(idsStr) && Arrays.asList(idsStr.split(", ")).contains(fbId);
    }

    public static synchronized void addAdId(Context context, String fbId) {
        SharedPreferences sp = context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE);
        String idsStr = sp.getString("fb_1003_hp_tm", "");
        if (!TextUtils.isEmpty(fbId) && !containsAdId(context, fbId)) {
            // Prepends the new id, so after adding a and then b the stored text is "b, a, ", which
            // splits back to b and a because trailing empty pieces are dropped. Empty ids and ids
            // already present are skipped.
            sp.edit().putString("fb_1003_hp_tm", fbId + ", " + idsStr).commit();
        }
    }
}
