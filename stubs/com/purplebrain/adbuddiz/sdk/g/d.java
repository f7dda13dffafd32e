/* Stand-in for the AdBuddiz SDK's MRAID events, with their names on the page. */
package com.purplebrain.adbuddiz.sdk.g;

public enum d {
    READY("ready"), SIZE_CHANGE("sizeChange"), VIEWABLE_CHANGE("viewableChange");

    final String a;

    d(String name) {
        a = name;
    }
}
