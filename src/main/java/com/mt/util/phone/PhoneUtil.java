/*
 * Reads Android build and radio properties and derives two device checks from them. Property
 * lookups go through getSystemProperty, which tries Java system properties first and then
 * reflection on android.os.SystemProperties; isDualSim instead probes TelephonyManager by
 * reflection.
 */
package com.mt.util.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class PhoneUtil {
	
	/**
	 * 利用反射获取系统配置属性
	 * 
	 * @param name
	 * @return String
	 */
	private static String getSystemProperty(String name) {
		// Only a null result from the Java system properties falls through to the reflective
		// Android lookup.
		String prop = System.getProperty(name);//先从系统配置属性获取
		if (prop == null) {
			try {
				Class<?> systemProperties = Class.forName("android.os.SystemProperties");
				Method get = systemProperties.getDeclaredMethod("get", String.class);
				// get is static, so the Class object passed as receiver is ignored. A null result
				// becomes "unknown", while any exception leaves prop null, and that null reaches
				// the caller.
				prop = (String) get.invoke(systemProperties, name);

				if (prop == null)
					prop = "unknown";
			} catch (Exception e) {
				;
			}
		}
		return prop;
	}

	/**
	 * 是否是展讯平台
	 * 
	 * @return 是返回true,否返回false
	 */
	public static boolean isSpreadtrum() {
		try {
			boolean result = false;
			String rilImpl = getSystemProperty("gsm.version.ril-impl");
			String hardware = getSystemProperty("ro.hardware");
			// A null property makes toLowerCase throw, and the catch returns false. Both tests are
			// substring matches, so a hardware value of "ABSPX" lowers to "abspx" and counts as
			// containing "sp".
			rilImpl = rilImpl.toLowerCase();
			hardware = hardware.toLowerCase();
			if (-1 != rilImpl.indexOf("android") && -1 != hardware.indexOf("sp"))
				result = true;
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * 判断是否是双卡
	 * 
	 * @param context
	 * @return 双卡返回true,否返回false
	 */
	public static boolean isDualSim(Context context) {
		
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> c = Class.forName("android.telephony.TelephonyManager");
			// The result is true only when getDeviceIdGemini(int) exists and calling it for slot 0
			// throws nothing; its return value is ignored.
			Method getImei = c.getMethod("getDeviceIdGemini", int.class);
			getImei.invoke(tm, Integer.valueOf(0));
			return true;
		} catch (Exception ex) {
			return false;
		}
		
	}

	/**
	 * 获得gsm.version.ril-impl属性
	 * 
	 * @return String类型的gsm.version.ril-impl属性,不存在返回unknown,异常返回null
	 */
	public static String getRilImpl() {
		return getSystemProperty("gsm.version.ril-impl");
	}

	/**
	 * 获得ro.hardware属性
	 * 
	 * @return String类型的ro.hardware属性,不存在返回unknown,异常返回null
	 */
	public static String getHardware() {
		return getSystemProperty("ro.hardware");
	}
}
