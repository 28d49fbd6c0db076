/*
 * Reads and writes SDK values in the preferences store named by SHARED_NAME: the city id, the ad
 * config version and JSON, and the time of the last ad config fetch. Each getter returns a fixed
 * default when its key was never written, and each setter overwrites the previous value.
 */
package com.ixderia.sdk.ads.util;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.SharedPreferencesUtil;

/**
  * SharedPreferences
  */
public class AdsSharedPreferenceUtils {
	private static final String SHARED_NAME = "AndSdk";
	private static final String SHARED_KEY_CITY_ID = "city_id";
	private static final String AD_CONFIG_VERSION = "adconfig_verison";
	private static final String AD_CONFIG_JSON = "adconfig_json";
	private static final String LAST_AD_CONFIG_TIME = "last_adconfig_time";

	public static String getCityId(Context context){
		return SharedPreferencesUtil.getString(context, SHARED_NAME, SHARED_KEY_CITY_ID, "");
	}
	
	public static void setCityId(Context context, String cityId){
		SharedPreferencesUtil.editString(context, SHARED_NAME, SHARED_KEY_CITY_ID, cityId);
	}
	
	public static int getAdconfigVersion(Context context){
		// -1 marks that no version has been stored yet, unless -1 itself was stored.
		return SharedPreferencesUtil.getInt(context, SHARED_NAME, AD_CONFIG_VERSION, -1);
	}
	
	public static void setAdconfigVersion(Context context, int version){
		SharedPreferencesUtil.editInt(context, SHARED_NAME, AD_CONFIG_VERSION, version);
	}
	
	public static String getAdconfigJson(Context context){
		return SharedPreferencesUtil.getString(context, SHARED_NAME, AD_CONFIG_JSON, "");
	}
	
	public static void setAdconfigJson(Context context, String json){
		// The string concatenation turns a null json into the four-character text "null", so null
		// is never passed on.
		SharedPreferencesUtil.editString(context, SHARED_NAME, AD_CONFIG_JSON, "" + json);
	}
	
	/** 获取上次拉取广告配置的时间 */
	public static long getLastAdconfigTime(Context context){
		// 0L means no fetch time has been stored yet.
		return SharedPreferencesUtil.getLong(context, SHARED_NAME, LAST_AD_CONFIG_TIME, 0L);
	}
	/** 存储上次拉取广告配置的时间 */
	public static void setLastAdconfigTime(Context context, long time){
		SharedPreferencesUtil.editLong(context, SHARED_NAME, LAST_AD_CONFIG_TIME, time);
	}
}
