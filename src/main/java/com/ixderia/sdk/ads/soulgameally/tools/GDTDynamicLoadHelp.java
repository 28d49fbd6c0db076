/*
 * Loads nothing. dynamicLoadJar only writes one info line under the ads tag, and SGLog drops that
 * line while its debug mode is off.
 */
package com.ixderia.sdk.ads.soulgameally.tools;

import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;

/**
 * Stand-in for loading the ad network's jar, which can't be had here: it only logs, and the
 * plugins' classes stay unloadable.
 */
public class GDTDynamicLoadHelp {

    public static void dynamicLoadJar() {
        SGLog.i(AnalyseConstant.SGADSLOGTAG, "dynamicLoadJar: no ad network jar to load");
    }
}
