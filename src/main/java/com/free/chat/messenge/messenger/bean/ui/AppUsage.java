/*
 * Immutable snapshot of one package's launch record, built from a repository row or passed in to
 * record a launch; it has no setters.
 */
package com.free.chat.messenge.messenger.bean.ui;

/**
 * Launch record of one package: how often it was launched and when last (0 = never).
 */
public class AppUsage {

    private String packageName;
    private int launchCount;
    private long lastLaunchTime;

    /**
     * Leaves lastLaunchTime at 0, the value that marks a package never launched.
     */
    public AppUsage(String packageName, int launchCount) {
        this(packageName, launchCount, 0);
    }

    public AppUsage(String packageName, int launchCount, long lastLaunchTime) {
        this.packageName = packageName;
        this.launchCount = launchCount;
        this.lastLaunchTime = lastLaunchTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public long getLastLaunchTime() {
        return lastLaunchTime;
    }
}
