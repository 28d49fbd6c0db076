/*
 * Fetches mini-program settings from a server and opens a WeChat mini program through the WeChat
 * open SDK. init gathers app and device values plus the stored city id into a parameter map, signs
 * the map with an MD5 and posts it as JSON on a new thread. The reply is AES-decrypted and parsed,
 * and it reaches the callback only when its code is 2000. jumpwxApplet needs no earlier init call:
 * it builds its own API object from the given app id and sends a launch request for the release
 * build of the mini program named by originId.
 */
package com.ixderia.sgjumpwxapplet;

import android.app.Activity;

import com.ixderia.sdk.ads.util.AdsSharedPreferenceUtils;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.AES;
import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.ixderia.sgsdk.sguser.view.SGTreeMap;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * <p>说       明：小程序跳转</p>
 */
public class SGJumpwxAppletProxy {

    private static final String TAG = "SGJumpwxAppletProxy";
    /**
     * getInstance hands out this shared instance, but the public constructor still allows separate
     * instances; the class has only static fields, so those instances hold no state of their own.
     */
    private static SGJumpwxAppletProxy instance = null;

    public SGJumpwxAppletProxy() {
    }

    public static SGJumpwxAppletProxy getInstance() {
        if (instance == null) {
            synchronized (SGJumpwxAppletProxy.class) {
                instance = new SGJumpwxAppletProxy();
            }
        }
        return instance;
    }

    /* 初始化接口 */
    public void init(final Activity activity, final SGWXAppletInitCallBack initCallBack) {
        SGTreeMap params = new SGTreeMap();
        params.putString("appkey", DeviceUtil.getAppKey(activity));
        params.putString("version", DeviceUtil.getVersionName(activity));
        params.putString("city_id", AdsSharedPreferenceUtils.getCityId(activity));
        params.putString("channel", DeviceUtil.getChannel(activity));
        params.putString("platform", DeviceUtil.getOSType());
        params.putString("phonetoken", DeviceUtil.getPhoneToken(activity));
        // The signature is taken over the map before sig is added, so every field must be put
        // above this line, and sig never covers itself.
        String mSig = MD5Utils.getMD5String(params);
        params.putString("sig", mSig);

        final JSONObject object = new JSONObject(params);
        SGDebug.d(object.toString());
        // The request runs off the calling thread, so init returns at once, and
        // initCallBack.initSuccess runs on this worker thread, not on the UI thread.
        new Thread(new Runnable(){
            @Override
            public void run() {
                byte[] result = SGStreamTools.SendRequest(Contants.GET_XCX_CONFIGURE_URL, object.toString());

                //解密信息和密匙
                String secretkey = "YOUR_AES_KEY";
                try {
                    // A null or undecryptable result, or a reply that is not JSON, throws here and
                    // is only logged by the catch below, so the callback hears only of success.
                    String initResult = AES.decrypt(result,secretkey.getBytes());
                    JSONObject response_data = new JSONObject(initResult);
                    int code = response_data.optInt("code");
                    String codemsg = response_data.optString("codemsg");
                    SGDebug.d(response_data.toString());
                    if (2000 == code) { /** 2000 请求成功 */
                        initCallBack.initSuccess(response_data);
                    } else { /** 失败 */
                        SGDebug.d(TAG,"微信小程序初始化失败"+codemsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    SGDebug.d(TAG,"微信小程序初始化失败"+e);
                }
            }
        }).start();
    }

    /* 跳转微信小程序 */
    public void jumpwxApplet(Activity activity,String xcxappid,String originId){
        IWXAPI api = WXAPIFactory.createWXAPI(activity, xcxappid,false);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
