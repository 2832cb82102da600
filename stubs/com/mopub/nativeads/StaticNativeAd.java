// Stand-in for the MoPub SDK: static native ad data; the stand-in has only its placeholder title.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class StaticNativeAd extends BaseNativeAd {
    private final Map<String, Object> extras = new HashMap<>();

    public String getTitle() {
        return "Ad";
    }

    public String getText() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getPrivacyInformationIconImageUrl() {
        return null;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return null;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
