/* Stand-in for the AdBuddiz SDK's MRAID ad: k x j is its fixed size in dp, when set. */
package com.purplebrain.adbuddiz.sdk.f.a;

public class f extends a_2 {
    public Integer k;
    public Integer j;
}
