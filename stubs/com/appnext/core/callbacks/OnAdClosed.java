// Stand-in for the Appnext SDK: callback for the ad's closing.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
