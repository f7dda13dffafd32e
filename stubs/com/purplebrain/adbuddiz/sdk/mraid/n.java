/* Stand-in for the AdBuddiz SDK's MRAID error log. */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.util.Log;

public final class n {
    public static void a(Throwable error) {
        Log.e("AdBuddiz", "MRAID ad error", error);
    }
}
