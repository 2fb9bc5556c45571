// Stand-in for the ad service's listener (obfuscated name kept): a() loaded, a(int) failed, c()
// closed; each does nothing unless overridden.
package com.google.android.gms.ads;

public class a_2 {

	public void a() {
	}

	public void a(int errorCode) {
	}

	public void c() {
	}
}
