package com.soul.sdk.common;

import java.util.HashMap;

/**
 * Stand-in for the aggregator SDK's data bundle: a map of values.
 */
public class DataBundle extends HashMap<String, Object> {

    public long getLongExtra(String key, long fallback) {
        Object value = get(key);
        return value == null ? fallback : Long.parseLong(value.toString());
    }

    public String getStringExtra(String key, String fallback) {
        Object value = get(key);
        return value == null ? fallback : value.toString();
    }
}
