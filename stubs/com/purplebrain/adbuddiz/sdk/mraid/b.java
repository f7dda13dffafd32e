/*
 * Stand-in for the AdBuddiz SDK's impression sender, c's field k_2. No ad server is reachable
 * here, so the impression is logged.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.util.Log;

import com.purplebrain.adbuddiz.sdk.f.a.a_2;

public class b {
    public void a(a_2 ad, String clickUrl, boolean atOnce) {
        Log.i("AdBuddiz", "Impression sent for ad " + ad.a + " " + clickUrl + (atOnce ? " at once" : ""));
    }
}
