// Stand-in for the LayaAir game engine, not rebuilt: it takes the proxy and the options without
// using them, and its view is a plain solid-coloured View standing for the game's surface.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
	private final Context mContext;
	private View mView;

	public GameEngine(Context context) {
		mContext = context;
	}

	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
	}

	public void game_plugin_set_option(String key, String value) {
	}

	public void game_plugin_init(int orientation) {
		mView = new View(mContext);
		mView.setBackgroundColor(Color.rgb(0, 96, 160));
	}

	public View game_plugin_get_view() {
		return mView;
	}

	public void game_plugin_onPause() {
	}

	public void game_plugin_onResume() {
	}

	public void game_plugin_onDestory() {
	}
}
