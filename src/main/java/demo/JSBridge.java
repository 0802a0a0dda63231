/*
 * Static entry points for the game script. Each one posts its work to a main-looper Handler, so
 * splash, ad, analytics and storage calls run on the UI thread. Results go back through
 * ExportJavaFunction.CallBackToJS, keyed by this class and a method name. The class shares state
 * with MainActivity: mMainActivity, set in MainActivity.onCreate, and the static
 * MainActivity.mSplashDialog. MainActivity.onCreate therefore has to run before any of these
 * methods is called.
 */
package demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hbsdk.Ut;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
	public static MainActivity mMainActivity = null;
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread in posting order,
	 * whichever thread calls in.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	//隐藏启动界面
	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}
	//设置字体颜色
	public static void setFontColor(final String color) {
		m_Handler.post(new Runnable() {
			public void run() {
				// Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
				// IllegalArgumentException for strings it cannot parse.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
			}
		});

	}
	//显示文字
	public static void setTips(final JSONArray tips) {
		m_Handler.post(new Runnable() {
			public void run() {
				try {
					// Copies the JSON array into a String[] of the same length. If getString
					// throws for an element, the JSONException is printed and the splash tips are
					// left as they were.
					String[] txt_tip = new String[tips.length()];
					for (int ii = 0; ii < tips.length(); ii++) {
						txt_tip[ii] = tips.getString(ii);
					}
					MainActivity.mSplashDialog.setTips(txt_tip);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	//设置背景颜色
	public static void bgColor(final String color) {
		m_Handler.post(new Runnable() {
			public void run() {

				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
			}
		});
	}
	//更新进度
	public static void loading(final double percent) {
		m_Handler.post(new Runnable() {
			public void run() {

				// The cast truncates toward zero, so 42.9 becomes 42.
				MainActivity.mSplashDialog.setPercent((int)percent);
			}
		});
	}
	//设置文本信息显示
	public static void showTextInfo(final boolean bFlag) {
		m_Handler.post(new Runnable() {
			public void run() {

				MainActivity.mSplashDialog.showTextInfo(bFlag);
			}
		});
	}
//显示banner
	public static void showBanner(){
		Log.e("Banner", "showBanner");
		m_Handler.post(new Runnable() {
			public void run() {

				// setBannerVisibility does nothing while the banner ad is still null.
				mMainActivity.setBannerVisibility();
			}
		});
	}
//隐藏banner
	public static void closeBanner(){
		Log.e("Banner", "closeBanner");
		m_Handler.post(new Runnable() {
			public void run() {

				mMainActivity.setBannerInvisibility();
			}
		});
	}
//显示视频
	public static void showAdVideo(){
		m_Handler.post(new Runnable() {
			public void run() {
				// OnFail sends {"success":0} and OnSuccess sends {"success":1} to the script under
				// the name showAdVideo. MainActivity calls them from the video ad's failure and
				// reward events.
				mMainActivity.showRewardVideo(new MainActivity.AdResultListener() {
					@Override
					public void OnFail(String errMsg) {

						JSONObject result = new JSONObject();
						try {
							result.put("success", 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdVideo", result.toString());


					}

					@Override
					public void OnSuccess() {

						JSONObject result = new JSONObject();
						try {
							result.put("success", 1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdVideo", result.toString());

					}
				});
			}
		});
	}
//显示插屏
	public static void showInterAds() {
		Log.e("Ads", "showInterAds");
		Ut.logD("加载展示插屏---->");
		m_Handler.post(new Runnable() {
			public void run() {
				mMainActivity.showInsert();
			}
		});
		// This result is built and sent from the calling thread right after posting, so success 1
		// reaches the script whether or not showInsert finds a ready ad.
		JSONObject result = new JSONObject();
		try {
			result.put("success", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ExportJavaFunction.CallBackToJS(JSBridge.class, "showInterAds", result.toString());

	}
//数据埋点
	public static void stat(final String eventName) {
		m_Handler.post(new Runnable() {
			public void run() {
				MobclickAgent.onEvent(mMainActivity, eventName);
			}
		});
	}
//开始关卡
	public static void startLevel(final String eventName){
		m_Handler.post(new Runnable() {
			public void run() {
				// startLevel, finishLevel and failLevel pass the script's string unchanged to
				// UMGameAgent on the UI thread.
				UMGameAgent.startLevel(eventName);
			}
		});

	}
//结束关卡
	public static void finishLevel(final String eventName){
		m_Handler.post(new Runnable() {
			public void run() {
				UMGameAgent.finishLevel(eventName);
			}
		});

	}
//关卡失败
	public static void failLevel(final String eventName){
		m_Handler.post(new Runnable() {
			public void run() {
		UMGameAgent.failLevel(eventName);
			}
		});

	}

	//保存游戏数据
	public static void saveData(final String data) {
		m_Handler.post(new Runnable() {
			public void run() {
				// saveData and getSaveData share the "game_data" file and the "data" key. commit
				// writes synchronously on the UI thread, and each save replaces the previous
				// string.
				SharedPreferences sp = mMainActivity.getSharedPreferences("game_data", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("data", data);
				editor.commit();

			}
		});
	}
	//读取游戏数据
	public static void getSaveData() {
		m_Handler.post(new Runnable() {
			public void run() {

				SharedPreferences sp=mMainActivity.getSharedPreferences("game_data",Context.MODE_PRIVATE);
				// When nothing has been saved, the script receives the default given here.
				String data = sp.getString("data", "");
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getSaveData", data);


			}
		});
	}
}
