package voot.netflix.livetv.utils;

public class TextWidthUtils {
	
	
	private static String TAG = "CommonUtils";
	
	
	
	
	// ASCII characters count as half width, all others as full width
	public static long measureWidth(CharSequence str){

		
		double pixel = 0;
        for(int i=0; i<str.length(); i++){
		char ch = str.charAt(i);

		// 0x00 and 0x7F fall outside this range and count as full width.
		if( ch > 0x0000 && ch < 0x007f ){
			pixel += 0.5;
			}
		else{
			pixel += 1;
			}
		}

		// Rounds half up, so "abc" sums to 1.5 and returns 2. Empty input returns 0.
		pixel = Math.round(pixel);
		
		return (long) pixel;
		
		

	}

	
	
		   
}
