package com.ixderia.sgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderia.AppRun;
import com.ixderia.SoulSdk;
import com.ixderia.bear.LaunchActivity;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** SDK init, visitor and account login, and the WeChat applet config, against the user-center stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void initToastsSuccessAndHandsTheGameTheAppletConfig() {
        AppRun.launchGame("ixderia");
        AppRun.until(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.awaitUnity("SDKHandler.WeChatInitData(").contains("\"username\":\"gh_bear\""));
    }

    @Test
    public void initToastsFailureWhenTheUserCenterCantBeReached() {
        AppRun.network("WIFI");
        String port = System.getProperty("http.proxyPort");
        // nothing listens on the discard port: the user center can't be reached
        System.setProperty("http.proxyPort", "9");
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            AppRun.until(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void aVisitorIsRegisteredThenLogsInWithTheHeldAccount() {
        AppRun.launchGame("ixderia");
        SGFastLoginBean.setUsername("");
        SGFastLoginBean.setPwd("");
        SGSDKManager.visitorLogin(callback());
        AppRun.until(() -> results.size() == 1);
        // the account is held now, so the second login checks it with getUser
        SGSDKManager.visitorLogin(callback());
        AppRun.until(() -> results.size() == 2);
        assertTrue(results.get(0), results.get(0).startsWith("ok "));
        assertEquals(results.get(0), results.get(1));
    }

    @Test
    public void accountLoginChecksTheAccountAndPassword() {
        AppRun.launchGame("ixderia");
        SGSDKManager.fastLogin("", "abcdef", listener());
        SGSDKManager.fastLogin("player", "123", listener());
        SGSDKManager.fastLogin("nobody", "abcdef12", listener());
        AppRun.until(() -> results.size() == 3);
        assertEquals("-1 账号不能为空", results.get(0));
        assertEquals("-1 密码长度为6-16位", results.get(1));
        assertEquals("4001 用户名或密码错误", results.get(2));
    }

    @Test
    public void loginWithoutANetworkTellsTheGame() {
        AppRun.launchGame("ixderia");
        AppRun.network(null);
        SoulSdk.login();
        assertEquals("SDKHandler.LoginFailCallBack(无网络链接)", AppRun.awaitUnity("SDKHandler.LoginFailCallBack("));
    }

    private SGLoginCallBack callback() {
        return new SGLoginCallBack() {
            @Override
            public void loginSuccess(String mid, String token) {
                results.add("ok " + mid);
            }

            @Override
            public void loginFail(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
    }

    private SGHttpSimpleListener listener() {
        return (status, msg) -> results.add(status + " " + msg);
    }
}
