/* Stand-in for the AdBuddiz SDK's settings: the folder of the app's files that holds the ads' media. */
package com.purplebrain.adbuddiz.sdk.f;

public final class e {
    public String a = "adbuddiz";
}
