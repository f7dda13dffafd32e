/*
 * Drives d under Robolectric. The campaign's y, z and w are set on the object returned by the
 * static b call, an ad's media file is written under the app's files directory, and d.a builds a
 * WebView that is placed on screen. RecordingWebView stands in for WebView's shadow: it keeps
 * every script sent through evaluateJavascript and gives the view a real size on layout.
 * Impressions are counted from log lines under the shown tag that start with "Impression", and the
 * tests compare script lists, started intents and saved Bundle keys.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.f.a.f;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Does the AdBuddiz SDK's part: sets the campaign, builds the ad, hands d an activity and shows its view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MraidAdDisplayerTest.RecordingWebView.class)
public class MraidAdDisplayerTest {
    private static final String HTML = "<html><body>Ad</body></html>";

    /** Keeps every script that the bridge sends to the page, and takes the frame that its parent lays out. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * The list is static and shared by every WebView shadow, so a test with two views sees
         * both views' scripts. setUp clears it.
         */
        static final List<String> scripts = new ArrayList<>();
        @RealObject
        private WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Writing the four bounds into View's fields makes getWidth and getHeight report the
            // laid-out size.
            ReflectionHelpers.setField(View.class, real, "mLeft", left);
            ReflectionHelpers.setField(View.class, real, "mTop", top);
            ReflectionHelpers.setField(View.class, real, "mRight", right);
            ReflectionHelpers.setField(View.class, real, "mBottom", bottom);
            return true;
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Scripts are only recorded; the callback is never called.
            scripts.add(script);
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final f ad = new f();
    private final d displayer = new d();
    private WebView view;

    @Before
    public void setUp() {
        RecordingWebView.scripts.clear();
        // "ad1" matches the name of the media file that show writes.
        ad.a = "ad1";
        // Each test starts from 0, 0 and null, whatever an earlier test set on that static
        // campaign object.
        campaign(0, 0, null);
    }

    private static void campaign(long y, long z, Integer w) {
        com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
        campaign.y = y;
        campaign.z = z;
        campaign.w = w;
    }

    private void show(String html, Bundle state) throws Exception {
        File media = new File(activity.getFilesDir(), "adbuddiz/ad1_media");
        media.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(html.getBytes("UTF-8"));
        }
        view = (WebView) displayer.a(activity, state, ad, "http://click.example/1");
        activity.setContentView(view);
        // Idling lets the layout and the scripts posted to the main looper run before any
        // assertion.
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long impressions() {
        return ShadowLog.getLogsForTag("AdBuddiz").stream().filter(log -> log.msg.startsWith("Impression")).count();
    }

    @Test
    public void loadsTheAdHtmlFullSizeAndSendsTheImpressionAtOnce() throws Exception {
        // With zero campaign values, one impression is logged as soon as the ad is shown.
        show(HTML, null);
        assertEquals(HTML, shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertEquals(LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        assertTrue(RecordingWebView.scripts.contains("mraid._setSupportFor(\"inlineVideo\",\"true\")"));
        assertEquals(1, impressions());
        assertTrue(displayer.j.a());
    }

    @Test
    public void closingIsHeldBackForTheCampaignsTime() throws Exception {
        campaign(0, 0, 2);
        show(HTML, null);
        assertFalse(displayer.j.a());
        Bundle held = new Bundle();
        displayer.a(held);
        // The default of true makes this assertion prove that the key was written as false. With w
        // at 2, j.a() becomes true only after the 2.5 s idle.
        assertFalse(held.getBoolean("canClose", true));
        idle(2500);
        assertTrue(displayer.j.a());
    }

    @Test
    public void layoutTellsSizeVisibilityDefaultAndReadyOnce() throws Exception {
        show(HTML, null);
        assertTrue(view.getWidth() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The size is in pixels divided by density, floored. For example, 480 pixels at density
        // 1.5 gives 320.
        String size = (int) Math.floor(view.getWidth() / density) + "," + (int) Math.floor(view.getHeight() / density);
        assertEquals(List.of("mraid._setSupportFor(\"inlineVideo\",\"true\")", "mraid._setMaxSize(" + size + ")",
                "mraid._setScreenSize(" + size + ")", "mraid._setVisible(true)", "mraid._setState(\"default\")",
                "mraid._fireEvent(\"ready\")"), RecordingWebView.scripts);
        view.requestLayout();
        idle(100);
        // Another layout pass adds no scripts, so ready and the sizes are sent only once.
        assertEquals(6, RecordingWebView.scripts.size());

        view.layout(0, 0, 200, 100);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        String resized = (int) Math.floor(200 / density) + "," + (int) Math.floor(100 / density);
        // A new 200 by 100 frame followed by a global layout event makes the ninth script the size
        // change. At density 1 that is "200,100".
        assertEquals("mraid._fireEvent(\"sizeChange\"," + resized + ")", RecordingWebView.scripts.get(8));
    }

    @Test
    public void fixedAdSizeIsSentAndGivesTheAspectRatio() throws Exception {
        // With k at 320 and j at 480, the max size script carries 320,480 and y().a equals
        // 320/480, about 0.667.
        ad.k = 320;
        ad.j = 480;
        show(HTML, null);
        assertTrue(RecordingWebView.scripts.contains("mraid._setMaxSize(320,480)"));
        assertEquals(320.0 / 480.0, displayer.y().a, 1e-9);
    }

    @Test
    public void resourceLoadsAreCountedAndTheImpressionSentOnce() throws Exception {
        // With these campaign values no impression is sent on show. Two intercepted requests must
        // both load before the single impression is sent, and progress 100 with 6 s more adds
        // none.
        campaign(100, 5000, null);
        show(HTML, null);
        assertEquals(0, impressions());
        ShadowWebView page = shadowOf(view);
        page.getWebViewClient().shouldInterceptRequest(view, "http://ad.example/a.png");
        page.getWebViewClient().shouldInterceptRequest(view, "http://ad.example/b.png");
        page.getWebViewClient().onLoadResource(view, "http://ad.example/a.png");
        idle(1000);
        assertEquals(0, impressions());
        page.getWebViewClient().onLoadResource(view, "http://ad.example/b.png");
        idle(100);
        assertEquals(1, impressions());
        page.getWebChromeClient().onProgressChanged(view, 100);
        idle(6000);
        assertEquals(1, impressions());
    }

    @Test
    public void pageAsksForThePendingImpression() throws Exception {
        campaign(100, 5000, null);
        show(HTML, null);
        // Progress 100 sends the impression at once. The saved state then reports none pending and
        // closing allowed.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(1, impressions());
        Bundle state = new Bundle();
        displayer.a(state);
        assertFalse(state.getBoolean("MRAID_shouldSendImpression"));
        assertTrue(state.getBoolean("canClose"));
    }

    @Test
    public void openAndPlayVideoLinksStartViewActivities() throws Exception {
        show(HTML, null);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mraid://open?url=http%3A%2F%2Fshop.example"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://shop.example", open.getDataString());

        // A second d is used for the video link, and its intent carries the decoded address and
        // the video/mp4 type.
        d video = new d();
        WebView videoView = (WebView) video.a(activity, null, ad, "http://click.example/2");
        shadowOf(videoView).getWebViewClient().shouldOverrideUrlLoading(videoView, "mraid://playVideo?url=http%3A%2F%2Fv.example%2Fa.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertEquals("http://v.example/a.mp4", play.getDataString());
    }

    @Test
    public void hideAndDetach() throws Exception {
        campaign(0, 0, 2);
        show(HTML, null);
        // v() sends the hidden state last and pauses the view. After 2.5 s, j.a() is still false.
        displayer.v();
        assertEquals("mraid._setState(\"hidden\")", RecordingWebView.scripts.get(RecordingWebView.scripts.size() - 1));
        assertTrue(shadowOf(view).wasOnPauseCalled());
        idle(2500);
        assertFalse("the close timer is cancelled", displayer.j.a());

        displayer.x();
        int sent = RecordingWebView.scripts.size();
        view.setVisibility(View.INVISIBLE);
        view.requestLayout();
        idle(100);
        // After x(), a further layout sends no scripts.
        assertEquals(sent, RecordingWebView.scripts.size());
    }

    @Test
    public void emptyAdContentIsLoggedAndTheViewStillReturned() throws Exception {
        show("", null);
        // Empty content means nothing is loaded into the view. The log records a throwable with
        // that message, and show still gets a WebView back.
        assertNull(shadowOf(view).getLastLoadDataWithBaseURL());
        assertTrue(ShadowLog.getLogsForTag("AdBuddiz").stream()
                .anyMatch(log -> log.throwable != null && "Cannot read ad content from resource.".equals(log.throwable.getMessage())));
    }
}
