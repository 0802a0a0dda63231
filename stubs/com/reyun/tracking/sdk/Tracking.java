// Stand-in for Reyun's tracking SDK, not rebuilt: it logs what it would report.
package com.reyun.tracking.sdk;

import android.util.Log;

import java.util.UUID;

public class Tracking {
	private static final String DEVICE_ID = UUID.randomUUID().toString();

	public static String getDeviceId() {
		return DEVICE_ID;
	}

	public static void setRegisterWithAccountID(String accountId) {
		Log.i("Tracking", "register " + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		Log.i("Tracking", "login " + accountId);
	}

	public static void exitSdk() {
		Log.i("Tracking", "exit");
	}
}
