/*
 * The outcome of a login: the mid and token, or a failure code with a message.
 */
package com.ixderia.sgsdk.sguser.interfaces;

public interface SGLoginCallBack {
    void loginSuccess(String mid, String token);

    void loginFail(int code, String msg);
}
