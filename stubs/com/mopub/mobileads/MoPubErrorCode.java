// Stand-in for the MoPub SDK: interstitial load errors (the stand-in never fails a load).
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
