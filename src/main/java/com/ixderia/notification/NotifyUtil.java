/*
 * Schedules, cancels and posts local notifications. sendDelayNotify packs the fields into an
 * intent aimed at NotifyReceiver and arms an AlarmManager wake-up alarm; when it fires, the
 * receiver calls sendNotify, which builds and shows the notification. The index code ties the
 * steps together: it is the request code of the alarm's PendingIntent, the key cancelDelayNotify
 * uses to find that alarm, and the notification id, so reusing an index replaces the earlier
 * entry. The NotificationManager is cached statically on first use.
 */
package com.ixderia.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class NotifyUtil implements INotifiContants {
	/**
	 * Filled lazily by sendNotify from the first context it is given and reused afterwards.
	 */
	private static NotificationManager mNotificationManager = null;

	/**
	 * 设定延迟时间通知
	 * 
	 * @param context
	 * @param pIndexCode
	 *            通知辨识码
	 * @param pTitel
	 *            标题
	 * @param pText
	 *            内容
	 * @param pIconName
	 *            icon图片
	 * @param pSoundName
	 *            声音
	 * @param strClassName 通知点击跳转类
	 * @param pDelaySeconds
	 *            延迟秒数
	 */
	public static void sendDelayNotify(Context context, int pIndexCode, String pTitel, String pText, String pIconName, String pSoundName, String strClassName, int pDelaySeconds) {
		try {
			System.out.println("sendDelayNotify pIndexCode=" + pIndexCode);
			AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, NotifyReceiver.class);
			intent.setAction(ACTION_NOTIFY);
			intent.putExtra(TITLE, pTitel);
			intent.putExtra(TEXT, pText);
			intent.putExtra(INDEX, pIndexCode);
			intent.putExtra(ICON_NAME, pIconName);
			intent.putExtra(SOUDN_NAME, pSoundName);
			// Lets the broadcast reach the receiver even while the app's package is in the stopped
			// state.
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			System.out.println("启动类：" + strClassName);
			// A null class name is stored as an empty string; Class.forName then throws on it in
			// sendNotify, and the default content intent is kept.
			if (strClassName != null) {
                intent.putExtra(OPEN_ACTIVITY_NAME, strClassName);
			} else {
                intent.putExtra(OPEN_ACTIVITY_NAME, "");
			}

			long triggerAtTime;
			long sysTime = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(sysTime);
			// The trigger time is now plus the delay in wall-clock milliseconds; for example
			// pDelaySeconds 60 gives triggerAtTime = sysTime + 60000, so delayTimes logs 60000,
			// while a zero or negative delay gives a time at or before now.
			calendar.add(Calendar.SECOND, pDelaySeconds);
			triggerAtTime = calendar.getTimeInMillis();
			long delayTimes = triggerAtTime - sysTime;
			System.out.println("延迟 " + delayTimes + " 毫秒 Notify");
			// With FLAG_UPDATE_CURRENT, the same index and an equal intent reuse the existing
			// PendingIntent with fresh extras, so scheduling again under one index replaces the
			// earlier alarm instead of adding a second.
			PendingIntent pIntent = PendingIntent.getBroadcast(context, pIndexCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cancelDelayNotify(Context context, int pIndexCode) {
		try {
			System.out.println("cancelDelayNotify pIndexCode=" + pIndexCode);
			AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, NotifyReceiver.class);
			intent.setAction(ACTION_NOTIFY);
			// Rebuilt with the same target class, action and request code so it matches the
			// scheduled PendingIntent; extras are not part of that match, so leaving them out
			// still finds it.
			PendingIntent sender = PendingIntent.getBroadcast(context, pIndexCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (sender != null) {
				System.out.println("cancel alarm");
				alarmMgr.cancel(sender);
			} else {
				System.out.println("sender == null");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param context
	 * @param index 通知辨识码
	 * @param title 标题
	 * @param text 内容
	 * @param iconName icon图片
	 * @param soundName 声音
	 */
	public static void sendNotify(Context context, int index, String title, String text, String iconName, String soundName, String strClassName) {
		try {
			if (mNotificationManager == null) {
				mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			// Default content intent with request code 1, replaced below when the target activity
			// class resolves.
			mBuilder.setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL));
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
			mBuilder.setOngoing(false);
			mBuilder.setAutoCancel(true);
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(text);
			// getIdentifier returns 0 when no drawable has that name, so the application's own
			// icon is used instead.
			int iconResId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
			if (iconResId == 0) {
				iconResId = context.getApplicationInfo().icon;
			}
			System.out.println("iconResId=" + iconResId);
			mBuilder.setSmallIcon(iconResId);

			int soundId = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
			System.out.println("soundId=" + soundId);
			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
			Class<?> classInfo = null;
			try {
				classInfo = Class.forName(strClassName);// 设置指向的activity
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (classInfo != null) {
				System.out.println("classInfo != null");
				Intent resultIntent = new Intent(context, classInfo);
				// SINGLE_TOP lets an instance of the activity already at the top of its task
				// receive the intent instead of a new copy being started.
				resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// 设置PendingIntent
				PendingIntent pendingIntent = PendingIntent.getActivity(context, index, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				// The index is also the request code above, so each notification id keeps its own
				// click intent instead of sharing one.
				mBuilder.setContentIntent(pendingIntent);

			}
			Notification mNotification = mBuilder.build();
			// Vibration and lights are added as defaults on the built notification, while the
			// sound was set explicitly above.
			mNotification.defaults |= Notification.DEFAULT_VIBRATE;
			mNotification.defaults |= Notification.DEFAULT_LIGHTS;
			// Posting with an id that is already showing replaces that notification.
			mNotificationManager.notify(index, mNotification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static PendingIntent getDefalutIntent(Context context, int flags) throws Exception {
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(), flags);
		return pendingIntent;
	}
}
