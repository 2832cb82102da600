// Stand-in for the MoPub SDK: the ad data a renderer draws.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
