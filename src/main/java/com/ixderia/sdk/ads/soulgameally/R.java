package com.ixderia.sdk.ads.soulgameally;

public final class R {
    public static final class anim {
        public static final int sg_load_animation = 2130968576;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int bg_close = 2130837506;
        public static final int bg_custom_render_native2inters = 2130837507;
        public static final int bg_remain_time = 2130837508;
        public static final int close = 2130837509;
        public static final int ic_launcher = 2130837511;
        public static final int sg_loading_dialog_img = 2130837533;
        public static final int splash_ad_backgroup = 2130837546;
        public static final int splash_img = 2130837547;
    }

    public static final class id {
        public static final int RelativeLayout1 = 2131296549;
        public static final int adBackgroup = 2131296577;
        public static final int appIcon = 2131296552;
        public static final int appName = 2131296553;
        public static final int closeAd = 2131296579;
        public static final int img_logo = 2131296581;
        public static final int img_poster = 2131296584;
        public static final int linearLayout1 = 2131296551;
        public static final int nativeADContainer = 2131296578;
        public static final int remainTime = 2131296580;
        public static final int sg_loading_dialog_img = 2131296629;
        public static final int sg_loading_dialog_tipTextView = 2131296630;
        public static final int sg_loading_dialog_view = 2131296628;
        public static final int splash_container = 2131296550;
        public static final int text_desc = 2131296583;
        public static final int text_name = 2131296582;
        public static final int welcome = 2131296631;
    }

    public static final class layout {
        public static final int activity_gdt_splash = 2130903040;
        public static final int custom_render_native2inters_activity = 2130903042;
        public static final int custom_render_native2splash_activity = 2130903043;
        public static final int custom_render_native_ad_container = 2130903044;
        public static final int custom_render_native_ad_container4splash = 2130903045;
        public static final int native2inters_activity = 2130903049;
        public static final int native2splash_activity = 2130903050;
        public static final int sg_loading_dialog = 2130903057;
        public static final int sg_splash = 2130903058;
    }

    public static final class string {
        public static final int action_settings = 2131230722;
        public static final int app_name = 2131230720;
        public static final int gdt_splash_name = 2131230725;
        public static final int hello_world = 2131230721;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165185;
        public static final int AppTheme = 2131165186;
        public static final int sg_and_loading_dialog = 2131165184;
    }

    public static final class xml {
        public static final int gdt_file_path = 2131034112;
    }
}
