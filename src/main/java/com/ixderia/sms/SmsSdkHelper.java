/*
 * Reads the migu flag of a pay type config asset through DataConfigLoader. A null result from the
 * load gives false without reading the flag.
 */
package com.ixderia.sms;

import android.content.Context;

import com.soul.sdk.common.DataConfigLoader;
import com.soul.sdk.utils.json.KJSONObject;

public class SmsSdkHelper {

    /** The "migu" flag of assets/ixderia/sg_pay_type_config.json; false when it can't be read. */
    public static boolean isMiguEnable(Context context) {
        KJSONObject config = DataConfigLoader.loadAsset(context, "ixderia/sg_pay_type_config.json");
        return config != null && config.getBoolean("migu");
    }
}
