package com.gardatia.buyer.utils;

public class JsonExceptionUtil {
	public static String changeException(String result) {
		try {
			// The text after the first ":[]" is kept. For "{\"data\":[],\"code\":1}" the match is
			// at 7, so the cut starts at 10 and the result is "{\"data\":{},\"code\":1}". A reply
			// without ":[]" comes back unchanged.
			if (result.indexOf(":[]") < 0) return result;
			result = "{\"data\":{}"+result.substring(result.indexOf(":[]") + 3, result.length());
		}catch (Exception e){
		}
		return result;
	}

	/**
	 * The mirror of changeException: the text after the first ":{}" is kept behind a "data" array.
	 */
	public static String changeException2(String result) {
		try {
			if (result.indexOf(":{}") < 0) return result;
			result = "{\"data\":[]"+result.substring(result.indexOf(":{}") + 3, result.length());
		}catch (Exception e){
		}
		return result;
	}
}
