/* Stand-in for the AdBuddiz SDK's error log. */
package com.purplebrain.adbuddiz.sdk.i;

import android.util.Log;

public final class o {
    public static void a(String where, Throwable error) {
        Log.e("AdBuddiz", where, error);
    }
}
