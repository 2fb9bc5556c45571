// Stand-in for the ad service's request (obfuscated name kept), built by its nested builder a_2.
package com.google.android.gms.ads;

public class c_2 {

	public static class a_2 {

		public c_2 a() {
			return new c_2();
		}
	}
}
