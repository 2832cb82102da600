package com.free.chat.messenge.messenger.ad.source.supers;

/**
 * Contract for a loaded ad: isReady() tells whether it has expired, show() destroys its SDK object.
 * Callers use the names isExpired() and destroy().
 */
public interface Showable {
    boolean isReady();
    void show();

    default boolean isExpired() {
        return isReady();
    }

    default void destroy() {
        show();
    }
}
