package com.soul.sdk.plugin.user;

import java.util.Map;

/**
 * Stand-in for the aggregator SDK's exit answer.
 */
public interface IExitListener {
    void onExit(Map<String, String> params);
}
