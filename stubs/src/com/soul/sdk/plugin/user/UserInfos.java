package com.soul.sdk.plugin.user;

/**
 * Stand-in for the aggregator SDK's signed-in user.
 */
public class UserInfos {
}
