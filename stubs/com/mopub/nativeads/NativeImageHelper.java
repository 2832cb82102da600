// Stand-in for the MoPub SDK: image loading; nothing is fetched, a solid placeholder is shown.
package com.mopub.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class NativeImageHelper {
    public static void loadImageView(String url, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }
}
