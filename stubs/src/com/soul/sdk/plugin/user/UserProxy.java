package com.soul.sdk.plugin.user;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the aggregator SDK's sign-in and channel screens. There is no channel exit screen,
 * so exit answers onExit(null) and the game shows its own dialog.
 */
public class UserProxy {
    private static final String TAG = "UserProxy";
    private static final UserProxy INSTANCE = new UserProxy();

    public static UserProxy getInstance() {
        return INSTANCE;
    }

    public void moreGame(Activity activity) {
        Log.i(TAG, "moreGame");
    }

    public void jumpGameRecommend(Activity activity) {
        Log.i(TAG, "jumpGameRecommend");
    }

    public void exit(Activity activity, Map<String, String> params, IExitListener listener) {
        listener.onExit(null);
    }
}
