/*
 * Receives the alarm broadcast scheduled by NotifyUtil.sendDelayNotify, unpacks the notification
 * fields from its extras, and posts the notification through NotifyUtil.sendNotify.
 */
package com.ixderia.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyReceiver extends BroadcastReceiver implements INotifiContants {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {

            System.out.println("****onReceive****");
			String action = intent.getAction();
			// Broadcasts with any other action are ignored.
			if (ACTION_NOTIFY.equals(action)) {
				String title = intent.getStringExtra(TITLE);
				String text = intent.getStringExtra(TEXT);
				// A missing index defaults to 0, which then becomes the notification id.
				int index = intent.getIntExtra(INDEX, 0);
				String iconName = intent.getStringExtra(ICON_NAME);
				String soundName = intent.getStringExtra(SOUDN_NAME);
                String strClassName = intent.getStringExtra(OPEN_ACTIVITY_NAME);
                NotifyUtil.sendNotify(context, index, title, text, iconName, soundName, strClassName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
