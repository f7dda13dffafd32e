/* Stand-in for the AdBuddiz SDK's resource namer: where an ad's file of a kind lies in the app's files. */
package com.purplebrain.adbuddiz.sdk.i;

import com.purplebrain.adbuddiz.sdk.f.a.a.c;
import com.purplebrain.adbuddiz.sdk.f.a.a.d;
import com.purplebrain.adbuddiz.sdk.f.a.a_2;
import com.purplebrain.adbuddiz.sdk.f.e;

import java.io.File;
import java.util.Locale;

public final class c_2 {
    public static c a(a_2 ad, d kind, e settings) {
        return new c(settings.a + File.separator + ad.a + "_" + kind.name().toLowerCase(Locale.ROOT));
    }
}
