/* Stand-in for the AdBuddiz SDK's MRAID states. */
package com.purplebrain.adbuddiz.sdk.g;

public enum f {
    LOADING, DEFAULT, HIDDEN
}
