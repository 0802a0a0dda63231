// Stand-in for the LayaAir engine's APK updater; the update server is not rebuilt, so it always
// answers 1: no newer version, go on.
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		callback.onReceiveValue(1);
	}
}
