/* Stand-in for the AdBuddiz SDK's ad: a is its id. */
package com.purplebrain.adbuddiz.sdk.f.a;

public class a_2 {
    public String a;
}
