/*
 * Names the SIM's carrier from the operator code that TelephonyManager reports.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SGOperator {

    /**
     * The carrier of the SIM, from its MCC+MNC code: "chinamobile", "chinaunicom", "chinatelecom"
     * or "unknown".
     */
    public static String getOperator(Context context) {
        // code stays null when the service lookup or the read throws. The exception is logged and
        // the result is "unknown".
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getSimOperator();
        } catch (Exception e) {
            SGLog.e(e.toString());
        }
        if (code == null) {
            return "unknown";
        }
        // Only an exact match counts. An empty code, or any code not listed below, falls through
        // to the default "unknown".
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "chinamobile";
            case "46001":
            case "46006":
            case "46009":
                return "chinaunicom";
            case "46003":
            case "46005":
            case "46011":
                return "chinatelecom";
            default:
                return "unknown";
        }
    }
}
