/* Stand-in for the AdBuddiz SDK's kinds of ad resource. */
package com.purplebrain.adbuddiz.sdk.f.a.a;

public enum d {
    MEDIA
}
