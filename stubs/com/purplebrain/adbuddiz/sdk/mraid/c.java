/*
 * Stand-in for the AdBuddiz SDK's ad displayer base class, which mraid.d extends. The SDK, an ad
 * service, is not rebuilt: this keeps the activity and the ad, builds the view and tracks shown,
 * clicked and closed.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.purplebrain.adbuddiz.sdk.f.a.a_2;

public abstract class c {
    protected Activity d_3;
    protected a_2 e_2;
    /** Holds closing back or lets it go. */
    protected final a j = new a();
    /** Sends the impression for an ad and click URL. */
    protected final b k_2 = new b();
    private boolean clicked;
    private boolean hidden;

    public View a(Activity activity, Bundle bundle, a_2 ad, String clickUrl) {
        d_3 = activity;
        e_2 = ad;
        View view = b();
        view.setLayoutParams(b(view));
        return view;
    }

    public abstract void a(Bundle bundle);

    protected abstract View b();

    protected abstract LayoutParams b(View view);

    /** The ad is still shown, so its links are followed. */
    protected boolean p() {
        return !hidden;
    }

    /** The ad has not been clicked yet. */
    protected boolean q() {
        return !clicked;
    }

    /** Marks the ad clicked. */
    protected void r() {
        clicked = true;
    }

    /** Closes the ad after its click. */
    protected void s() {
        v();
    }

    /** The page asks to close: the ad closes unless closing is held back. */
    protected void n() {
        if (j.a()) {
            v();
        }
    }

    /** Hides the ad. */
    protected void v() {
        hidden = true;
    }

    /** Detaches the ad from its activity. */
    public void x() {
    }

    /** The ad's aspect ratio, unknown here. */
    protected com.purplebrain.adbuddiz.sdk.d.a y() {
        return new com.purplebrain.adbuddiz.sdk.d.a();
    }
}
