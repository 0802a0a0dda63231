// Stand-in for the HB ad SDK's listener interface.
package com.hbsdk.ad;

public interface IHbAdListener {
	void onAdShow();
	void onAdFailed(HbAdError hbAdError);
	void onAdReady();
	void onAdClick();
	void onAdDismissed();
	void onAdReward();
}
