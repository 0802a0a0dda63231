// Stand-in for the real-name (identity check) SDK, a sign-in service that is not rebuilt.
package demo;

import android.app.Activity;

public class RealNameManager {
	private static final RealNameManager sInstance = new RealNameManager();

	public static RealNameManager getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
	}
}
