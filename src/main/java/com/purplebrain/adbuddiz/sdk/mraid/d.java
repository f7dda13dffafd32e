/*
 * Shows an MRAID ad as a WebView that fills its parent, loading HTML read from a stored media
 * resource. It reports the page's size and visibility through controller's bridge calls. The first
 * method creates resourceLoader unless the campaign's y and z are both 0, registers for global
 * layout callbacks that x() removes, and may start closeTimer. a(Bundle) saves canClose and the
 * pending-impression flag for a recreated screen. loadListener counts loading resources to drive
 * resourceLoader, and actionListener opens links and videos with ACTION_VIEW intents.
 */
package com.purplebrain.adbuddiz.sdk.mraid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.f.a.a_2;
import com.purplebrain.adbuddiz.sdk.i.o;
import com.purplebrain.adbuddiz.sdk.i.s;

import java.io.IOException;
import java.io.InputStream;

public final class d extends c implements OnGlobalLayoutListener {
	/**
	 * Its f flag marks an impression still to send. It is saved under MRAID_shouldSendImpression
	 * and cleared once the impression call runs. Its counter a counts resources added and b_3
	 * counts those finished.
	 */
	private com.purplebrain.adbuddiz.sdk.g.e resourceLoader = null;
	private com.purplebrain.adbuddiz.sdk.g.c controller;
	/**
	 * Null unless the campaign's w is set and the saved state lacks canClose true. v() cancels it,
	 * and every resource callback in loadListener calls its b().
	 */
	private com.purplebrain.adbuddiz.sdk.g.b closeTimer;
	
	@Override
	public final View a(final Activity mainActivity, Bundle bundle, final a_2 adRequest, final String clickUrl) {
		com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
		// When y and z are both 0, no resourceLoader is created, so every resourceLoader null check
		// below skips its work.
		if (campaign.y == 0 && campaign.z == 0) {
			k_2.a(adRequest, clickUrl, true);
		} else {
			// The bundle given here is passed on to the loader, so a restored state can carry the
			// MRAID_shouldSendImpression flag saved by a(Bundle).
			resourceLoader = new com.purplebrain.adbuddiz.sdk.g.e(adRequest, clickUrl, k_2, bundle);
			resourceLoader.a(false, resourceLoader.j);
		}

		View internalView = super.a(mainActivity, bundle, adRequest, clickUrl);

		mainActivity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this); // Tracks layout changes to update the ad's size and visibility
		
		j.a(true);
		
		// A state restored with canClose true skips starting closeTimer. a(Bundle) then saves
		// canClose true again.
		if (com.purplebrain.adbuddiz.sdk.e.b.a().b().w != null && (bundle == null || !bundle.getBoolean("canClose", false))) {
			j.a(false);
			closeTimer = com.purplebrain.adbuddiz.sdk.g.b.a(j);
			closeTimer.start();
		}

		return internalView;
	}
	
	@Override
	public final void a(Bundle bundle) {
		// True when no closeTimer was started or closeTimer.a() returns true.
		bundle.putBoolean("canClose", closeTimer == null || closeTimer.a());
		if(resourceLoader != null) {
			bundle.putBoolean("MRAID_shouldSendImpression", resourceLoader.f);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected final View b() {
		WebView webView = new WebView(d_3);

		// controller is used without null checks in onGlobalLayout and v, so it must be assigned
		// here first.
		controller = new com.purplebrain.adbuddiz.sdk.g.c(d_3, (com.purplebrain.adbuddiz.sdk.f.a.f) e_2);
		controller.i = actionListener;
		controller.j = loadListener;
		// f and g start false, so the first onGlobalLayout sends READY, and the first layout with
		// a visible view sends _setVisible true.
		controller.e = com.purplebrain.adbuddiz.sdk.g.f.LOADING;
		controller.f = false;
		controller.g = false;
		controller.c_3 = webView;
		controller.c_3.setWebViewClient(controller.new b());
		controller.c_3.setWebChromeClient(controller.new a());
		com.purplebrain.adbuddiz.sdk.g.c.a(controller.c_3);
		com.purplebrain.adbuddiz.sdk.g.c.a();
		controller.d_3 = new com.purplebrain.adbuddiz.sdk.g.a(controller.c_3);
		com.purplebrain.adbuddiz.sdk.g.a.a(controller.c_3);

		// The inlineVideo support flag is sent to the page only on API 18 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			controller.d_3.a("_setSupportFor", "inlineVideo", "true");
		}

		try {
			final com.purplebrain.adbuddiz.sdk.f.e settings = com.purplebrain.adbuddiz.sdk.i.a.d.a();
			final com.purplebrain.adbuddiz.sdk.f.a.a.c resource = com.purplebrain.adbuddiz.sdk.i.c_2.a(controller.b, com.purplebrain.adbuddiz.sdk.f.a.a.d.MEDIA, settings);
			
			// An empty read throws an IOException that the outer catch handles, and the WebView is
			// still returned without content. The finally block ignores any error from close.
			InputStream mediaStream = null;
			try {
				mediaStream = com.purplebrain.adbuddiz.sdk.e.c.a(controller.a_3, resource);
				final String mediaContent = s.a(mediaStream);
				if (mediaContent != null && mediaContent.length() > 0) {
					controller.c_3.loadDataWithBaseURL(null, mediaContent, "text/html", "UTF-8", null);
				} else {
					throw new IOException("Cannot read ad content from resource.");
				}
			} finally {
				try {
					mediaStream.close();
				} catch (Throwable ignored) {}
			}
		} catch (IOException e) {
			n.a(e);
		}

		return webView;
	}

	@Override
	protected final LayoutParams b(View internalView) {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public final void onGlobalLayout() {
		// Computed before controller.h is updated below, so the first-layout block still runs. A
		// size of 0 by 0 means no layout has been handled yet.
		final boolean sizeHasBeenInitialized = controller.h.x != 0 || controller.h.y != 0;
		final DisplayMetrics displayMetrics = controller.b();
		Point newSize = new Point();
		// Declared ad dimensions take priority, with k as width and j as height. Otherwise the
		// pixel size is converted to density-independent units: for example, 1080 by 1920 px at
		// density 3.0 gives 360 by 640.
		if (controller.b.k != null && controller.b.j != null) {
			newSize.x = controller.b.k;
			newSize.y = controller.b.j;
		} else {
			newSize.x = (int) Math.floor(controller.c_3.getWidth() / displayMetrics.density);
			newSize.y = (int) Math.floor(controller.c_3.getHeight() / displayMetrics.density);
		}
		// Bridge calls go out only when the size differs from the last one stored. SIZE_CHANGE is
		// added only after READY has set controller.f.
		if (newSize.x != controller.h.x || newSize.y != controller.h.y) {
			controller.d_3.a("_setMaxSize", newSize.x, newSize.y);
			controller.d_3.a("_setScreenSize", newSize.x, newSize.y);
			if (controller.f) {
				controller.d_3.a(com.purplebrain.adbuddiz.sdk.g.d.SIZE_CHANGE, newSize.x, newSize.y);
			}
			controller.h = newSize;
		}
		// Viewable means the WebView's own visibility is VISIBLE, and a change is sent only when
		// it differs from controller.g.
		boolean newViewableState = controller.c_3.getVisibility() == View.VISIBLE;
		if (controller.g != newViewableState) {
			controller.g = newViewableState;
			controller.d_3.a("_setVisible", newViewableState);
			if (controller.f) {
				controller.d_3.a(com.purplebrain.adbuddiz.sdk.g.d.VIEWABLE_CHANGE, newViewableState);
			}
		}
		// First layout: apply the initial scale and signal readiness
		if (!sizeHasBeenInitialized) {
			if (controller.b.j != null && controller.b.k != null) {
				int adWidth = controller.b.k;
				int adHeight = controller.b.j;
				// Fits the declared ad inside the view. For example, a 320 by 480 ad in a 1080 by
				// 1920 px view at density 3.0 gives min(1080/960, 1920/1440) = 1.125, so the
				// initial scale is round(1.125 * 3.0 * 100) = 338 percent.
				double scaleFactor = Math.min(((double)controller.c_3.getWidth()) / (((double)adWidth) * displayMetrics.density), ((double)controller.c_3.getHeight()) / (((double)adHeight) * displayMetrics.density));
				controller.c_3.setInitialScale((int) Math.round(scaleFactor * displayMetrics.density * 100));
			}

			controller.a(com.purplebrain.adbuddiz.sdk.g.f.DEFAULT);
			// READY is sent at most once per controller, because f stays true after this.
			if (!controller.f) {
				controller.f = true;
				controller.d_3.a(com.purplebrain.adbuddiz.sdk.g.d.READY);
			}
		}
	}

	@Override
	protected final void v() {
		super.v();

		controller.a(com.purplebrain.adbuddiz.sdk.g.f.HIDDEN);
		// WebView.onPause exists only from API 11, hence the version check.
		if (controller.c_3 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			controller.c_3.onPause();
		}
		if (closeTimer != null) {
			closeTimer.cancel();
		}
	}
	
	@Override
	public final void x() {
		if (d_3 != null) {
			// This older removal method works on every API level, unlike
			// removeOnGlobalLayoutListener, which needs API 16.
			d_3.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
	
	@Override
	protected final com.purplebrain.adbuddiz.sdk.d.a y() {
		com.purplebrain.adbuddiz.sdk.f.a.f adDimensions = (com.purplebrain.adbuddiz.sdk.f.a.f) this.e_2;
		com.purplebrain.adbuddiz.sdk.d.a aspectRatioInfo = super.y();
		// The ratio is width over height, so a 320 by 480 ad gives about 0.667. Without both
		// dimensions, no ratio is set here.
		if (adDimensions.k != null && adDimensions.j != null) {
			aspectRatioInfo.a(Double.valueOf(((double)adDimensions.k) / ((double)adDimensions.j)));
		}
		return aspectRatioInfo;
	}

	private com.purplebrain.adbuddiz.sdk.g.c.d loadListener = new com.purplebrain.adbuddiz.sdk.g.c.d() {

		@Override
		public final void a(String resourceUrl) {
			// Raises the total in counter a that b(String) later compares against, and reports a
			// not-finished state.
			if (d.this.resourceLoader != null) {
				if (resourceLoader.f) {
					// Counted only while resourceLoader.f is true.
					resourceLoader.a.incrementAndGet();

					resourceLoader.a(false, resourceLoader.j);
				}
			}

			if (d.this.closeTimer != null) {
				d.this.closeTimer.b();
			}
		}

		@Override
		public final void b(String resourceUrl) {
			if (d.this.resourceLoader != null) {
				if (resourceLoader.f) {
					final int totalResources = resourceLoader.a.get();
					final int loadedResources = resourceLoader.b_3.incrementAndGet();
					// For example, after three a(String) calls, the third b(String) brings b_3 to
					// 3 and passes i instead of j.
					if (totalResources == loadedResources) {
						// All resources are loaded
						resourceLoader.a(true, resourceLoader.i);
					} else {
						// Resources still loading
						resourceLoader.a(false, resourceLoader.j);
					}
				}
			}

			if (d.this.closeTimer != null) {
				d.this.closeTimer.b();
			}
		}

		@Override
		public final void b() {
			com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
			// closeTimer is started only when w is set, so with no campaign or no w, j.a(true) is
			// called here directly.
			if (campaign == null || campaign.w == null) {
				d.this.j.a(true);
			}
		}

		@Override
		public final void a() {
			// Sends the pending impression once
			if (d.this.resourceLoader != null) {
				if (resourceLoader.f) {
					// f is cleared before the call, so each resourceLoader sends at most once.
					resourceLoader.f = false;
					resourceLoader.e.a(resourceLoader.c, resourceLoader.d, false);
				}
			}
		}
	};

	private com.purplebrain.adbuddiz.sdk.g.c.c_2 actionListener = new com.purplebrain.adbuddiz.sdk.g.c.c_2() {

		@Override
		public final void a(Uri uri) {
			// Opens nothing unless p() returns true. A failed startActivity is only logged, and
			// the q() check with r() and s() still runs.
			if (d.this.p()) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					d.this.d_3.startActivity(intent);
				} catch (Exception e1) {
					o.a("ABMRAIDAdDisplayer.openUri()", e1);
				}
				if (d.this.q()) {
					d.this.r();
					d.this.s();
				}
			}
		}

		@Override
		public final void b(Uri uri) {
			if (d.this.p()) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// setDataAndType sets the data again together with the video/mp4 type, so that a
				// handler for that type can receive the intent.
				intent.setDataAndType(uri, "video/mp4");
				try {
					d.this.d_3.startActivity(intent);
				} catch (Exception e1) {
					o.a("ABMRAIDAdDisplayer.playVideo()", e1);
				}
				if (d.this.q()) {
					d.this.r();
					d.this.s();
				}
			}
		}

		@Override
		public final void a() {
			d.this.n();
		}
	};
}
