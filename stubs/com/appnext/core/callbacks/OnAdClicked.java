// Stand-in for the Appnext SDK: callback for a tap on the ad.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
