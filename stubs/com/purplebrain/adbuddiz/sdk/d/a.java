/* Stand-in for the AdBuddiz SDK's aspect ratio of an ad: a is width / height, when known. */
package com.purplebrain.adbuddiz.sdk.d;

public final class a {
    public Double a;

    public void a(Double ratio) {
        a = ratio;
    }
}
