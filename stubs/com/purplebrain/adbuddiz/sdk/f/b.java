/*
 * Stand-in for the AdBuddiz SDK's campaign: y and z are the milliseconds the impression waits once
 * the ad's resources are loaded and while they still load; w, when set, the seconds closing is held back.
 */
package com.purplebrain.adbuddiz.sdk.f;

public final class b {
    public long y;
    public long z;
    public Integer w;
}
