// Stand-in for the ad service's interstitial (obfuscated name kept). There is no ad to fetch: a
// request marks it loaded, and showing it reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
	private String adUnitId;
	private a_2 listener;
	private boolean loaded;

	public g(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(c_2 request) {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		// The real interstitial shows a full-screen ad before reporting it closed.
		listener.c();
	}
}
