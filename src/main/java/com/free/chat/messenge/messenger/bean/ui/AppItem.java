/*
 * Mutable bean filled through setters. Only some fields have getters, so versionName, uid and
 * userApp can be written through this class but not read back through it.
 */
package com.free.chat.messenge.messenger.bean.ui;

import android.graphics.drawable.Drawable;

/**
 * One installed package as the app manager lists it. The size arrives later from the package
 * stats callback.
 */
public class AppItem {

    private Drawable icon;
    private String name;
    private String packageName;
    private String versionName;
    private int uid;
    private boolean userApp;
    private boolean inRom;
    /**
     * Byte count; it stays 0 until setSize is called, and that 0 is what readers see before the
     * stats arrive.
     */
    private long size;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    /**
     * inRom and userApp are set independently; nothing here keeps them consistent with each other.
     */
    public boolean isInRom() {
        return inRom;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
