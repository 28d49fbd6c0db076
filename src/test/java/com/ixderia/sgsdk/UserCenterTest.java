/*
 * Tests SDK init, visitor login and account login against the user center through SGSDKManager and
 * SoulSdk. Each callback result is recorded as text in the results list. Answers arrive
 * asynchronously, so tests wait with AppRun.until on the list size or the toast instead of
 * asserting straight away. callback and listener turn success into "ok " plus the mid, and a
 * failure into the code, a space and the message, so assertions stay plain string comparisons.
 * Settings changed for one case, such as the phone permission or the proxy port, are put back in
 * finally blocks.
 */
package com.ixderia.sgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.ixderia.AppRun;
import com.ixderia.SoulSdk;
import com.ixderia.bear.LaunchActivity;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.httpmanager.SGJsonRequest;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** SDK init, visitor and account login, and the WeChat applet config, against the user-center stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void initToastsSuccessAndHandsTheGameTheAppletConfig() {
        // without the phone-state permission the phone's numbers can't be read
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The permission is turned back on in finally, so it is restored even if a wait fails.
        shadowOf(phone).setReadPhoneStatePermission(false);
        try {
            AppRun.launchGame("ixderia");
            AppRun.until(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(AppRun.awaitUnity("SDKHandler.WeChatInitData(").contains("\"username\":\"gh_bear\""));
        } finally {
            shadowOf(phone).setReadPhoneStatePermission(true);
        }
    }

    @Test
    public void initToastsFailureWhenTheUserCenterCantBeReached() {
        AppRun.network("WIFI");
        // The previous proxy port is saved so the finally block can put it back after the failing
        // run.
        String port = System.getProperty("http.proxyPort");
        // nothing listens on the discard port: the user center can't be reached
        System.setProperty("http.proxyPort", "9");
        try {
            // Building LaunchActivity directly starts init, which then reports failure by toast.
            Robolectric.buildActivity(LaunchActivity.class).setup();
            AppRun.until(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void aVisitorIsRegisteredThenLogsInWithTheHeldAccount() {
        AppRun.launchGame("ixderia");
        // Blanking the held account makes the first visitorLogin register a new visitor.
        SGFastLoginBean.setUsername("");
        SGFastLoginBean.setPwd("");
        SGSDKManager.visitorLogin(callback());
        AppRun.until(() -> results.size() == 1);
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The stored pwd_value differs from the password held in memory, both after registering
        // and after the second login.
        assertNotEquals(SGFastLoginBean.getPwd(), saved.getString("pwd_value", null));
        // the account is held now, so the second login checks it with getUser
        SGSDKManager.visitorLogin(callback());
        AppRun.until(() -> results.size() == 2);
        // Both logins succeed with the same mid, so the second reused the registered account.
        assertTrue(results.get(0), results.get(0).startsWith("ok "));
        assertEquals(results.get(0), results.get(1));
        assertNotEquals(SGFastLoginBean.getPwd(), saved.getString("pwd_value", null));
    }

    @Test
    public void accountLoginChecksTheAccountAndPassword() {
        AppRun.launchGame("ixderia");
        // The empty account and the 3-character password are refused with -1. The well-formed pair
        // reaches the server and gets 4001. All three are awaited together, and the asserted order
        // puts the two refusals first.
        SGSDKManager.fastLogin("", "abcdef", listener());
        SGSDKManager.fastLogin("player", "123", listener());
        SGSDKManager.fastLogin("nobody", "abcdef12", listener());
        AppRun.until(() -> results.size() == 3);
        assertEquals("-1 账号不能为空", results.get(0));
        assertEquals("-1 密码长度为6-16位", results.get(1));
        assertEquals("4001 用户名或密码错误", results.get(2));

        // a request that is stopped gets no answer
        SGSDKManager.fastLogin("nobody", "abcdef12", listener());
        // After stopRequest, a full second of waiting still leaves three results, so the pending
        // call never answered.
        SGJsonRequest.stopRequest(SGAppUtils.getAppContext());
        long end = System.currentTimeMillis() + 1000;
        AppRun.until(() -> System.currentTimeMillis() > end);
        assertEquals(3, results.size());
    }

    @Test
    public void loginWithoutANetworkTellsTheGame() {
        AppRun.launchGame("ixderia");
        // With no network, SoulSdk.login sends its failure to the game. visitorLogin answers at
        // once with -1, since the list is checked without any wait.
        AppRun.network(null);
        SoulSdk.login();
        assertEquals("SDKHandler.LoginFailCallBack(无网络链接)", AppRun.awaitUnity("SDKHandler.LoginFailCallBack("));
        SGSDKManager.visitorLogin(callback());
        assertEquals(List.of("-1 网络连接失败，请检查网络设置"), results);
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
