package com.soul.sdk.utils;

/**
 * Stand-in for the aggregator SDK: what a screen asks of the permission helper.
 */
public interface PermissionInterface {
    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
