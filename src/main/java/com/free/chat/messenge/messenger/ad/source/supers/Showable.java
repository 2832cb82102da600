package com.free.chat.messenge.messenger.ad.source.supers;

/**
 * Contract for anything that can be displayed once ready.
 */
public interface Showable {
    boolean isReady();
    void show();
}
