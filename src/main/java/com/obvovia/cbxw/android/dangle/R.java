package com.obvovia.cbxw.android.dangle;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int dcn_left_in = 0x7f010000;
        public static final int dcn_left_out = 0x7f010001;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int dcn_animation_splash = 0x7f020000;
        public static final int dcn_sdk_loading01 = 0x7f020001;
        public static final int dcn_sdk_loading02 = 0x7f020002;
        public static final int dcn_sdk_loading03 = 0x7f020003;
        public static final int dcn_sdk_loading04 = 0x7f020004;
        public static final int dcn_sdk_loading05 = 0x7f020005;
        public static final int dcn_sdk_splash = 0x7f020006;
        public static final int ic_launcher = 0x7f020007;
        public static final int qk_game_load01 = 0x7f020008;
        public static final int qk_game_load02 = 0x7f020009;
        public static final int qk_game_load03 = 0x7f02000a;
        public static final int qk_game_load04 = 0x7f02000b;
        public static final int qk_game_load05 = 0x7f02000c;
        public static final int qk_game_load06 = 0x7f02000d;
        public static final int qk_game_load07 = 0x7f02000e;
        public static final int qk_game_load08 = 0x7f02000f;
        public static final int qk_game_loadbg = 0x7f020010;
        public static final int qk_game_loading = 0x7f020011;
        public static final int splash_img_0 = 0x7f020012;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_exit = 0x7f030000;
        public static final int btn_logout = 0x7f030001;
        public static final int btn_payForYou = 0x7f030002;
        public static final int btn_pay_1fen = 0x7f030003;
        public static final int btn_pay_1yuan = 0x7f030004;
        public static final int btn_test = 0x7f030005;
        public static final int btn_uprole = 0x7f030006;
        public static final int dcn_init_img = 0x7f030007;
        public static final int dcn_init_msg = 0x7f030008;
        public static final int dcn_splash_img_frame = 0x7f030009;
        public static final int dcn_splash_linear = 0x7f03000a;
        public static final int dcn_version_tv = 0x7f03000b;
        public static final int enterGoodsId = 0x7f03000c;
        public static final int qk_btn_login = 0x7f03000d;
        public static final int qk_img_loading = 0x7f03000e;
        public static final int tv_userInfo = 0x7f03000f;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 0x7f040000;
        public static final int dcn_sdk_splash = 0x7f040001;
        public static final int qk_game_view_loading = 0x7f040002;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f050000;
        public static final int dcn_frame_version_name = 0x7f050001;
        public static final int dcn_full_version = 0x7f050002;
        public static final int dcn_init_msg = 0x7f050003;
        public static final int dcn_update_plugin_failed = 0x7f050004;
        public static final int dcn_update_plugin_finish = 0x7f050005;
        public static final int dcn_update_plugin_md5_failed = 0x7f050006;
        public static final int dcn_update_plugin_progress = 0x7f050007;
        public static final int dcn_update_plugin_sign_failed = 0x7f050008;
        public static final int dcn_version_name = 0x7f050009;
    }

    public static final class style {
        private style() {
        }

        public static final int dcn_dialogWindowAnim = 0x7f060000;
        public static final int dcn_dialog_activity = 0x7f060001;
        public static final int dcn_float_activity = 0x7f060002;
        public static final int dcn_full_screen_activity = 0x7f060003;
        public static final int qk_game_style_loading = 0x7f060004;
    }

    public static final class xml {
        private xml() {
        }

        public static final int dcn_fileprovider_paths = 0x7f070000;
        public static final int network_security_config = 0x7f070001;
    }
}
