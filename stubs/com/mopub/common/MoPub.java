// Stand-in for the MoPub SDK: location settings, kept in memory.
package com.mopub.common;

public class MoPub {
    public enum LocationAwareness {
        TRUNCATED
    }

    public static LocationAwareness locationAwareness;
    public static int locationPrecision;

    public static void setLocationAwareness(LocationAwareness awareness) {
        locationAwareness = awareness;
    }

    public static void setLocationPrecision(int precision) {
        locationPrecision = precision;
    }
}
