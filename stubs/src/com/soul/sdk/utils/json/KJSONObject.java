package com.soul.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the aggregator SDK's JSON object: org.json without checked exceptions past
 * parsing.
 */
public class KJSONObject {
    private final JSONObject mJson;

    private KJSONObject(JSONObject json) {
        mJson = json;
    }

    public static KJSONObject createJsonObject(String text) throws JSONException {
        return new KJSONObject(new JSONObject(text));
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject(new JSONObject());
    }

    /** The boolean under the key, or false when there is none. */
    public boolean getBoolean(String key) {
        return mJson.optBoolean(key);
    }

    public void put(String key, String value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int optInt(String key, int fallback) {
        return mJson.optInt(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return mJson.optBoolean(key, fallback);
    }

    public String optString(String key, String fallback) {
        return mJson.optString(key, fallback);
    }

    public KJSONObject optJSONObject(String key) {
        JSONObject json = mJson.optJSONObject(key);
        return json == null ? null : new KJSONObject(json);
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
