/*
 * Stand-in for the ads library's Application: there is no ad network here, so its app-open
 * manager has no ad to show.
 */
package com.ads.control;

import android.app.Application;

public class AdsApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager();
    }
}
