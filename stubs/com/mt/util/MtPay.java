// Stand-in for the MT SDK's entry point, not rebuilt: start does nothing, and exitSdk asks the
// player to confirm the exit in a plain dialog.
package com.mt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mt.pay.callback.ExitCallback;

public class MtPay {
	public static void start(Activity activity) {
	}

	public static void exitSdk(Activity activity, final ExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.setCancelable(false)
				.show();
	}
}
