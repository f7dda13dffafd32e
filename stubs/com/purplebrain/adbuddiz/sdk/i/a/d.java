/* Stand-in for the AdBuddiz SDK's settings store. */
package com.purplebrain.adbuddiz.sdk.i.a;

import com.purplebrain.adbuddiz.sdk.f.e;

public final class d {
    private static final e SETTINGS = new e();

    public static e a() {
        return SETTINGS;
    }
}
