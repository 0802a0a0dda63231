/*
 * Launches twice and checks first-run bookkeeping in the user_info preferences. The first launch
 * is expected to set isCreate and a positive createTime, and the second to keep the same
 * createTime. The Tracking log should show one register against two logins, so registration is
 * expected only on the first launch.
 */
package demo;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsEngineUnderSplashAndRegistersOnce() throws Exception {
		MainActivity activity = Launch.app();
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(View.class, content.getChildAt(0).getClass());
		assertTrue(MainActivity.mSplashDialog.isShowing());
		SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		assertTrue(sp.getBoolean("isCreate", false));
		long createTime = sp.getLong("createTime", 0);
		assertTrue(createTime > 0);

		Launch.app();
		assertEquals(createTime, sp.getLong("createTime", 0));
		assertEquals(1, Launch.logged("Tracking", "register "));
		assertEquals(2, Launch.logged("Tracking", "login "));
	}
}
