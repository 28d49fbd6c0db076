/*
 * Static helpers that read package info, build properties, display metrics, telephony and Wi‑Fi
 * data, and connectivity state. The central routine is getDeviceId. It returns a cached ID from
 * the "device" store, or else builds one from the Wi‑Fi MAC, then the IMEI, then a random UUID, in
 * that order. Each source is SHA‑1 hashed, tagged with a prefix naming the source, and saved. The
 * network helpers sort the active connection into the NETWORKTYPE_* constants. getAppToken and
 * getPhoneToken concatenate several of these values and MD5 the result. Most getters catch
 * exceptions and return null, "unknown" or "unKnow" instead of throwing.
 */
package com.ixderia.sgsdk.sgtool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdkproject.sgtool.Hex;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGOperator;
import com.ixderia.sgsdkproject.sgtool.USharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

public class DeviceUtil {

	static final String TAG = DeviceUtil.class.getSimpleName();
	static final String DEVICE_ID = "device_id";
	static final int GET_IMEI_TIMEOUT = 20 * 1000;

	/**
	 * 获取应用名
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		// Stays null when the package lookup throws NameNotFoundException.
		String applicationName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageinfo = packageManager.getPackageInfo( //
					context.getPackageName(), 0);
			// loadLabel resolves the manifest label, which may be a string resource, into its
			// displayed text.
			applicationName = packageinfo.applicationInfo.loadLabel(packageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return applicationName;
	}

	/**
	 * 获取应用版本名称
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getVersionName(Context pContext) {
		// Returns null if the package cannot be found; getAppToken then concatenates the text
		// "null".
		String applicationVersionName = null;
		try {
			PackageManager packageManager = pContext.getPackageManager();
			PackageInfo packageinfo = packageManager.getPackageInfo( //
					pContext.getPackageName(), 0);
			applicationVersionName = packageinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, e.toString());
		}
		return applicationVersionName;
	}

	/**
	 * 获取手机制造商
	 * 
	 * @return
	 */
	public static String getManufacturer() {
		String manufacturer = android.os.Build.MANUFACTURER;
		// A null or empty Build.MANUFACTURER is reported as "unknown".
		if (manufacturer == null || manufacturer.equals("")) {
			return "unknown";
		}
		return manufacturer;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getModel() {
		String modelVersion = null;
		try {
			modelVersion = android.os.Build.MODEL;
			if (modelVersion == null || modelVersion.equals("")) {
				return "unknown";
			}
		} catch (Exception e) {
		}

		return modelVersion;
	}

	/**
	 * 获取屏幕分辨率,宽度
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getResolutionWidth(Activity pActivity) {
		Display display = pActivity.getWindowManager().getDefaultDisplay();
		// The width in pixels of the activity's default display, read through the deprecated
		// Display getter.
		return display.getWidth();
	}

	/**
	 * 获取屏幕分辨率,高度
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getResolutionHeight(Activity pActivity) {
		Display display = pActivity.getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @param pActivity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenDensity(Activity pActivity) {
		Display display = pActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// The cast truncates the scale factor, for example 1.5 becomes 1 and 2.75 becomes 2.
		return (int) displayMetrics.density;
	}

	/**
	 * 获取屏幕dpi
	 * 
	 * @param pActivity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenDensityDPI(Activity pActivity) {
		Display display = pActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Unlike getScreenDensity, this returns the integer dots-per-inch bucket, for example 480.
		return displayMetrics.densityDpi;
	}

	/**
	 * 获取操作系统(移动终端) <br>
	 * 
	 * @return 由于本SDK是针对android平台的，所以该方法永远返回"Android"
	 */
	public static String getOSType() {
		return "Android";
	}

	/**
	 * 获取操作系统版本(System Version)
	 * 
	 * @return
	 */
	public static String getOSVersion() {
		String releaseVersion = null;
		try {
			releaseVersion = android.os.Build.VERSION.RELEASE;
			// A null or empty release string is reported as "unknown".
			if (releaseVersion == null || releaseVersion.equals("")) {
				return "unknown";
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		return releaseVersion;
	}

	/**
	 * The cache is keyed "deviceId" in the "device" store. Once a value is saved, later calls
	 * return it without touching the hardware sources, so the first generated ID sticks.
	 */
	public static String getDeviceId(Context context) {
		// get deviceid from sp
		String uid = (String) USharedPreferencesUtils.getValue(context, "device",
				"deviceId", "");
		// from sp
		if (!TextUtils.isEmpty(uid)) {
			Log.i(TAG, "deviceid get cache:" + uid);
		} else {
			// generate deviceid
			// try to get local mac address
			if (TextUtils.isEmpty(uid)) {
				// A MAC is used only when it is non-null, non-empty and not the placeholder.
				String mac = getLocalMacAddress(context);
				// Since Android 6 every app reads the same placeholder MAC, which tells no device apart.
				if (mac != null && !"".equals(mac) && !"02:00:00:00:00:00".equals(mac)) {
					Log.i(TAG, "TAG==getDeviceId1==mac===" + mac);
					// The prefix records which source produced the hash, so IDs from MAC, IMEI and
					// UUID never collide textually.
					uid = "AMAC_" + sha1Hash(mac);
				}
			}

			// try to get imei
			if (TextUtils.isEmpty(uid)) {
				// Reached only when no usable MAC gave an ID; getIMEI returns null if the
				// telephony call throws.
				String imei = getIMEI(context);
				if (imei != null && !"".equals(imei)) {
					Log.i(TAG, "TAG==getDeviceId1==imei===" + imei);
					uid = "AIMEI_" + sha1Hash(imei);
				}
			}

			// try to get uuid
			if (TextUtils.isEmpty(uid)) {
				// The random UUID is the last resort, so a device with no readable MAC or IMEI
				// still gets an ID, but it will differ if the cache is cleared.
				String uuid = getUUID();
				if (uuid != null && !"".equals(uuid)) {
					Log.i(TAG, "TAG==getDeviceId1==uuid===" + uuid);
					uid = "AUUID_" + sha1Hash(uuid);
				}
			}
			// save it to sp
			USharedPreferencesUtils.setValue(context, "device", "deviceId", uid);

			Log.i(TAG, "deviceId generate:" + uid);
		}

		return uid;
	}

	private static SharedPreferences getSharedPreferences(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("preference",
				Context.MODE_PRIVATE);
		return settings;
	}

	/**
	 * 获取手机IMEI
	 * 
	 * @return
	 */
	public static String getIMEI(Context ctx) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as a missing phone-state permission, is logged and leaves the
			// result null.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		return imei;
	}

	/**
	 * Algorithm name passed to MessageDigest in sha1Hash.
	 */
	private final static String SHA1 = "SHA-1";

	private static String iccid;

	/**
	 * Removes the four hyphens at indexes 8, 13, 18 and 23 of the 36-character form, for example
	 * "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000".
	 */
	private static String getUUID() {
		String s = UUID.randomUUID().toString();
		return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18)
				+ s.substring(19, 23) + s.substring(24);
	}

	/**
	 * 取得设备的MAC地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalMacAddress(Context context) {
		String macAddress = null;
		try {
			WifiManager wifimanager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifimanager.getConnectionInfo();
			// Returns null if the Wi‑Fi service or the connection info throws.
			macAddress = wifiinfo.getMacAddress();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		return macAddress;

	}

	/**
	 * 获取当前app版本号
	 * 
	 * @param pContext
	 * @return
	 */
	public static int getCurrAppVersionCode(Context pContext) {
		// Stays 0 when the package cannot be found.
		int serverVersionCode = 0;
		try {
			PackageManager packageManager = pContext.getPackageManager();
			PackageInfo packageinfo = packageManager.getPackageInfo(
					pContext.getPackageName(), 0);
			serverVersionCode = packageinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, e.toString());
		}
		return serverVersionCode;
	}

	/**
	 * 判断网络状态是否连接
	 * 
	 * @param ctx
	 * @return true 网络可用
	 */
	public static boolean isNetWorkConnected(final Context ctx) {
		// True only when an active network exists and is available, connected and in state
		// CONNECTED; no active network gives false.
		ConnectivityManager connect = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connect.getActiveNetworkInfo();
		if (null == networkInfo) {
			return false;
		} else {
			return networkInfo.isAvailable() && networkInfo.isConnected()
					&& networkInfo.getState() == NetworkInfo.State.CONNECTED;
		}
	}

	/**
	 * 判断系统是否为flymeOS
	 * 
	 * @return ture is
	 */
	public static boolean isFlymeOS() {
		// An exact, case-sensitive match on Build.BRAND.
		return "Meizu".equals(Build.BRAND);
	}

	/**
	 * 判断是否存在sd卡
	 * 
	 * @return
	 */
	public static boolean isExistsSDCard() {
		// Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取屏幕宽高
	 * 
	 * @param mtx
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int[] getScreenDispaly(final Context mtx) {
		// Returns a two-element array, width first, in pixels of the default display.
		WindowManager windowManager = (WindowManager) mtx
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		int[] wh = { width, height };
		return wh;

	}

	/**
	 * sha1 hash
	 * 
	 * @param toHash
	 * @return
	 */
	public static String sha1Hash(String toHash) {
		// The input is hashed as UTF-8 bytes. If the algorithm or charset is unavailable the
		// exception is swallowed and null is returned.
		String hash = null;
		try {
			MessageDigest digest = MessageDigest.getInstance(SHA1);
			digest.update(toHash.getBytes("UTF-8"));
			byte[] digestByte = digest.digest();
			hash = Hex.bytesToHex(digestByte);
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}

		return hash;
	}

	/**
	 * getAppMetaData(从mainifest获取applicationinfo中的数据)
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            MetaData键
	 * @return key所对应值
	 */
	public static String getAppMetaData(Context context, String key) {
		// Returns "" for a null context or empty key, a single space when the manifest has no
		// meta-data at all, and null when the key is absent. An exception leaves "".
		if (context == null || TextUtils.isEmpty(key)) {
			return "";
		}
		String resultData = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo.metaData == null) {
					resultData = " ";
					return resultData;
				}
				resultData = applicationInfo.metaData.getString(key);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}

	/**
	 * 返回渠道名,如果没有就返回"unknow"
	 * 
	 * @param sContext
	 * @return
	 */
	public static String getChannel(Context sContext) {
		String TD_CHANNEL_ID = "UMENG_CHANNEL";
		try {
			ApplicationInfo pi = sContext.getPackageManager()
					.getApplicationInfo(sContext.getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing meta-data bundle throws NullPointerException, which falls through to
			// "unknow". A missing key inside an existing bundle returns null instead.
			String channel = pi.metaData.getString(TD_CHANNEL_ID);
			return channel;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return "unknow";
	}

	/**
	 * 返回manifest中配置的appkey(meta-data "APP_KEY")
	 */
	public static String getAppKey(Context context) {
		// Delegates to getAppMetaData, so it inherits its "", " " and null results.
		return getAppMetaData(context, "APP_KEY");
	}

	public static String parseMD5(Map<String, String> param) {
		return null;
	}

	/**
	 * 获得网络连接类型
	 * 
	 * @return *
	 */
	public static String getConnectionType(Context context) {
		// Returns null for a null context or when no active network is available; otherwise the
		// platform type name, such as "WIFI" or "MOBILE".
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return info.getTypeName();
			}

		}
		return null;
	}

	// 没网
	public final static int NETWORKTYPE_INVALID = 0;
	// wap网络
	public final static int NETWORKTYPE_WAP = 1;
	// 2G网络
	public final static int NETWORKTYPE_2G = 2;
	// 3G网络
	public final static int NETWORKTYPE_3G = 3;
	// Wifi网络
	public final static int NETWORKTYPE_WIFI = 4;

	/**
	 * 获得网络类型
	 * 
	 * @return NETWORKTYPE_* 常量, 无法识别时返回-1
	 */
	public static int getNetWorkType(Context context) {
		// Stays -1 when a connected network is neither WIFI nor MOBILE, for example Ethernet.
		int mNetWorkType = -1;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();

			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = NETWORKTYPE_WIFI;
			} else if (type.equalsIgnoreCase("MOBILE")) {
				// On mobile, a non-empty default proxy host classes the link as WAP. Otherwise the
				// radio type decides between 3G and 2G.
				String proxyHost = Proxy.getDefaultHost();

				if (TextUtils.isEmpty(proxyHost)) {
					if (isFastMobileNetwork(context)) {
						mNetWorkType = NETWORKTYPE_3G;
					} else {
						mNetWorkType = NETWORKTYPE_2G;
					}
				} else {
					mNetWorkType = NETWORKTYPE_WAP;
				}
			}
		} else {
			// No active network, or one that is not connected, gives NETWORKTYPE_INVALID.
			mNetWorkType = NETWORKTYPE_INVALID;
		}

		return mNetWorkType;
	}

	public static String getNetWorkTypeName(Context context) {
		// Converts the code to a label; -1 falls to the default "unKnow".
		int netWorkType = getNetWorkType(context);
		switch (netWorkType) {
		case NETWORKTYPE_INVALID:
			return "no network";
		case NETWORKTYPE_WAP:
			return "WAP";
		case NETWORKTYPE_2G:
			return "2G";
		case NETWORKTYPE_3G:
			return "3G";
		case NETWORKTYPE_WIFI:
			return "WIFI";
		default:
			return "unKnow";
		}

	}

	/**
	 * Fast means EVDO, the HSPA family, UMTS, EHRPD, LTE and UNKNOWN; 1xRTT, CDMA, EDGE, GPRS,
	 * IDEN and any unlisted type count as slow. LTE therefore lands in the 3G bucket.
	 */
	private static boolean isFastMobileNetwork(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return true;
		default:
			return false;
		}

	}

	/**
	 * Checks only availability, not connection state, so it can return true where
	 * isNetWorkConnected returns false.
	 */
	public static boolean checkEnable(Context pContext) {
		NetworkInfo localNetworkInfo = ((ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable())) {
			return false;
		}
		return true;
	}

	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	public static String getLocalIpAddress(Context context) {

		String ip = "unKnow";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Activity.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipInt = wifiInfo.getIpAddress();
			ip = int2ip(ipInt);
		} catch (Exception e) {
		}
		return ip;

	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Activity.TELEPHONY_SERVICE);
		String _imsi = null;
		try {
			// A thrown exception, null or empty IMSI all yield "unKnow"; the service lookup itself
			// sits outside the try.
			_imsi = tm.getSubscriberId();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		if (_imsi == null || _imsi.equals("")) {
			return "unKnow";
		}
		return _imsi;
	}

	/**
	 * 获取本机号码
	 * 
	 * @param context
	 * @return 获取失败状态则返回unKnow
	 */
	public static String getNativePhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String NativePhoneNumber = null;
		try {
			// As with getImsi, any failure or empty number yields "unKnow".
			NativePhoneNumber = telephonyManager.getLine1Number();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

		if (NativePhoneNumber == null || NativePhoneNumber.equals("")) {
			return "unKnow";
		}
		return NativePhoneNumber;
	}

	/**
	 * 获取apptoken appkey+用户包名+版本号(versionName)+渠道
	 * 
	 * @return
	 */
	public static String getAppToken(Context context) {
		// String concatenation turns a null piece, such as a missing version name, into the text
		// "null" before hashing.
		String msg = SGInitAppKey.getAppkey() + context.getPackageName()
				+ getVersionName(context) + getChannel(context);
		return MD5Utils.getMD5String(msg);
	}

	/**
	 * 获取手机信息token 手机imei+手机imsi+系统版本+手机号+运营商
	 * 
	 * @return
	 */
	public static String getPhoneToken(Context context) {
		// getIMEI can contribute "null" while the other parts fall back to "unKnow" or "unknown",
		// so the token changes whenever permissions or the SIM change.
		String msg = getIMEI(context) + getImsi(context) + getOSVersion()
				+ getNativePhoneNumber(context)
				+ SGOperator.getOperator(context);
		return MD5Utils.getMD5String(msg);
	}

	/**
	 * 获取当前时间戳
	 */
	public static String getTime() {
		// Integer division drops the milliseconds, for example 1700000000123 becomes "1700000000".
		long currentTime = System.currentTimeMillis() / 1000;
		String time = String.valueOf(currentTime);
		return time;
	}
}
