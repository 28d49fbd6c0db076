package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: a message to the game is logged as "object.method(message)" under
 * the tag "Unity", so a run can read what reached the game.
 */
public class UnityPlayer {

    /**
     * Only logs, where Unity calls the method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
