/*
 * Covers the start-up checks: the network check when no connection is active, where the dialog's
 * two buttons lead, how config switches the check off and hands over to the updater, and the exit
 * prompt on the back key. Connectivity is faked through Robolectric's ConnectivityManager shadow.
 * The engine counts as started when its plain View is the first child of the content frame.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartCheckTest {
	private final ConnectivityManager connectivity =
			RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);

	@Test
	public void withoutNetworkTheSettingsResultStartsTheEngine() throws Exception {
		// The active network is saved so it can be restored before the settings result comes back.
		NetworkInfo up = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Launch.app();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame is empty, so the engine is expected to wait until the network check
		// passes.
		assertEquals(0, content.getChildCount());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Launch.idle();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

		shadowOf(connectivity).setActiveNetworkInfo(up);
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		// 1 is AR_CHECK_UPDATE's value and 0 is RESULT_CANCELED, so even a cancelled settings
		// screen is expected to re-run the check and, with the network back, start the engine.
		// Both SDK hooks should see that result.
		assertEquals(1, Launch.logged("ControlCenter", "onActivityResult 1 0"));
		assertEquals(1, Launch.logged("HbAdEntry", "onActivityResult 1 0"));
		assertEquals(View.class, content.getChildAt(0).getClass());
	}

	@Test
	public void declinedNetworkSettingsCloseTheApp() throws Exception {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<? extends Activity> app = Launch.controller().setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Launch.idle();
		assertTrue(app.get().isFinishing());
		// No engine was started, so closing must leave it alone.
		app.pause().stop().destroy();
	}

	@Test
	public void configTurnsOffTheCheckAndHandsUpdatesToTheUpdater() throws Exception {
		MainActivity activity = Launch.app();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		List<Integer> results = new ArrayList<>();
		// config is a single shared instance whose init clears every key before loading, so each
		// call replaces the whole configuration; CheckNetwork=0 turns the network check off.
		config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0\nIsHandleUpdateAPK=0\n".getBytes()));
		activity.checkApkUpdate(activity, results::add);
		config.GetInstance().init(new ByteArrayInputStream("CheckNetwork=0\nIsHandleUpdateAPK=1\n".getBytes()));
		activity.checkApkUpdate(activity, results::add);
		assertEquals(Arrays.asList(1, 1), results);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, Launch.logged("", ">>>"));
	}

	@Test
	public void backKeyAsksBeforeExitAndCancelStays() throws Exception {
		MainActivity activity = Launch.app();
		// The splash is hidden first, so that it no longer covers the activity when the key is
		// dispatched.
		JSBridge.hideSplash();
		Launch.idle();
		// A true result means the back key was consumed rather than closing the activity straight
		// away.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Launch.idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}
}
