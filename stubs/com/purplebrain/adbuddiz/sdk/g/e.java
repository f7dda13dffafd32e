/*
 * Stand-in for the AdBuddiz SDK's impression tracker: counts the ad page's resource loads and sends
 * the impression once through c's k_2, i ms after all are loaded or j ms after the last one queued.
 */
package com.purplebrain.adbuddiz.sdk.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.purplebrain.adbuddiz.sdk.f.a.a_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class e {
    /** Resources queued. */
    public final AtomicInteger a = new AtomicInteger();
    /** Resources loaded. */
    public final AtomicInteger b_3 = new AtomicInteger();
    public final a_2 c;
    public final String d;
    public final com.purplebrain.adbuddiz.sdk.mraid.b e;
    /** The impression is still to send. */
    public boolean f;
    public final long i;
    public final long j;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable send = new Runnable() {
        @Override
        public void run() {
            if (f) {
                f = false;
                e.a(c, d, false);
            }
        }
    };

    public e(a_2 ad, String clickUrl, com.purplebrain.adbuddiz.sdk.mraid.b sender, Bundle state) {
        c = ad;
        d = clickUrl;
        e = sender;
        f = state == null || state.getBoolean("MRAID_shouldSendImpression", true);
        com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
        i = campaign.y;
        j = campaign.z;
    }

    /** Sends the impression delay ms from now, in place of any earlier time: i once all are loaded, else j. */
    public void a(boolean allLoaded, long delay) {
        handler.removeCallbacks(send);
        handler.postDelayed(send, delay);
    }
}
