/* Stand-in for the AdBuddiz SDK's MRAID bridge: sends each call to the ad page as JavaScript on its WebView. */
package com.purplebrain.adbuddiz.sdk.g;

import android.webkit.WebView;

import org.json.JSONObject;

public final class a {
    private final WebView webView;

    public a(WebView webView) {
        this.webView = webView;
    }

    /** The bridge runs as the page's script. */
    public static void a(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /** Calls mraid.name(args...) on the page. */
    public void a(String name, Object... args) {
        StringBuilder script = new StringBuilder("mraid.").append(name).append('(');
        for (int k = 0; k < args.length; k++) {
            script.append(k == 0 ? "" : ",");
            script.append(args[k] instanceof String ? JSONObject.quote((String) args[k]) : String.valueOf(args[k]));
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }

    /** Fires an MRAID event on the page. */
    public void a(d event, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = event.a;
        System.arraycopy(args, 0, all, 1, args.length);
        a("_fireEvent", all);
    }
}
