/*
 * Wraps the Umeng share library for WeChat and QQ. init reads app ids and keys through
 * DeviceUtil.getAppMetaData and registers them with PlatformConfig. It also records in two static
 * flags which platforms are enabled. The share methods read those flags to pick a single target
 * platform or the entries shown on the share board. They then build web or image media and start
 * the share on the activity's UI thread with the caller's listener. Until init runs, both flags
 * keep their default of true.
 */
package com.ixderia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ShareManager {

    /**
     * These flags record which platforms init enabled, and both start true. Every share method
     * reads them to choose platforms, so they are static state shared across all calls.
     */
    private static boolean isWXShareOpen = true;
    private static boolean isQQShareOpen = true;


    /**
     * 打印日志开关
     *
     * @param isDebug true :输出日志
     */
    public static void setDebugMode(boolean isDebug) {
        // Only delegates to SGDebug, the logger that every log and toast call in this class goes
        // through.
        SGDebug.setDebugMode(isDebug);
    }


    /**
     * 在application中调用，初始化
     *
     * @param pContext
     * @param pIsWXShareOpen 是否开启微信分享
     * @param pIsQQShareOpen 是否开启QQ分享
     */
    public static void init(Context pContext, boolean pIsWXShareOpen, boolean pIsQQShareOpen) {
        // The case where both platforms are disabled is rejected before any state changes. The
        // flags keep their previous values and no platform is configured, so later shares still
        // see the old flags.
        if (!pIsWXShareOpen && !pIsQQShareOpen) {
            ToastUtils.showShort(pContext, "请至少接入一种分享");
            return;
        }
        isWXShareOpen = pIsWXShareOpen;
        isQQShareOpen = pIsQQShareOpen;

        if (pIsQQShareOpen) {
            // trim strips surrounding whitespace from the value before it is logged and
            // registered.
            String qqAppId = DeviceUtil.getAppMetaData(pContext, "QQ_APP_ID").trim();
            String qqAppKey = DeviceUtil.getAppMetaData(pContext, "QQ_APP_KEY").trim();
            SGDebug.d("qqAppId=" + qqAppId);
            // This removes every occurrence of "tencent", so a value like "tencent100" is
            // registered as "100". A value without that text is left as it is.
            qqAppId = qqAppId.replace("tencent", "");
            SGDebug.i("qqAppId=" + qqAppId);
            PlatformConfig.setQQZone(qqAppId, qqAppKey);
        }
        if (pIsWXShareOpen) {
            String wxAppId = DeviceUtil.getAppMetaData(pContext, "WX_APP_ID").trim();
            String wxAppSecret = DeviceUtil.getAppMetaData(pContext, "WX_APP_SECRET").trim();
            SGDebug.d("wxAppId=" + wxAppId);
            PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        }
        // UMShareAPI.get is called with the context only after the platform keys are set, and its
        // result is not kept here.
        UMShareAPI.get(pContext);
    }

    /**
     * 在application中调用，初始化 默认支持所有的分享包括QQ，QZONE，微信WEIXIN 和朋友圈WEIXIN_CIRCLE
     *
     * @param pContext
     */
    public static void init(Context pContext) {
        // Enables both platforms, so both the QQ and the WeChat keys are read.
        init(pContext, true, true);
    }


    /**
     * Activity中必须调用，否则无法回调
     *
     * @param pContext
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Context pContext, int requestCode, int resultCode, Intent data) {
        // Passes the result codes straight to the share library instance for this context, without
        // filtering by request code.
        UMShareAPI.get(pContext).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 单独分享到指定平台
     *
     * @param pActivity
     * @param platformName
     * @param title
     * @param text
     * @param targeturl
     * @param image
     * @param pUMShareListener
     */
    public static void shareActionSingle(final Activity pActivity, final String platformName,
                                         final String title, final String text, final String targeturl,
                                         final String image, final UMShareListener pUMShareListener) {

        // A null listener stops the call with a short toast before anything is posted to the UI
        // thread.
        if (pUMShareListener == null) {
            ToastUtils.showShort(pActivity, "UMShareListener cannot be null");
            return;
        }
        // The share is built and started inside runOnUiThread, so the caller may be on any thread.
        // Only the listener check above runs on the calling thread.
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The default target is WeChat when its flag is on, otherwise QQ when its flag is
                // on. It stays WEIXIN if both flags are off.
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                if (isWXShareOpen) { //微信分享开启
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (isQQShareOpen) { //QQ分享开启
                    platform = SHARE_MEDIA.QQ;
                }
                // Names are matched ignoring case. An unknown name, or a name whose platform is
                // disabled, keeps the default. In the disabled case a toast is shown but the share
                // still goes ahead. For example, with WeChat off and QQ on, "weixin_circle" shows
                // the toast and then shares to QQ.
                if ("QQ".equalsIgnoreCase(platformName)){
                    if(ShareManager.isQQShareOpen){
                        platform = SHARE_MEDIA.QQ;
                    }else{
                        ToastUtils.showShort(pActivity,"没有接入QQ分享，请检查");
                    }
                }else if ("QZONE".equalsIgnoreCase(platformName)){
                    if(ShareManager.isQQShareOpen){
                        platform = SHARE_MEDIA.QZONE;
                    }else {
                        ToastUtils.showShort(pActivity,"没有接入QQ分享，请检查");
                    }
                }
                else if ("WEIXIN".equalsIgnoreCase(platformName)){
                    if(ShareManager.isWXShareOpen){
                        platform = SHARE_MEDIA.WEIXIN;
                    }else{
                        ToastUtils.showShort(pActivity,"没有接入微信分享，请检查");
                    }
                }
                else if ("WEIXIN_CIRCLE".equalsIgnoreCase(platformName)){
                    if(ShareManager.isWXShareOpen){
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    }else {
                        ToastUtils.showShort(pActivity,"没有接入微信分享，请检查");
                    }
                }
                ShareAction mShareAction = new ShareAction(pActivity);
                mShareAction.setPlatform(platform);
                // The link is always wrapped as web media. Title, description and thumbnail are
                // set only when non-empty, so empty strings leave them unset on the UMWeb.
                UMWeb web = new UMWeb(targeturl);
                if (!TextUtils.isEmpty(title)) {
                    web.setTitle(title);
                }
                if (!TextUtils.isEmpty(text)) {
                    web.setDescription(text);
                }
                if (!TextUtils.isEmpty(image)) {
                    // The thumbnail comes from getUmImage, which returns null when the image
                    // cannot be resolved.
                    web.setThumb(getUmImage(pActivity, image));
                }
                mShareAction.withMedia(web);
                mShareAction.setCallback(pUMShareListener);
                mShareAction.share();
            }
        });
    }

    /**
     * 打开分享面板分享图片
     *
     * @param pActivity
     * @param imageFilePath 图片文件路径
     * @param pUMShareListener
     */
    public static void shareActionBoard(final Activity pActivity,
                                        final String imageFilePath, final UMShareListener pUMShareListener) {
        if (pUMShareListener == null) {
            ToastUtils.showShort(pActivity, "UMShareListener cannot be null");
            return;
        }
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The board is centred with no background shape behind its items. The link-sharing
                // overload uses the same settings.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                ShareAction mShareAction = new ShareAction(pActivity);

                // An empty path opens the board with no media attached. A path to a file that does
                // not exist shows a long toast and returns without opening the board.
                if (!TextUtils.isEmpty(imageFilePath)) {
                    File mFile = new File(imageFilePath);
                    if (!mFile.exists()) {
                        Toast.makeText(pActivity, "对不起,你要分享的图片没有找到",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    mShareAction.withMedia(new UMImage(pActivity, mFile));
                }
                // Board entries follow the flags. Both on shows four entries, only QQ on shows QQ
                // and QZONE, and any other case shows the two WeChat entries.
                if (isWXShareOpen && isQQShareOpen) {
                    mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE);
                } else if (isQQShareOpen) {
                    mShareAction.setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE);
                } else {
                    mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                mShareAction.setCallback(pUMShareListener);
                // open shows the board laid out by the config built above, with the media and
                // listener already attached.
                mShareAction.open(config);
            }
        });
    }

    /**
     * @param pActivity
     * @param title            分享标题
     * @param text             分享描述
     * @param targeturl        分享目标链接
     * @param image            分享图标，assets路径的图标如：assets/logo.png
     * @param pUMShareListener
     */
    public static void shareActionBoard(final Activity pActivity,
                                        final String title, final String text, final String targeturl,
                                        final String image,
                                        final UMShareListener pUMShareListener) {

        if (pUMShareListener == null) {
            ToastUtils.showShort(pActivity, "UMShareListener cannot be null");
            return;
        }
        // Board setup and entry selection match the image overload. The media here is a web link,
        // built the same way as in shareActionSingle.
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                ShareAction mShareAction = new ShareAction(pActivity);
                UMWeb web = new UMWeb(targeturl);
                if (!TextUtils.isEmpty(title)) {
                    web.setTitle(title);
                }
                if (!TextUtils.isEmpty(text)) {
                    web.setDescription(text);
                }
                if (!TextUtils.isEmpty(image)) {
                    web.setThumb(getUmImage(pActivity, image));
                }
                if (isWXShareOpen && isQQShareOpen) {
                    mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE);
                } else if (isQQShareOpen) {
                    mShareAction.setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE);
                } else {
                    mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                // Media and callback must be attached before open, which is the call that shows
                // the board.
                mShareAction.withMedia(web);
                mShareAction.setCallback(pUMShareListener);
                mShareAction.open(config);
            }
        });
    }


    /**
     * 传进来的路径是 assets文件,http网络,或者是res中的文件，getUmImage做了分开处理
     * 建议用assets文件,路径是 assets/ 开头  例如logo.png 放到sdk渠道包assets文件下
     * String  image=assets/logo.png
     *
     * @param mActivity
     * @param image
     * @return
     */
    private static UMImage getUmImage(Activity mActivity, String image) {
        // The source is chosen by prefix. A path starting with "http" (which also covers "https")
        // is passed on as a URL. A path starting with "assets" is decoded from the asset folder.
        // Anything else is looked up as a drawable resource name in this package. An empty string
        // or an unresolved source returns null.
        UMImage umImage = null;
        SGDebug.d("分享图标 image路径-》" + image);
        if (!TextUtils.isEmpty(image)) {
            if (image.startsWith("http")) {
                umImage = new UMImage(mActivity, image);
            } else if (image.startsWith("assets")) {
                Bitmap mBitmap = getImageFromAssetsFile(mActivity, image);
                if (mBitmap != null) {
                    umImage = new UMImage(mActivity, mBitmap);
                }
            } else {
                // getIdentifier returns 0 when no drawable has that name, and 0 leaves the result
                // null. For example, "logo" must match a drawable resource named logo, given
                // without its file extension.
                int imgResId = mActivity.getResources().getIdentifier(image, "drawable", mActivity.getPackageName());
                if (imgResId != 0) {
                    umImage = new UMImage(mActivity, imgResId);
                }
            }
        }
        return umImage;
    }

    /**
     * Strips every "assets/" from the name and opens the rest relative to the assets root, so
     * "assets/logo.png" opens "logo.png". An IOException is printed and null is returned.
     * decodeStream also yields null for data it cannot decode.
     */
    private static Bitmap getImageFromAssetsFile(Activity mActivity, String fileName) {
        Bitmap image = null;
        AssetManager am = mActivity.getResources().getAssets();
        try {
            InputStream is = am.open(fileName.replace("assets/", ""));
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Builds a listener that logs each event and shows a toast on success, cancel and error. On
     * error it also logs the throwable's message when one is given. The public share methods take
     * the caller's listener rather than this one.
     */
    @Deprecated
    private final static UMShareListener getUMShareListener(final Activity pActivity) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                SGDebug.d("分享成功啦 platform:" + platform);
                SGDebug.toast(pActivity, "分享成功 ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SGDebug.d("分享取消啦");
                SGDebug.toast(pActivity, "分享取消");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SGDebug.d("分享失败啦");
                SGDebug.toast(pActivity, "分享失败");
                if (t != null) {
                    SGDebug.e("throw:" + t.getMessage());
                }
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                SGDebug.d("调起分享啦");
            }
        };
        return umShareListener;
    }
}
