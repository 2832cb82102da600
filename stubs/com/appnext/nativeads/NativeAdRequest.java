// Stand-in for the Appnext SDK: what a native ad request asks for.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { LOW }

    private CachingPolicy cachingPolicy;
    private CreativeType creativeType;
    private VideoLength videoLength;
    private VideoQuality videoQuality;

    /**
     * NativeAd.loadAd in this stub never reads these settings, while the SDK requests ads by them.
     */
    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }
}
