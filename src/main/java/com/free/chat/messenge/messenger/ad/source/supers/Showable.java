package com.free.chat.messenge.messenger.ad.source.supers;

/**
 * Contract for a loaded ad: isExpired() tells whether it has expired, destroy() destroys its SDK
 * object.
 */
public interface Showable {
    boolean isExpired();
    void destroy();
}
