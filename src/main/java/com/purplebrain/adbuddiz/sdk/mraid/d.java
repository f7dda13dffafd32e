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
	private com.purplebrain.adbuddiz.sdk.g.e c_3 = null;
	private com.purplebrain.adbuddiz.sdk.g.c a_3;
	private com.purplebrain.adbuddiz.sdk.g.b b_3;
	
	@Override
	public final View a(final Activity mainActivity, Bundle bundle, final a_2 adRequest, final String clickUrl) {
		com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
		// When y and z are both 0, no c_3 is created, so every c_3 null check below skips its
		// work.
		if (campaign.y == 0 && campaign.z == 0) {
			k_2.a(adRequest, clickUrl, true);
		} else {
			c_3 = new com.purplebrain.adbuddiz.sdk.g.e(adRequest, clickUrl, k_2, bundle);
			c_3.a(false, c_3.j);
		}

		View internalView = super.a(mainActivity, bundle, adRequest, clickUrl);

		mainActivity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this); // Tracks layout changes to update the ad's size and visibility
		
		j.a(true);
		
		// A state restored with canClose true skips starting b_3. a(Bundle) then saves canClose
		// true again.
		if (com.purplebrain.adbuddiz.sdk.e.b.a().b().w != null && (bundle == null || !bundle.getBoolean("canClose", false))) {
			j.a(false);
			b_3 = com.purplebrain.adbuddiz.sdk.g.b.a(j);
			b_3.start();
		}

		return internalView;
	}
	
	@Override
	public final void a(Bundle bundle) {
		// True when no b_3 was started or b_3.a() returns true.
		bundle.putBoolean("canClose", b_3 == null || b_3.a());
		if(c_3 != null) {
			bundle.putBoolean("MRAID_shouldSendImpression", c_3.f);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected final View b() {
		WebView webView = new WebView(d_3);

		// a_3 is used without null checks in onGlobalLayout, v and r, so it must be assigned here
		// first.
		a_3 = new com.purplebrain.adbuddiz.sdk.g.c(d_3, (com.purplebrain.adbuddiz.sdk.f.a.f) e_2);
		a_3.i = s_2;
		a_3.j = r;
		com.purplebrain.adbuddiz.sdk.g.c controller = this.a_3;
		controller.e = com.purplebrain.adbuddiz.sdk.g.f.LOADING;
		controller.f = false;
		controller.g = false;
		// The WebView must be set on the controller before the clients are attached to it.
		controller.c_3 = webView;
		controller.c_3.setWebViewClient(controller.new b((byte) 0));
		controller.c_3.setWebChromeClient(controller.new a((byte) 0));
		com.purplebrain.adbuddiz.sdk.g.c.a(controller.c_3);
		com.purplebrain.adbuddiz.sdk.g.c.a();
		controller.d_3 = new com.purplebrain.adbuddiz.sdk.g.a(controller.c_3);
		com.purplebrain.adbuddiz.sdk.g.a.a(controller.c_3);

		// Only sent on API 18 and above.
		if (Build.VERSION.SDK_INT >= 18) {
			controller.d_3.a("_setSupportFor", "inlineVideo", "true");
		}

		try {
			final com.purplebrain.adbuddiz.sdk.g.c controller1 = this.a_3;
			
			final com.purplebrain.adbuddiz.sdk.f.e settings = com.purplebrain.adbuddiz.sdk.i.a.d.a();
			final com.purplebrain.adbuddiz.sdk.f.a.a.c resource = com.purplebrain.adbuddiz.sdk.i.c_2.a(controller1.b, com.purplebrain.adbuddiz.sdk.f.a.a.d.MEDIA, settings);
			
			InputStream mediaStream = null;
			try {
				mediaStream = com.purplebrain.adbuddiz.sdk.e.c.a(controller1.a_3, resource);
				final String mediaContent = s.a(mediaStream);
				// Null or empty content is raised as IOException, which n.a logs. The WebView is
				// still returned, with nothing loaded.
				if (mediaContent != null && mediaContent.length() > 0) {
					controller1.c_3.loadDataWithBaseURL((String) null, mediaContent, "text/html", "UTF-8", null);
				} else {
					throw new IOException("Cannot read ad content from resource.");
				}
			} finally {
				try {
					// If opening the stream threw, mediaStream is still null. The Throwable catch
					// absorbs that as well as close failures.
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
		com.purplebrain.adbuddiz.sdk.g.c controller = this.a_3;
		// An h of (0,0) marks that no layout with a real size has been handled yet. This is read
		// before h is updated below.
		final boolean sizeHasBeenInitialized = controller.h.x != 0 || controller.h.y != 0;
		final DisplayMetrics displayMetrics = controller.b();
		Point newSize = new Point();
		// Fixed k and j values take precedence over the measured view size.
		if (controller.b.k != null && controller.b.j != null) {
			newSize.x = controller.b.k;
			newSize.y = controller.b.j;
		} else {
			// Converts pixels to density-independent units, e.g. 1080 px at density 3.0 gives 360.
			newSize.x = (int) Math.floor(controller.c_3.getWidth() / displayMetrics.density);
			newSize.y = (int) Math.floor(controller.c_3.getHeight() / displayMetrics.density);
		}
		if (newSize.x != controller.h.x || newSize.y != controller.h.y) {
			controller.d_3.a("_setMaxSize", newSize.x, newSize.y);
			controller.d_3.a("_setScreenSize", newSize.x, newSize.y);
			// Change events are sent only after READY has set f.
			if (controller.f) {
				controller.d_3.a(com.purplebrain.adbuddiz.sdk.g.d.SIZE_CHANGE, newSize.x, newSize.y);
			}
			controller.h = newSize;
		}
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
			com.purplebrain.adbuddiz.sdk.g.c controller1 = this.a_3;
			if (controller1.b.j != null && controller1.b.k != null) {
				DisplayMetrics displayMetrics1 = controller1.b();
				int adWidth = controller1.b.k;
				int adHeight = controller1.b.j;
				// Fits the whole ad inside the view. For a 1080x1920 px view, a 320x480 ad and
				// density 3: min(1080/960, 1920/1440) = 1.125, so the scale is round(1.125*3*100)
				// = 338.
				double scaleFactor = Math.min(((double)controller1.c_3.getWidth()) / (((double)adWidth) * displayMetrics1.density), ((double)controller1.c_3.getHeight()) / (((double)adHeight) * displayMetrics1.density));
				controller1.c_3.setInitialScale((int) Math.round(scaleFactor * displayMetrics1.density * 100));
			}

			this.a_3.a(com.purplebrain.adbuddiz.sdk.g.f.DEFAULT);
			com.purplebrain.adbuddiz.sdk.g.c controller2 = this.a_3;
			// f is set before READY is sent, so READY goes out at most once.
			if (!controller2.f) {
				controller2.f = true;
				controller2.d_3.a(com.purplebrain.adbuddiz.sdk.g.d.READY);
			}
		}
	}

	@Override
	protected final void v() {
		super.v();

		a_3.a(com.purplebrain.adbuddiz.sdk.g.f.HIDDEN);
		com.purplebrain.adbuddiz.sdk.g.c controller = this.a_3;
		// WebView.onPause exists only from Honeycomb on.
		if (controller.c_3 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			controller.c_3.onPause();
		}
		if (b_3 != null) {
			b_3.cancel();
		}
	}
	
	@Override
	public final void x() {
		if (d_3 != null) {
			d_3.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
	
	@Override
	protected final com.purplebrain.adbuddiz.sdk.d.a y() {
		com.purplebrain.adbuddiz.sdk.f.a.f adDimensions = (com.purplebrain.adbuddiz.sdk.f.a.f) this.e_2;
		com.purplebrain.adbuddiz.sdk.d.a aspectRatioInfo = super.y();
		if (adDimensions.k != null && adDimensions.j != null) {
			aspectRatioInfo.a(Double.valueOf(((double)adDimensions.k) / ((double)adDimensions.j)));
		}
		return aspectRatioInfo;
	}

	private com.purplebrain.adbuddiz.sdk.g.c.d r = new com.purplebrain.adbuddiz.sdk.g.c.d() {

		@Override
		public final void a(String resourceUrl) {
			if (d.this.c_3 != null) {
				com.purplebrain.adbuddiz.sdk.g.e resourceLoader1 = d.this.c_3;
				if (resourceLoader1.f) {
					// Counted only while c_3.f is true.
					final int queuedResources = resourceLoader1.a.incrementAndGet();
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("Number of resource to load : ").append(queuedResources).append(" - ").append(resourceUrl);

					resourceLoader1.a(false, resourceLoader1.j);
				}
			}

			if (d.this.b_3 != null) {
				d.this.b_3.b();
			}
		}

		@Override
		public final void b(String resourceUrl) {
			if (d.this.c_3 != null) {
				com.purplebrain.adbuddiz.sdk.g.e resourceLoader1 = d.this.c_3;
				if (resourceLoader1.f) {
					final int totalResources = resourceLoader1.a.get();
					final int loadedResources = resourceLoader1.b_3.incrementAndGet();
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("Number of resource available : ").append(loadedResources).append(" / ").append(totalResources).append(" - ").append(resourceUrl);
					// All queued resources are loaded only when the two counts match, e.g. the
					// third b call after three a calls. A later a call drops back to the false
					// state.
					if (totalResources == loadedResources) {
						// All resources are loaded
						(new Object[1])[0] = resourceLoader1.i;

						resourceLoader1.a(true, resourceLoader1.i);
					} else {
						// Resources still loading
						(new Object[1])[0] = resourceLoader1.j;

						resourceLoader1.a(false, resourceLoader1.j);
					}
				}
			}

			if (d.this.b_3 != null) {
				d.this.b_3.b();
			}
		}

		@Override
		public final void b() {
			com.purplebrain.adbuddiz.sdk.f.b campaign = com.purplebrain.adbuddiz.sdk.e.b.a().b();
			// Mirrors the check in a(Activity...): j.a(true) is skipped while the campaign has w
			// set.
			if (campaign == null || campaign.w == null) {
				d.this.j.a(true);
			}
		}

		@Override
		public final void a() {
			// Sends the pending impression once
			if (d.this.c_3 != null) {
				com.purplebrain.adbuddiz.sdk.g.e resourceLoader1 = d.this.c_3;
				if (resourceLoader1.f) {
					// f is cleared before the call, so each c_3 sends at most once.
					resourceLoader1.f = false;
					resourceLoader1.e.a(resourceLoader1.c, resourceLoader1.d, false);
				}
			}
		}
	};

	private com.purplebrain.adbuddiz.sdk.g.c.c_2 s_2 = new com.purplebrain.adbuddiz.sdk.g.c.c_2() {

		@Override
		public final void a(Uri uri) {
			if (d.this.p()) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					d.this.d_3.startActivity(intent);
				} catch (Exception e1) {
					o.a("ABMRAIDAdDisplayer.openUri()", e1);
				}
				// r() and s() run even when startActivity threw.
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
				// Sets the data again along with the video/mp4 type, so a video player can handle
				// the intent.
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
