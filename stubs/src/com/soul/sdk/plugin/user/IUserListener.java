package com.soul.sdk.plugin.user;

import java.util.Map;

/**
 * Stand-in for the aggregator SDK's sign-in listener.
 */
public interface IUserListener {
    void onLoginSuccess(UserInfos userInfos, Map<String, String> customParams);

    void onLoginFail(int errorCode, String reason, Map<String, String> customParams);

    void onLogout(boolean isSuccess);
}
