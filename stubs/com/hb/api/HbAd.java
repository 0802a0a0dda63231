// Stand-in for the HB ad SDK's ad object; no ad network is reached. A load makes the ad ready
// (an empty id fails), a banner is a plain placeholder bar at the bottom of the activity, and a
// ready interstitial or video shows, a video rewards, and both are dismissed.
package com.hb.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
	private final Activity mActivity;
	private final IHbAdListener mListener;
	private final HbAdType mType;
	private boolean mReady;
	private TextView mBanner;

	public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
		mActivity = activity;
		mListener = listener;
		mType = type;
	}

	public void loadAd(String id) {
		if (id == null || id.isEmpty()) {
			mListener.onAdFailed(new HbAdError("empty ad id"));
			return;
		}
		mReady = true;
		mListener.onAdReady();
	}

	public boolean isReady() {
		return mReady;
	}

	public void showAd(String id) {
		if (mType == HbAdType.BANNER) {
			if (mBanner == null) {
				mBanner = new TextView(mActivity);
				mBanner.setText("Banner");
				mBanner.setGravity(Gravity.CENTER);
				mBanner.setTextColor(Color.BLACK);
				mBanner.setBackgroundColor(Color.YELLOW);
				((ViewGroup) mActivity.getWindow().getDecorView()).addView(mBanner,
						new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
			}
			setVisibility(true);
			mListener.onAdShow();
		} else if (!mReady) {
			mListener.onAdFailed(new HbAdError("ad not ready"));
		} else {
			mReady = false;
			mListener.onAdShow();
			if (mType == HbAdType.VIDEO) {
				mListener.onAdReward();
			}
			mListener.onAdDismissed();
		}
	}

	public void setVisibility(boolean visible) {
		if (mBanner != null) {
			mBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onResume() {
	}

	public void onDestory() {
	}
}
