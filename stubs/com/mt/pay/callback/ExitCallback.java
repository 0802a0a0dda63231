// Stand-in for the MT SDK's exit callback; the SDK is not rebuilt.
package com.mt.pay.callback;

public interface ExitCallback {
	void onConfirmExit();
	void onCancelExit();
}
