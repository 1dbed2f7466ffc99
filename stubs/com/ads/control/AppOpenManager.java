/*
 * Stand-in for the ads library's app-open ad manager: there is no ad network here, so no app-open
 * ad is ever loaded and none is shown.
 */
package com.ads.control;

public class AppOpenManager {

    /**
     * Shows the loaded app-open ad if there is one; here there never is.
     */
    public void showAdIfAvailable() {
    }
}
