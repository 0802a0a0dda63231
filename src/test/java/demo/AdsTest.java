/*
 * Drives ads through JSBridge the way the game's script calls it, and reads the results from the
 * banner view and from log lines. Each call is followed by Launch.idle, so that work posted to the
 * main looper runs before the asserts. The second test blanks the static ad codes to force load
 * failures and restores them in finally, because static fields outlive the test.
 */
package demo;

import static org.junit.Assert.*;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * These match the CallBackToJS log format: the class's simple name, the method, and the JSON
	 * answer in brackets.
	 */
	private static final String VIDEO_DONE = "JSBridge.showAdVideo({\"success\":1})";
	private static final String VIDEO_FAILED = "JSBridge.showAdVideo({\"success\":0})";
	private static final String INTER_SENT = "JSBridge.showInterAds({\"success\":1})";

	@Test
	public void bannerVideoAndInterstitialFromTheGame() throws Exception {
		MainActivity activity = Launch.app();
		ArrayList<View> found = new ArrayList<>();
		// The test takes the first view whose text contains Banner, so it relies on the banner
		// being that view.
		activity.getWindow().getDecorView().findViewsWithText(found, "Banner", View.FIND_VIEWS_WITH_TEXT);
		View banner = found.get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		JSBridge.closeBanner();
		Launch.idle();
		assertEquals(View.GONE, banner.getVisibility());
		JSBridge.showBanner();
		Launch.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		JSBridge.showAdVideo();
		Launch.idle();
		// The second video is there because the first one was loaded again when dismissed.
		JSBridge.showAdVideo();
		Launch.idle();
		assertEquals(2, Launch.logged("CallBackToJS", VIDEO_DONE));

		JSBridge.showInterAds();
		// This callback is counted before idle, so it is expected to be sent at once, while the
		// show log only appears after the posted work runs.
		assertEquals(1, Launch.logged("CallBackToJS", INTER_SENT));
		Launch.idle();
		assertEquals(1, Launch.logged("广告", "insert ad show"));
	}

	@Test
	public void adsThatFailToLoadAreReloadedAtMostEveryThreeSeconds() throws Exception {
		String video = MainActivity.videoCode, insert = MainActivity.insertCode;
		MainActivity.videoCode = "";
		MainActivity.insertCode = "";
		try {
			Launch.app();
			// With empty codes the interstitial already fails once during launch.
			assertEquals(1, Launch.logged("广告", "insert ad show fail"));
			for (int i = 0; i < 2; i++) {
				JSBridge.showAdVideo();
				JSBridge.showInterAds();
				Launch.idle();
			}
			assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
			// Within three seconds, two video requests should report failure only once, and the
			// interstitial fail count should rise from 1 to 2. Both interstitial requests still
			// get their sent answer.
			assertEquals(1, Launch.logged("CallBackToJS", VIDEO_FAILED));
			assertEquals(2, Launch.logged("CallBackToJS", INTER_SENT));
			assertEquals(2, Launch.logged("广告", "insert ad show fail"));

			Thread.sleep(3001); // the throttle counts wall-clock time
			JSBridge.showAdVideo();
			JSBridge.showInterAds();
			Launch.idle();
			// After the 3 s gap, each failure count rises by exactly one.
			assertEquals(2, Launch.logged("CallBackToJS", VIDEO_FAILED));
			assertEquals(3, Launch.logged("广告", "insert ad show fail"));
		} finally {
			MainActivity.videoCode = video;
			MainActivity.insertCode = insert;
		}
	}
}
