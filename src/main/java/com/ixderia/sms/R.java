package com.ixderia.sms;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 0x7f070001;
        public static final int AppTheme = 0x7f070002;
        public static final int adm_pay_dialog = 0x7f070004;
        public static final int sg_and_loading_dialog = 0x7f070000;
    }

    public static final class string {
        public static final int action_settings = 0x7f080002;
        public static final int app_name = 0x7f080000;
        public static final int hello_world = 0x7f080001;
    }

    public static final class layout {
        public static final int sg_adm_sdk_fee_layout = 0x7f030010;
        public static final int sg_loading_dialog = 0x7f030011;
        public static final int sg_splash = 0x7f030012;
    }

    public static final class id {
        public static final int adm_btn_cancel = 0x7f090167;
        public static final int adm_pay_layout = 0x7f090165;
        public static final int adm_title = 0x7f090168;
        public static final int amd_pay_ok = 0x7f09016c;
        public static final int amd_title_money = 0x7f090169;
        public static final int fee_info_layout = 0x7f090166;
        public static final int hint_1 = 0x7f090170;
        public static final int hint_2 = 0x7f090171;
        public static final int img_rmb = 0x7f09016a;
        public static final int line = 0x7f09016b;
        public static final int line1 = 0x7f09016f;
        public static final int progress = 0x7f090173;
        public static final int progress_pay = 0x7f090172;
        public static final int sg_loading_dialog_img = 0x7f090175;
        public static final int sg_loading_dialog_tipTextView = 0x7f090176;
        public static final int sg_loading_dialog_view = 0x7f090174;
        public static final int tv1 = 0x7f09016d;
        public static final int tv2 = 0x7f09016e;
        public static final int welcome = 0x7f090177;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020007;
        public static final int sg_adm_sdk_bg = 0x7f020013;
        public static final int sg_adm_sdk_btn_green_normal = 0x7f020014;
        public static final int sg_adm_sdk_btn_green_pressed = 0x7f020015;
        public static final int sg_adm_sdk_btn_green_selector = 0x7f020016;
        public static final int sg_adm_sdk_icon_close = 0x7f020017;
        public static final int sg_adm_sdk_icon_loading = 0x7f020018;
        public static final int sg_adm_sdk_icon_pack_up = 0x7f020019;
        public static final int sg_adm_sdk_icon_rmb = 0x7f02001a;
        public static final int sg_adm_sdk_popup_parting = 0x7f02001b;
        public static final int sg_adm_sdk_progress_loading_style = 0x7f02001c;
        public static final int sg_loading_dialog_img = 0x7f02001d;
        public static final int splash_img = 0x7f02002b;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
    }

    public static final class anim {
        public static final int sg_load_animation = 0x7f040000;
    }
}
