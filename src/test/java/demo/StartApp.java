/*
 * Prints a text picture of the launched app: the activity and whether it is resumed, its view
 * tree, each dialog still showing over it with its own tree, and then every captured log line. It
 * asserts nothing and only reports what Robolectric ran.
 */
package demo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the app from the manifest's
 * launcher intent, then prints what the screen shows and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Launch.app();
		System.out.println("== " + activity.getComponentName().getClassName() + (activity.isResumed() ? " resumed" : ""));
		print(activity.getWindow().getDecorView(), "");
		// getShownDialogs keeps dialogs shown during this test even after they are dismissed, so
		// the isShowing check skips closed ones.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("== over it: " + dialog.getClass().getName());
				print(dialog.getWindow().getDecorView(), "");
			}
		}
		System.out.println("== log");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
	}

	/**
	 * Walks the tree depth-first and prints one line per view, indented two spaces per level. Each
	 * line adds the content marker, a hidden flag, any solid background and, for text views, the
	 * text and its colour.
	 */
	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent + view.getClass().getName());
		if (view.getId() == android.R.id.content) {
			line.append(" (content)");
		}
		if (view.getVisibility() != View.VISIBLE) {
			line.append(" hidden");
		}
		if (view.getBackground() instanceof ColorDrawable) {
			// %08X prints the ARGB int as eight hex digits, for example opaque white becomes
			// #FFFFFFFF.
			line.append(String.format(" background #%08X", ((ColorDrawable) view.getBackground()).getColor()));
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			line.append(String.format(" text \"%s\" colour #%08X", text.getText(), text.getCurrentTextColor()));
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
