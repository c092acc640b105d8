// Stand-in for the PRDownloader library (not served by any registry here). The app sets it up
// when the Drive screen opens (GoogleDriveActivity) and downloads nothing with it, so initialize
// only keeps the application context, once.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static Context context;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context) {
        if (PRDownloader.context == null) {
            PRDownloader.context = context.getApplicationContext();
        }
    }
}
