/*
 * Checks PhoneUtil's device detection under Robolectric by setting JVM system properties before
 * each call. The first test expects isSpreadtrum to be true only when both the RIL text and the
 * hardware match, and false when either one differs. The second expects unset properties to fall
 * back to Build.HARDWARE and the default application not to be dual-SIM.
 */
package com.mt.util.phone;

import static org.junit.Assert.*;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {
	@After
	public void clearProperties() {
		// System properties are JVM-wide, so clearing them after every test keeps one test's
		// values out of the next.
		System.clearProperty("gsm.version.ril-impl");
		System.clearProperty("ro.hardware");
	}

	@Test
	public void spreadtrumNeedsAndroidRilAndSpHardware() {
		System.setProperty("gsm.version.ril-impl", "Android Reference-RIL");
		System.setProperty("ro.hardware", "SP9863A");
		assertTrue(PhoneUtil.isSpreadtrum());
		assertEquals("Android Reference-RIL", PhoneUtil.getRilImpl());
		assertEquals("SP9863A", PhoneUtil.getHardware());
		System.setProperty("ro.hardware", "qcom");
		assertFalse(PhoneUtil.isSpreadtrum());
		System.setProperty("gsm.version.ril-impl", "qualcomm-ril");
		System.setProperty("ro.hardware", "sp9863a");
		assertFalse(PhoneUtil.isSpreadtrum());
	}

	@Test
	public void unsetPropertiesComeFromTheSystemAndSingleSimIsNotDual() {
		assertEquals(Build.HARDWARE, PhoneUtil.getHardware());
		assertFalse(PhoneUtil.isDualSim(RuntimeEnvironment.getApplication()));
	}
}
