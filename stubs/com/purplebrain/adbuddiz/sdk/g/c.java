/*
 * Stand-in for the AdBuddiz SDK's MRAID controller: keeps the ad page's WebView, its bridge and its
 * state, and hands the page's events to the listeners that the displayer gives it (i and j).
 */
package com.purplebrain.adbuddiz.sdk.g;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.graphics.Point;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public final class c {
    public final Activity a_3;
    public final com.purplebrain.adbuddiz.sdk.f.a.f b;
    public WebView c_3;
    public com.purplebrain.adbuddiz.sdk.g.a d_3;
    public com.purplebrain.adbuddiz.sdk.g.f e;
    /** READY has been sent. */
    public boolean f;
    /** The page was last told it is visible. */
    public boolean g;
    /** The size last sent, in dp. */
    public Point h = new Point();
    public c_2 i;
    public d j;

    public c(Activity activity, com.purplebrain.adbuddiz.sdk.f.a.f ad) {
        a_3 = activity;
        b = ad;
    }

    /** The ad's view has no background or scroll bars of its own. */
    public static void a(WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    /** The ad page keeps its cookies. */
    public static void a() {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public DisplayMetrics b() {
        return a_3.getResources().getDisplayMetrics();
    }

    public void a(com.purplebrain.adbuddiz.sdk.g.f state) {
        e = state;
        d_3.a("_setState", state.name().toLowerCase(Locale.ROOT));
    }

    /** Events of the page's loading, and its mraid: calls open, playVideo and close. */
    public final class b extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            j.a(url);
            return null;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            j.b(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            j.b();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (!"mraid".equals(uri.getScheme())) {
                return false;
            }
            String host = uri.getHost();
            if ("open".equals(host)) {
                i.a(Uri.parse(uri.getQueryParameter("url")));
            } else if ("playVideo".equals(host)) {
                i.b(Uri.parse(uri.getQueryParameter("url")));
            } else if ("close".equals(host)) {
                i.a();
            }
            return true;
        }
    }

    /** The page's progress: at 100 it has loaded whole. */
    public final class a extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                j.a();
            }
        }
    }

    public interface c_2 {
        void a(Uri uri);

        void b(Uri uri);

        void a();
    }

    public interface d {
        /** A resource starts loading. */
        void a(String url);

        /** A resource has loaded. */
        void b(String url);

        /** The page has finished. */
        void b();

        /** The page has loaded whole: the impression is due. */
        void a();
    }
}
