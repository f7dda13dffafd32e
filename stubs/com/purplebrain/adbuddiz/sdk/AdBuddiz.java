/*
 * Stand-in for the AdBuddiz SDK's entry point, an ad service that is not rebuilt here.
 * No ad network is reachable, so caching finds no ad and no ad is ever ready to show.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {
    private static String publisherKey;

    private AdBuddiz() {
    }

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void cacheAds(Activity activity) {
        Log.i("AdBuddiz", "No ad network here: no ad cached for " + publisherKey);
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return false;
    }

    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "No ad ready: nothing shown");
    }
}
