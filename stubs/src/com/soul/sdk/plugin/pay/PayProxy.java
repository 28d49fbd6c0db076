package com.soul.sdk.plugin.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.soul.sdk.common.DataBundle;
import com.soul.sdk.common.ISDKCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the aggregator SDK's billing. Nothing is paid here: every order fails, unless a
 * test's own call to setPaid says otherwise. checkUnknownPay finds no lost order unless a test put
 * one there with addLostOrder.
 */
public class PayProxy {
    private static final String TAG = "PayProxy";
    private static final PayProxy INSTANCE = new PayProxy();
    private boolean mPaid = false;
    private final List<DataBundle> mLostOrders = new ArrayList<DataBundle>();

    public static PayProxy getInstance() {
        return INSTANCE;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    /** For tests only. */
    public void addLostOrder(DataBundle order) {
        mLostOrders.add(order);
    }

    public void pay(Activity activity, PayParams params, IPayCallBack callBack) {
        Log.i(TAG, "pay " + params);
        if (mPaid) {
            callBack.onSuccess(0, "paid", params);
        } else {
            callBack.onFail(-1, "unpaid", params);
        }
    }

    /** No custom data is kept here. */
    public DataBundle getCustomData(int type) {
        return null;
    }

    public void checkUnknownPay(Context context, ISDKCallBack callBack) {
        List<DataBundle> orders = new ArrayList<DataBundle>(mLostOrders);
        mLostOrders.clear();
        for (DataBundle order : orders) {
            callBack.onCallBack(order);
        }
    }
}
