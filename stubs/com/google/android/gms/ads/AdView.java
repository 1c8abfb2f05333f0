// Stand-in for AdMob's AdView: an ad service, not rebuilt. A plain view that loads and shows nothing and takes
// no touches.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, where AdMob's AdView is a ViewGroup.
 */
public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
