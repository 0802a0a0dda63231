/*
 * Follows the splash from the game's side: tips, percent, colours and text visibility are set
 * through JSBridge, read back from SplashDialog's views, and then the splash is hidden. The views
 * are reached by position, tips first and percent second, in the order SplashDialog adds them.
 */
package demo;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void gameDrivesSplashUntilItHidesIt() throws Exception {
		MainActivity activity = Launch.app();
		JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
		// 42.7 is expected to show as "42%", so the fraction is dropped rather than rounded.
		JSBridge.loading(42.7);
		JSBridge.setFontColor("#FF0000");
		JSBridge.bgColor("#000000");
		Launch.idle();
		// The dialog's content frame holds, as its first child, the LinearLayout built in the
		// SplashDialog constructor.
		ViewGroup content = MainActivity.mSplashDialog.findViewById(android.R.id.content);
		ViewGroup splash = (ViewGroup) content.getChildAt(0);
		TextView tips = (TextView) splash.getChildAt(0);
		TextView percent = (TextView) splash.getChildAt(1);
		assertEquals("tip one\ntip two", tips.getText().toString());
		assertEquals("42%", percent.getText().toString());
		assertEquals(Color.RED, tips.getCurrentTextColor());
		assertEquals(Color.RED, percent.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) splash.getBackground()).getColor());

		JSBridge.showTextInfo(false);
		Launch.idle();
		assertEquals(View.GONE, tips.getVisibility());
		assertEquals(View.GONE, percent.getVisibility());
		JSBridge.showTextInfo(true);
		Launch.idle();
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals(View.VISIBLE, percent.getVisibility());

		JSBridge.hideSplash();
		Launch.idle();
		assertFalse(MainActivity.mSplashDialog.isShowing());
		// Once the splash is hidden, the engine's plain View must still be the first child of the
		// activity's content.
		assertEquals(View.class, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getClass());
	}
}
