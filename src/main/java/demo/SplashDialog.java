/*
 * Builds a full-screen dialog that cannot be cancelled, holding a centred vertical column with a
 * tips TextView above a percent TextView, and lets callers recolour, refill or hide those views.
 * The constructor applies a white background and dark-grey text before setContentView. Each setter
 * then changes the views in place, so it works both before and after showSplash.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen splash shown over the engine view while the game loads: a background colour, the
 * loading tips and the loading percent. The game drives it through JSBridge.
 */
public class SplashDialog extends Dialog {
	private final LinearLayout mLayout;
	private final TextView mTips;
	private final TextView mPercent;

	public SplashDialog(Context context) {
		// The fullscreen no-title theme makes the dialog cover the whole window, and
		// setCancelable(false) stops the back key from closing it, so only dismissSplash closes
		// it.
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setCancelable(false);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mTips = new TextView(context);
		mPercent = new TextView(context);
		mPercent.setText("0%");
		mLayout.addView(mTips);
		mLayout.addView(mPercent);
		// Both fields must already be assigned here, because setFontColor sets the colour on mTips
		// and mPercent directly.
		setBackgroundColor(Color.WHITE);
		setFontColor(Color.DKGRAY);
		setContentView(mLayout);
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}

	public void setFontColor(int color) {
		mTips.setTextColor(color);
		mPercent.setTextColor(color);
	}

	public void setTips(String[] tips) {
		// Each tip goes on its own line, for example {"tip one","tip two"} becomes "tip one\ntip
		// two".
		mTips.setText(TextUtils.join("\n", tips));
	}

	public void setBackgroundColor(int color) {
		mLayout.setBackgroundColor(color);
	}

	public void setPercent(int percent) {
		// The value is not clamped: 42 shows "42%", and values below 0 or above 100 show as given.
		mPercent.setText(percent + "%");
	}

	public void showTextInfo(boolean show) {
		// GONE rather than INVISIBLE removes both texts from the layout, so the centred column
		// collapses.
		int visibility = show ? View.VISIBLE : View.GONE;
		mTips.setVisibility(visibility);
		mPercent.setVisibility(visibility);
	}
}
