package com.onevcat.uniwebview;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the UniWebView plug-in's activity: the Unity activity, whose lifecycle methods keep
 * Activity's visibility.
 */
public class AndroidPlugin extends UnityPlayerActivity {
}
