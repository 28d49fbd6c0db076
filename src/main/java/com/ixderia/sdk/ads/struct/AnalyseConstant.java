/*
 * String constants shared by the ads code: the log tag that RefInvoke and GDTDynamicLoadHelp write
 * under, three data key names and two pairs of event names.
 */
package com.ixderia.sdk.ads.struct;

public class AnalyseConstant {
    public static final String SGADSLOGTAG = "SGAds";

    public static final String ADS_NETTYPE = "ads_nettype";
    public static final String ADS_TYPENAME = "ads_typename";
    public static final String SENCES_NAME = "sences_name";

    public static final String PLAY_ADS_BEGIN = "play_ads_begin";
    public static final String UMENG_PLAYADSBEGIN = "umeng_play_ads_begin";
    public static final String SHOW_ADS = "show_ads";
    public static final String UEMNG_SHOWADS = "umeng_show_ads";
}
