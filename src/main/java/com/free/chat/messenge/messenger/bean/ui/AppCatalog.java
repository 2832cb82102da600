/*
 * Builds one eager singleton that holds a fixed, ordered list of catalog entries, each pairing a
 * drawable id, a display name and a web address. The private constructor fills the list once, and
 * getEntries hands out that same list. Its order is the index order that the grid and its tests
 * rely on.
 */
package com.free.chat.messenge.messenger.bean.ui;

import com.free.app.messenge.messenger.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The web apps of the Free apps tab, shipped with the app: icon, name and the address that
 * FreeAppActivity opens.
 */
public final class AppCatalog {

    private static final AppCatalog INSTANCE = new AppCatalog();

    /**
     * Position matters: the free app tap test reads index 1 and taps grid position 1, expecting
     * the same entry.
     */
    private final List<AppCatalogEntry> entries = new ArrayList<>();

    private AppCatalog() {
        Collections.addAll(entries,
                new AppCatalogEntry(R.drawable.ic_free_app_messenger, "Messenger", "https://www.messenger.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_whatsapp, "WhatsApp", "https://web.whatsapp.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_telegram, "Telegram", "https://web.telegram.org/"),
                new AppCatalogEntry(R.drawable.ic_free_app_skype, "Skype", "https://web.skype.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_facebook, "Facebook", "https://m.facebook.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_instagram, "Instagram", "https://www.instagram.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_twitter, "Twitter", "https://mobile.twitter.com/"),
                new AppCatalogEntry(R.drawable.ic_free_app_gmail, "Gmail", "https://mail.google.com/"));
    }

    public static AppCatalog getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes entries changes
     * the catalog for every other caller.
     */
    public List<AppCatalogEntry> getEntries() {
        return entries;
    }

    /**
     * Immutable value: all three fields are final and set only by the package-private constructor,
     * so entries can be created only from this package.
     */
    public static final class AppCatalogEntry {

        public final int iconRes;
        public final String appName;
        /**
         * The web address of the app; FreeAppActivity opens it.
         */
        public final String url;

        AppCatalogEntry(int iconRes, String appName, String url) {
            this.iconRes = iconRes;
            this.appName = appName;
            this.url = url;
        }
    }
}
