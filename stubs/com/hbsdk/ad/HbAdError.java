// Stand-in for the HB ad SDK's error; it carries its message.
package com.hbsdk.ad;

public class HbAdError {
	private final String mErrorMsg;

	public HbAdError(String errorMsg) {
		mErrorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	@Override
	public String toString() {
		return "HbAdError: " + mErrorMsg;
	}
}
