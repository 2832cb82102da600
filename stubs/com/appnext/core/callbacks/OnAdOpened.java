// Stand-in for the Appnext SDK: callback for the ad's opening.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
