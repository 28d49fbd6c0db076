package com.ixderia.sdk.ads.base;

public final class R {
    public static final class anim {
        public static final int sg_load_animation = 2130968576;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837511;
        public static final int sg_loading_dialog_img = 2130837533;
        public static final int splash_img = 2130837547;
    }

    public static final class id {
        public static final int sg_loading_dialog_img = 2131296629;
        public static final int sg_loading_dialog_tipTextView = 2131296630;
        public static final int sg_loading_dialog_view = 2131296628;
        public static final int welcome = 2131296631;
    }

    public static final class layout {
        public static final int sg_loading_dialog = 2130903057;
        public static final int sg_splash = 2130903058;
    }

    public static final class string {
        public static final int action_settings = 2131230722;
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230721;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165185;
        public static final int AppTheme = 2131165186;
        public static final int sg_and_loading_dialog = 2131165184;
    }
}
