/*
 * Hosts the game. onCreate shows the splash, starts the payment, ad and Umeng SDKs, and runs a
 * network and update check whose success builds the game engine and sets its view as the content.
 * initAd creates three ad objects (banner, interstitial and reward video), which JSBridge then
 * drives; the reward video reports back through AdResultListener. Each lifecycle callback is
 * forwarded to ControlCenter, to the engine once isLoad is true, and to whichever ad objects
 * exist. Static fields expose the splash dialog and this instance to other classes.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.pay.callback.ExitCallback;
import com.mt.util.ControlCenter;
import com.mt.util.MtPay;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity
{
	private IPlugin mPlugin=null;
	private IPluginRuntimeProxy mProxy=null;
	/**
	 * mPlugin and mProxy stay null until initEngine runs. That does not happen if the update check
	 * finishes the activity or is waiting on the network dialog, so isLoad guards each engine call
	 * in the lifecycle methods.
	 */
	boolean isLoad = false;
	/**
	 * Request code for the network settings screen. When the settings screen returns with this
	 * code, onActivityResult reruns checkApkUpdate.
	 */
	public static final int AR_CHECK_UPDATE = 1;


	/**
	 * Static so that JSBridge runnables can reach it; each onCreate replaces it with a new dialog.
	 */
	public static SplashDialog mSplashDialog;

	private static MainActivity mainActivity;

	/**
	 * Slot codes are passed as they are to HbAd.loadAd and showAd for the matching ad object.
	 */
	public static String splashCode="YOUR_SPLASH_AD_ID";   //开屏广告坑位号
	public static String bannerCode="YOUR_BANNER_AD_ID";   //banner广告坑位号
	public static String insertCode="YOUR_INSERT_AD_ID";   //插屏广告坑位号
	public static String videoCode="YOUR_VIDEO_AD_ID";   //视频广告坑位号
	private HbAd hbInsertAd;//插屏广告
	private HbAd hbBannerAd;//banner广告
	private HbAd hbVideoAd;//激励视频广告

	boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mainActivity = this;
		//隐藏标题栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//隐藏状态栏，全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set before the bridge is used, because the JSBridge ad, stat and storage runnables
		// dereference it.
		JSBridge.mMainActivity = this;
		//显示启动界面
		mSplashDialog = new SplashDialog(this);
		// JSBridge.hideSplash dismisses the splash. Its tips, colours and percent are set through
		// the other JSBridge splash methods.
		mSplashDialog.showSplash();


		MtPay.start(this);
		HbAdEntry.onActivityCreate(this);
		UMConfigure.setLogEnabled(true);
		// Umeng takes its appkey and channel from the manifest's meta-data, and rejects every
		// UMGameAgent call unless the game scenario is set first.
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
		//友盟游戏统计
		UMGameAgent.init(this);
		//初始化游戏引擎
		checkApkUpdate(this);

		// Runs after checkApkUpdate, which starts the engine once the check passes. initAd calls
		// showBanner, which uses hbBannerAd as soon as it is created.
		initAd();//广告初始化

		//实名认证SDK初始化
		RealNameManager.getInstance().init(this);
	}

	/**
	 * Returns the instance from the latest onCreate, or null before any onCreate has run.
	 */
	public static MainActivity getMainActivity(){
		return mainActivity;
	}

	//游戏引擎初始化
   	public  void initEngine(){

		//实例化代理对象，代理返回
		mProxy = new RuntimeProxy(this);
		// The engine is set up in a fixed order: proxy, options, init, then its view as the
		// content. isLoad becomes true only after all of that.
		mPlugin = new GameEngine(this);

		//设置代理
		mPlugin.game_plugin_set_runtime_proxy(mProxy);

		//本地模式,独立版本
		mPlugin.game_plugin_set_option("localize","true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

		//横竖屏等方向初始化
		mPlugin.game_plugin_init(3);
   		
		//设置游戏展示view
		setContentView(mPlugin.game_plugin_get_view());
   		
		isLoad = true;
   		
		// Registration is reported once per set of app data. On the first run isCreate is absent
		// and reads false, so the device id is sent as the account id and isCreate and createTime
		// are committed. Later runs take the else branch, while the login event below is sent on
		// every engine start.
		SharedPreferences sp = MainActivity.this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		boolean create=sp.getBoolean("isCreate",false);
   		//如果没有创建过账号则账号创建
		if (!create){
			Log.e("User","User Create");
			Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
			SharedPreferences.Editor editor=sp.edit();
			editor.putBoolean("isCreate",true);
			editor.putLong("createTime",System.currentTimeMillis());
			editor.commit();
		}else{
			Log.e("User","User is Create");
		}
   		//登陆事件统计
		Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
   	}
	
   	//判断网络是否可用
	public boolean isOpenNetwork(Context context)
	{
		//获取自定义属性
		// When the config turns off the check, the network is always treated as available.
		if(!config.GetInstance().m_bCheckNetwork)
			return true;
		
		// No active network gives false; otherwise the network must be both available and
		// connected.
		boolean isOpenNetWork = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);		
		if (connManager.getActiveNetworkInfo() != null)
		{
			isOpenNetWork = connManager.getActiveNetworkInfo().isAvailable()
					&& connManager.getActiveNetworkInfo().isConnected();			
		}		
		return isOpenNetWork;
	}

	//设置网络
	public void settingNetwork(Context context, final int requestCode)
	{
		// "Yes" opens wireless settings for a result under requestCode, and the return from that
		// screen reruns the check from onActivityResult. "No" cancels the dialog and finishes the
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		
		builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent intent;
					// Build.VERSION.SDK is a string and is parsed here. Above GINGERBREAD_MR1 the
					// public wireless-settings action is used; older versions target the settings
					// component directly.
					if (Integer.valueOf(android.os.Build.VERSION.SDK) > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName(
								"com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction(Intent.ACTION_VIEW);
					}
					((Activity) context).startActivityForResult(intent, requestCode);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});
		final AlertDialog dialog = builder.create();
		// Taps outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	//检查是否有新版本
	public void checkApkUpdate(Context context,ValueCallback<Integer> callback){
		// Without a network the callback is not called in this pass. The settings dialog takes
		// over, and the check restarts from onActivityResult.
		if (isOpenNetwork(context)) {
			// A missing key reads as "0" and skips the update step. Any other value hands the
			// update to AutoUpdateAPK, whose result is passed on unchanged.
			String IsHandleUpdateAPK= config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
			if(!"0".equals(IsHandleUpdateAPK))
			{
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {

					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			}else
			{
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				// 1 means continue without an update; the one-argument overload then initializes
				// the engine.
				callback.onReceiveValue(1);
			}

		} else {
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}
	
	/**
	 * Reloads config.ini from the assets before checking. A result of 1 runs initEngine; any
	 * other value finishes the activity.
	 */
	public void checkApkUpdate(Context context){	
		// The config is read from the classpath path /assets/config.ini and reloaded on every
		// call, including reruns from onActivityResult, so the network flag and IsHandleUpdateAPK
		// are read fresh each time.
		InputStream stream = getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(stream);
		
		checkApkUpdate(context, new ValueCallback<Integer>() {

			@Override
			public void onReceiveValue(Integer value) {
				 if(value == 1){
					 initEngine();
				 }else {
					 finish();
		         }
			}
		});
	}

	//回调
	@Override
   	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ControlCenter sees every result first, whatever the request code. A return under
		// AR_CHECK_UPDATE reruns the whole check regardless of resultCode.
		ControlCenter.onActivityResult(this,requestCode, resultCode, data);
		switch (requestCode) {
		case AR_CHECK_UPDATE:
			checkApkUpdate(this);
			break;
		}
		//广告SDK回调
		HbAdEntry.onActivityResult(requestCode,resultCode,data);
	}

	//权限回调
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ControlCenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		//广告SDK权限回调
		HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	protected void onStart(){
		super.onStart();
		ControlCenter.onStart(this);
	}
	protected void onRestart(){
		super.onRestart();
		ControlCenter.onRestart(this);
	}
	protected void onPause(){
		super.onPause();

		MobclickAgent.onPageEnd("MainScreen");
		MobclickAgent.onPause(MainActivity.this);
		// The engine is paused only once initEngine has built it, and each ad object only if it
		// exists.
		if(isLoad){
			mPlugin.game_plugin_onPause();
		}
		ControlCenter.onPause(this);
		if(hbInsertAd != null){
			hbInsertAd.onPause();
		}
		if(hbBannerAd != null){
			hbBannerAd.onPause();
		}
		if(hbVideoAd != null){
			hbVideoAd.onPause();
		}
		UMGameAgent.onPause(this);
	}
	protected void onStop(){
		super.onStop();
		ControlCenter.onStop(this);
		if(hbInsertAd != null){
			hbInsertAd.onStop();
		}
		if(hbBannerAd != null){
			hbBannerAd.onStop();
		}
		if(hbVideoAd != null){
			hbVideoAd.onStop();
		}
	}
	protected void onResume(){
		super.onResume();

		MobclickAgent.onPageStart("MainScreen");
		MobclickAgent.onResume(MainActivity.this);
		//友盟游戏统计
		UMGameAgent.onResume(this);
		if(isLoad){
			mPlugin.game_plugin_onResume();
		}
		ControlCenter.onResume(this);
		if(hbInsertAd != null){
			hbInsertAd.onResume();
		}
		if(hbBannerAd != null){
			hbBannerAd.onResume();
		}
		if(hbVideoAd != null){
			hbVideoAd.onResume();
		}

	}
	/**
	 * ControlCenter is told before super.onDestroy, and the engine and ads after it. HbAdEntry
	 * comes last, once each ad object has been destroyed.
	 */
	protected void onDestroy()
	{
		ControlCenter.onDestroy(this);
		super.onDestroy();
		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}
		if(hbInsertAd != null){
			hbInsertAd.onDestory();
		}
		if(hbBannerAd != null){
			hbBannerAd.onDestory();
		}
		if(hbVideoAd != null){
			hbVideoAd.onDestory();
		}
		HbAdEntry.onDestory(this);

	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the MtPay exit prompt. The activity closes only
        // through onConfirmExit; cancelling leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MtPay.exitSdk(this, new ExitCallback() {
                @Override
                public void onConfirmExit() {
                    // After finishing, the tracking SDK is closed and the process is killed, so no
                    // further code in this activity runs.
                    MainActivity.this.finish();
                    Tracking.exitSdk();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                @Override
                public void onCancelExit() {
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * 添加生命周期回调
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ControlCenter.onNewIntent(this,intent);
	}

	/**
	 * Static throttles for reload requests, in epoch milliseconds, where 0 means never loaded.
	 * mVideoLoadTime is shared by showVideo and showRewardVideo. Example: with mVideoLoadTime =
	 * 8000, a call at 10000 (2000 ms later) does not reload, while one at 11500 (3500 ms later)
	 * reloads and sets mVideoLoadTime to 11500.
	 */
	private static long mVideoLoadTime;
	private static long mInsertLoadTime;

	//广告初始化
	public void initAd() {
		//banner广告
		if(hbBannerAd == null){
			// Each ad object is created only once, and a repeat call to initAd reuses it. The
			// banner listener only logs.
			hbBannerAd = new HbAd(this, new IHbAdListener() {
				@Override
				public void onAdShow() {
					Log.e("广告", "banner ad show");
				}

				@Override
				public void onAdFailed(HbAdError hbAdError) {
					Log.e("广告", "banner ad show fail:"+hbAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.e("广告", "banner ad ready");
				}

				@Override
				public void onAdClick() {
					Log.e("广告", "banner ad click");
				}

				@Override
				public void onAdDismissed() {
					Log.e("广告", "banner ad dismiss");
				}

				@Override
				public void onAdReward() {
					Log.e("广告", "banner ad reward");
				}
			}, HbAdType.BANNER);
		}
		// Shown right after creation, without waiting for onAdReady. JSBridge later toggles it
		// through setBannerVisibility and setBannerInvisibility.
		showBanner();

		//插屏广告
		if(hbInsertAd == null){
			hbInsertAd = new HbAd(this, new IHbAdListener() {
				@Override
				public void onAdShow() {
					Log.e("广告", "insert ad show");
				}

				@Override
				public void onAdFailed(HbAdError hbAdError) {
					Log.e("广告", "insert ad show fail:"+hbAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.e("广告", "insert ad ready");
				}

				@Override
				public void onAdClick() {
					Log.e("广告", "insert ad click");
				}

				@Override
				public void onAdDismissed() {
					Log.e("广告", "insert ad dismiss");
					// Reloading on dismiss leaves an ad ready for the next showInsert.
					hbInsertAd.loadAd(insertCode);
				}

				@Override
				public void onAdReward() {
					Log.e("广告", "insert ad reward");
				}
			}, HbAdType.FULLVIDEO);
		}
		// The interstitial is loaded on every initAd call, unlike the video, which loads only when
		// it is first created.
		hbInsertAd.loadAd(insertCode);

		//视屏广告
		if(hbVideoAd == null){
			hbVideoAd = new HbAd(this, new IHbAdListener() {
				@Override
				public void onAdShow() {
					Ut.logD("Video onAdShow...");
				}

				@Override
				public void onAdFailed(HbAdError hbAdError) {
					Ut.logD("Video onAdFailed:" +hbAdError.toString());
					if (rewardListener != null){
						// rewardListener is null until showRewardVideo first runs. Once set, it
						// keeps receiving failures and rewards from later video events as well.
						rewardListener.OnFail(hbAdError.getErrorMsg());
					}
				}

				@Override
				public void onAdReady() {
					Ut.logD("Video onAdReady");
				}

				@Override
				public void onAdClick() {
					Ut.logD("Video onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Ut.logD("Video onAdDismissed");
					// Reloading after dismiss lets the next show find a ready video. The reward
					// itself is reported from onAdReward, not here.
					hbVideoAd.loadAd(videoCode);
				}

				@Override
				public void onAdReward() {
					Ut.logD("Video onAdReward");
					if (rewardListener != null){
						rewardListener.OnSuccess();
					}
				}
			}, HbAdType.VIDEO);
			hbVideoAd.loadAd(videoCode);
		}
	}
	//显示横幅广告
	public void showBanner() {
		Ut.logD("加载展示横幅广告---->");
		// hbBannerAd is not null-checked here, so it must already exist; initAd creates it just
		// before this call.
		hbBannerAd.showAd(bannerCode);
	}
	//设置横幅显示
	public void setBannerVisibility() {
		if (hbBannerAd!=null) {
			Log.e("广告", "显示banner---->");
			hbBannerAd.setVisibility(true);
		}
	}
	//设置横幅隐藏
	public void setBannerInvisibility() {
		if(hbBannerAd!=null){
			Log.e("广告", "隐藏banner---->");
			hbBannerAd.setVisibility(false);
		}
	}
	//显示插屏
	public void showInsert() {
		Log.e("广告", "加载展示插屏---->");
		if (hbInsertAd != null) {
			// A ready ad is shown at once. Otherwise the call only triggers a throttled reload,
			// and because onAdReady only logs, the ad is not shown when that load completes.
			if (hbInsertAd.isReady()) {
				hbInsertAd.showAd(insertCode);
			} else {
				Ut.logI("Insert ad is not ready");
				long cur = System.currentTimeMillis();
				// Same 3000 ms throttle as mVideoLoadTime, tracked separately for the interstitial.
				if (0 == mInsertLoadTime || (cur - mInsertLoadTime) > 3000) {
					mInsertLoadTime = cur;
					hbInsertAd.loadAd(insertCode);
				}
			}
		}
	}

	//显示视频广告
	public void showVideo(){
		Ut.logD("展示视频广告...");
		if(hbVideoAd !=null){
			if(hbVideoAd.isReady()){
				// Works like showRewardVideo without the listener or the toast.
				hbVideoAd.showAd(videoCode);
			}else{
				Ut.logI("video ad is not ready");
				long cur = System.currentTimeMillis();
				if(0 == mVideoLoadTime || (cur - mVideoLoadTime) > 3000){
					mVideoLoadTime = cur;
					hbVideoAd.loadAd(videoCode);
				}
			}
		}
	}

	public AdResultListener interListener;
	public AdResultListener rewardListener;

	public void showRewardVideo(AdResultListener listener){
		// Stored before showing, so that the video listener's onAdReward and onAdFailed reach this
		// caller.
		rewardListener = listener;
		if(hbVideoAd !=null){
			if(hbVideoAd.isReady()){
				hbVideoAd.showAd(videoCode);
			}else{
				Ut.logI("video ad is not ready");
				// When no video is ready, the listener gets nothing from this branch. It hears
				// back only if the triggered reload fails, through onAdFailed.
				Toast.makeText(this, "暂无广告", Toast.LENGTH_LONG).show();
				long cur = System.currentTimeMillis();
				if(0 == mVideoLoadTime || (cur - mVideoLoadTime) > 3000){
					mVideoLoadTime = cur;
					hbVideoAd.loadAd(videoCode);
				}
			}
		}
	}

	/**
	 * OnFail carries the ad SDK's error message. OnSuccess fires on the reward event, not when the
	 * video is shown.
	 */
	public interface AdResultListener {
		void OnFail(String errMsg);
		void OnSuccess();
	}
}
