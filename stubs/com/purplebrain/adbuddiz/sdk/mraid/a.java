/* Stand-in for the AdBuddiz SDK's close lock, c's field j: whether the ad may be closed yet. */
package com.purplebrain.adbuddiz.sdk.mraid;

public final class a {
    private boolean canClose;

    public void a(boolean canClose) {
        this.canClose = canClose;
    }

    public boolean a() {
        return canClose;
    }
}
