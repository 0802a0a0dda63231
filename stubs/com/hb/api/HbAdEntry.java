// Stand-in for the HB ad SDK's activity hooks; the SDK is not rebuilt, results are only logged.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class HbAdEntry {
	public static void onActivityCreate(Activity activity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("HbAdEntry", "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public static void onDestory(Activity activity) {
	}
}
