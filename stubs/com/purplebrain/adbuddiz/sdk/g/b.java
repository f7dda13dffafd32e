/*
 * Stand-in for the AdBuddiz SDK's close timer: holds closing back for the campaign's w seconds,
 * counted again from each page event while it holds, then lets it go through c's j.
 */
package com.purplebrain.adbuddiz.sdk.g;

import android.os.CountDownTimer;

public final class b extends CountDownTimer {
    private final com.purplebrain.adbuddiz.sdk.mraid.a closeLock;
    private boolean done;

    private b(com.purplebrain.adbuddiz.sdk.mraid.a closeLock, long millis) {
        super(millis, millis);
        this.closeLock = closeLock;
    }

    public static b a(com.purplebrain.adbuddiz.sdk.mraid.a closeLock) {
        return new b(closeLock, com.purplebrain.adbuddiz.sdk.e.b.a().b().w * 1000L);
    }

    @Override
    public void onTick(long millisLeft) {
    }

    @Override
    public void onFinish() {
        done = true;
        closeLock.a(true);
    }

    /** The time is up, so the ad may close. */
    public boolean a() {
        return done;
    }

    /** A page event while closing is held: the time starts again. */
    public void b() {
        if (!done) {
            cancel();
            start();
        }
    }
}
