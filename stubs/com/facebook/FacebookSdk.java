// Stand-in for the Facebook SDK core: keeps the app id and context it is set up with, in memory.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static String applicationId;
    public static Context applicationContext;

    public static void sdkInitialize(Context context, String applicationId) {
        FacebookSdk.applicationContext = context.getApplicationContext();
        FacebookSdk.applicationId = applicationId;
    }
}
