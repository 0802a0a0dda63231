/*
 * Sends level and event calls through JSBridge, pauses the activity so the analytics SDK writes
 * its store, then polls that SQLite file until the expected rows appear. storedEvents turns each
 * row of table __et into "event level status". A level start, finish and fail therefore read as
 * status 0, 1 and -1, and a plain event has two empty fields.
 */
package demo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void levelsAndEventsReachUmeng() throws Exception {
		ActivityController<? extends Activity> app = Launch.controller().setup();
		JSBridge.startLevel("L1");
		Launch.idle();
		Thread.sleep(10); // Umeng drops a level that lasted 0 ms
		JSBridge.finishLevel("L1");
		JSBridge.startLevel("L2");
		Launch.idle();
		Thread.sleep(10);
		JSBridge.failLevel("L2");
		JSBridge.stat("open_shop");
		Launch.idle();
		// Umeng stores what it has collected in its own database when the game pauses.
		app.pause();
		List<String> expected = Arrays.asList("level L1 0", "level L1 1", "level L2 0", "level L2 -1", "open_shop  ");
		Set<String> stored = new HashSet<>();
		// Polls every 100 ms for up to about 10 s, because the store appears some time after
		// pause; the assert below prints whatever was found.
		for (int i = 0; i < 100 && !stored.containsAll(expected); i++) {
			Thread.sleep(100);
			stored = storedEvents(app.get());
		}
		assertTrue(stored.toString(), stored.containsAll(expected));
		assertTrue(Launch.logged("MobclickAgent", "Start new session") > 0);
		assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("no-game scenario")));
	}

	private static Set<String> storedEvents(Activity activity) throws Exception {
		Set<String> events = new HashSet<>();
		File file = activity.getDatabasePath("ua.db");
		// Before the first write the file may not exist, and the empty set simply makes the loop
		// poll again.
		if (!file.exists()) {
			return events;
		}
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
				Cursor rows = db.rawQuery("select __e, __s from __et", null)) {
			while (rows.moveToNext()) {
				// Column __s holds a JSON object, and optString gives "" for a missing key, hence
				// the two trailing spaces in "open_shop  ".
				JSONObject event = new JSONObject(rows.getString(1));
				events.add(rows.getString(0) + " " + event.optString("level") + " " + event.optString("status"));
			}
		}
		return events;
	}
}
