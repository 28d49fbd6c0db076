package com.soul.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the aggregator SDK's permission helper. It asks Android for the runtime permissions
 * that are still missing, with the listener's request code. The result comes back through
 * SGProxy.onRequestPermissionsResult and ends in requestPermissionsSuccess or
 * requestPermissionsFail.
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private PermissionInterface mListener;

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void setPermissionLintener(PermissionInterface listener) {
        mListener = listener;
    }

    public void requestPermissions(Activity activity) {
        ToastUtil.keepContext(activity);
        List<String> missing = new ArrayList<String>();
        for (String permission : mListener.getPermissions()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mListener.requestPermissionsSuccess();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), mListener.getPermissionsRequestCode());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mListener == null || requestCode != mListener.getPermissionsRequestCode()) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mListener.requestPermissionsFail();
                return;
            }
        }
        mListener.requestPermissionsSuccess();
    }
}
