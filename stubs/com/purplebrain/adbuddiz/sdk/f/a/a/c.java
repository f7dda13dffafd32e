/* Stand-in for the AdBuddiz SDK's ad resource: a is its path in the app's files. */
package com.purplebrain.adbuddiz.sdk.f.a.a;

public final class c {
    public final String a;

    public c(String path) {
        a = path;
    }
}
