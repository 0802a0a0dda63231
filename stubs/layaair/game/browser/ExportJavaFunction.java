// Stand-in for the LayaAir engine's bridge back to the game's JavaScript: the answer is logged.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static void CallBackToJS(Class<?> cls, String method, Object value) {
		Log.i("CallBackToJS", cls.getSimpleName() + "." + method + "(" + value + ")");
	}
}
