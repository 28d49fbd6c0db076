package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's share request. It logs the platform or display list and the
 * media that it was handed. No WeChat or QQ app is installed here, so every share then ends in
 * onError(platform, "not installed").
 */
public class ShareAction {
    private static final String TAG = "UMShare";
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private final List<Object> mMedia = new ArrayList<Object>();
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia.add(web);
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia.add(image);
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Opens no app: the listener always gets onStart then onError, where Umeng launches the chosen
     * platform.
     */
    public void share() {
        Log.i(TAG, "share platform=" + mPlatform + " media=" + mMedia);
        fail(mPlatform);
    }

    /**
     * Shows no board, unlike Umeng; failure goes to the first listed platform, or null if none.
     */
    public void open(ShareBoardConfig config) {
        Log.i(TAG, "open displayList=" + Arrays.toString(mDisplayList) + " media=" + mMedia);
        fail(mDisplayList.length > 0 ? mDisplayList[0] : null);
    }

    private void fail(SHARE_MEDIA platform) {
        if (mListener != null) {
            mListener.onStart(platform);
            mListener.onError(platform, new Throwable(platform + " not installed"));
        }
    }
}
