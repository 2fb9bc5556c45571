// Stand-in for the colour picker library's wheel types (obfuscated names kept).
package com.a.a;

public class c_2 {

	public enum a_2 {
		FLOWER, CIRCLE
	}
}
