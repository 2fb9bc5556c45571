package voot.netflix.livetv.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextWidthUtilsTest {

	@Test
	public void asciiCountsHalfOthersFullRoundedHalfUp() {
		assertEquals(0, TextWidthUtils.measureWidth(""));
		assertEquals(2, TextWidthUtils.measureWidth("abc"));
		assertEquals(2, TextWidthUtils.measureWidth("\u4e2d\u6587"));
		assertEquals(2, TextWidthUtils.measureWidth("\u0000\u007f"));
		assertEquals(2, TextWidthUtils.measureWidth("a\u00e9"));
	}
}
