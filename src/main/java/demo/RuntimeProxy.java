package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The runtime proxy that MainActivity hands to the game engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
	public RuntimeProxy(Activity activity) {
	}
}
