// Stand-in for the MoPub SDK: fills a native ad's views.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    public static void addTextView(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** Puts each text extra into the TextView whose id is mapped to the same key. */
    public static void updateExtras(View rootView, Map<String, Integer> viewIds, Map<String, Object> extras) {
        for (Map.Entry<String, Integer> entry : viewIds.entrySet()) {
            View view = rootView.findViewById(entry.getValue());
            Object value = extras.get(entry.getKey());
            if (view instanceof TextView && value instanceof String) {
                ((TextView) view).setText((String) value);
            }
        }
    }

    /** The privacy icon shows only when it has somewhere to lead. */
    public static void addPrivacyInformationIcon(ImageView imageView, String imageUrl, String clickThroughUrl) {
        if (imageView == null) {
            return;
        }
        if (clickThroughUrl == null) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        NativeImageHelper.loadImageView(imageUrl, imageView);
        imageView.setVisibility(View.VISIBLE);
    }
}
