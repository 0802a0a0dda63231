/*
 * Checks that getSaveData answers with nothing before any save and then returns the JSON stored by
 * saveData. Both answers are counted from CallBackToJS logs after the posted work runs.
 */
package demo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	@Test
	public void gameDataIsSavedAndReadBack() throws Exception {
		Launch.app();
		JSBridge.getSaveData();
		JSBridge.saveData("{\"level\":3}");
		JSBridge.getSaveData();
		Launch.idle();
		assertEquals(1, Launch.logged("CallBackToJS", "JSBridge.getSaveData()"));
		assertEquals(1, Launch.logged("CallBackToJS", "JSBridge.getSaveData({\"level\":3})"));
	}
}
