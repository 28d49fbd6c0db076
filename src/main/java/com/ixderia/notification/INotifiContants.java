/*
 * Shared action string and extra keys that NotifyUtil writes into the alarm intent and
 * NotifyReceiver reads back; both implement this interface to use them unqualified.
 */
package com.ixderia.notification;

public interface INotifiContants {

    public static final String ACTION_NOTIFY = "com.ixderia.notify";
    public static final String TITLE = "title";
    public static final String TEXT = "text";
    public static final String INDEX = "index";
    public static final String SOUDN_NAME = "soundName";
    public static final String ICON_NAME = "iconName";
    public static final String OPEN_ACTIVITY_NAME = "activityName";

}
