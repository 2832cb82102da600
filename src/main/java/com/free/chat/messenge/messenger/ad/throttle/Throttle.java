/*
 * Rate-limits requests for each integer key. On its first use, allow creates a Gate for an unseen
 * key and keeps it in a shared static SparseArray, so each key's last-allowed time persists across
 * calls.
 */
package com.free.chat.messenge.messenger.ad.throttle;

import android.util.SparseArray;

import com.free.chat.messenge.messenger.ad.config.AdAppUtils;

public final class Throttle {
    public static boolean allow(int requestKey) {
        Gate gate = Gate.instances.get(requestKey);
        if (gate == null) {
            gate = new Gate();
            Gate.instances.put(requestKey, gate);
        }
        return gate.tryAcquire();
    }

    // Lets a key through at most once every two seconds, and only while the network is available.
    private static class Gate {
        private static final SparseArray<Gate> instances = new SparseArray<>();
        private long lastAllowed;
        public boolean tryAcquire() {
            boolean allow = false;
            if (AdAppUtils.isNetworkAvailable()) {
                // lastAllowed starts at 0, so a key's first check passes while the network is up.
                // A denied check leaves the window where it is.
                if (System.currentTimeMillis() - lastAllowed > 2000) {
                    allow = true;
                    lastAllowed = System.currentTimeMillis();
                }
            }
            return allow;
        }
    }
}
