package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does, and reads what the app logged. */
final class Launch {
	/** The activity that the manifest's launcher intent names, not yet created. */
	static ActivityController<? extends Activity> controller() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent);
	}

	static MainActivity app() throws ClassNotFoundException {
		MainActivity activity = (MainActivity) controller().setup().get();
		idle();
		return activity;
	}

	/** Runs what JSBridge posted to the main thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many messages under tag start with prefix; CallBackToJS logs what goes to the JS side. */
	static long logged(String tag, String prefix) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(prefix)).count();
	}
}
