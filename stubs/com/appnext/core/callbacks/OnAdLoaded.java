// Stand-in for the Appnext SDK: callback for a finished load.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String placementID);
}
