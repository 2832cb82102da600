// Stand-in for the Facebook SDK app-events logger: keeps the activated apps in memory.
package com.facebook.appevents;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<Application> activatedApps = new ArrayList<>();

    /**
     * Only records the app, sending nothing.
     */
    public static void activateApp(Application application) {
        activatedApps.add(application);
    }
}
