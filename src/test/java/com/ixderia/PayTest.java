/*
 * Checks the pay flow from SoulSdk.pay to the game's callback, the toast and the analytics log,
 * and the restoring of lost orders through SoulSdk.checkUnknownPay. PayProxy's singleton holds the
 * state the tests steer: its paid flag decides success or failure, and its lost-order list feeds
 * the restore call. A fresh game is launched before every test.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.soul.sdk.common.DataBundle;
import com.soul.sdk.plugin.pay.PayProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Pay and lost orders, through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity game;

    @Before
    public void launch() {
        game = AppRun.launchGame("ixderia");
    }

    @Test
    public void anUnpaidOrderTellsTheGameItFailed() {
        SoulSdk.pay(game, "1001");
        String order = ShadowLog.getLogsForTag("PayProxy").get(0).msg;
        // The first PayProxy line shows price and name for product 1001 and an order id of 20 word
        // characters. The line itself is the assertion message, so a mismatch prints it.
        assertTrue(order, order.matches("pay productId=1001 price=600 name=60钻石 desc=60钻石 orderId=\\w{20} userId=.*"));
        assertEquals("SDKHandler.PayFailCallBack(unpaid)", AppRun.awaitUnity("SDKHandler.Pay"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(analytics().endsWith("onPayEndEvent result=0 productId=1001 payType="));
    }

    @Test
    public void aPaidOrderTellsTheGameAndRecordsThePrice() {
        // The paid flag lives on a singleton, so it is reset in finally to keep later tests on the
        // unpaid path even if pay throws.
        PayProxy.getInstance().setPaid(true);
        try {
            SoulSdk.pay(game, "1002");
        } finally {
            PayProxy.getInstance().setPaid(false);
        }
        assertEquals("SDKHandler.PaySuccCallBack(paid)", AppRun.awaitUnity("SDKHandler.Pay"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(item -> item.msg.equals("onPaySuccEvent price=3000 productId=1002 payType=")));
        assertTrue(analytics().endsWith("onPayEndEvent result=1 productId=1002 payType="));
    }

    @Test
    public void aLostOrderIsRestoredToTheGame() {
        SoulSdk.checkUnknownPay();
        // With no lost orders held, the first check must restore nothing.
        assertTrue(AppRun.unity().stream().noneMatch(m -> m.startsWith("SDKHandler.RestoreSucCallBack(")));
        DataBundle order = new DataBundle();
        // The lost order is described with check_ keys. The restore callback carries only the
        // check_productid value.
        order.put("check_game_orderid", "ORDER0000000000000001");
        order.put("check_productid", "1003");
        order.put("check_price", "1200");
        PayProxy.getInstance().addLostOrder(order);
        SoulSdk.checkUnknownPay();
        assertEquals("SDKHandler.RestoreSucCallBack(1003)", AppRun.awaitUnity("SDKHandler.RestoreSucCallBack("));
    }

    /**
     * Returns the newest Analytics message. It throws if none was logged.
     */
    private static String analytics() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Analytics");
        return items.get(items.size() - 1).msg;
    }
}
