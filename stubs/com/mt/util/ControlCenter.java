// Stand-in for the MT SDK's lifecycle hooks, not rebuilt: activity results are only logged.
package com.mt.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class ControlCenter {
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d("ControlCenter", "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}
}
