package com.zalnevan.uc;

public final class R {
    public static final class anim {
        public static int jbuser_anim_alpha_fade_in = 2130772044;
        public static int jbuser_anim_alpha_fade_out = 2130772045;
        public static int jbuser_anim_translate_in = 2130772046;
        public static int jbuser_anim_translate_out = 2130772047;

        private anim() {
        }
    }

    public static final class color {
        public static int jbuser_common_bg_color = 2131034217;
        public static int jbuser_common_black_color = 2131034218;
        public static int jbuser_common_blue_color = 2131034219;
        public static int jbuser_common_divider_color = 2131034220;
        public static int jbuser_common_white_color = 2131034221;
        public static int jbuser_primary_text_color = 2131034222;
        public static int jbuser_secondary_text_color = 2131034223;
        public static int jbuser_thirdly_text_color = 2131034224;

        private color() {
        }
    }

    public static final class dimen {
        public static int jbuser_nav_title_bar_height = 2131099806;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int jbuser_checkbox_bg_selector = 2131165324;
        public static int jbuser_oval_point_drawable = 2131165325;
        public static int jbuser_smscode_button_bg_blue = 2131165326;
        public static int jbuser_smscode_button_bg_grey = 2131165327;

        private drawable() {
        }
    }

    public static final class id {
        public static int jbuser_bind_phone_confirm_button = 2131231317;
        public static int jbuser_bind_phone_has_bind_container = 2131231318;
        public static int jbuser_bind_phone_no_bind_container = 2131231319;
        public static int jbuser_bind_phone_phone_edit_text = 2131231320;
        public static int jbuser_bind_phone_phone_text_view = 2131231321;
        public static int jbuser_bind_phone_smscode_edit_text = 2131231322;
        public static int jbuser_bind_phone_status_view_holder = 2131231323;
        public static int jbuser_bind_phone_title_back_view = 2131231324;
        public static int jbuser_bind_phone_title_title_view = 2131231325;
        public static int jbuser_change_phone_phone_edit_text = 2131231326;
        public static int jbuser_change_phone_smscode_edit_text = 2131231327;
        public static int jbuser_change_phone_status_view_holder = 2131231328;
        public static int jbuser_change_phone_title_back_view = 2131231329;
        public static int jbuser_change_phone_title_title_view = 2131231330;
        public static int jbuser_common_dialog_cancel_view = 2131231331;
        public static int jbuser_common_dialog_confirm_view = 2131231332;
        public static int jbuser_common_dialog_content_view = 2131231333;
        public static int jbuser_common_dialog_title_view = 2131231334;
        public static int jbuser_common_top_image_view = 2131231335;
        public static int jbuser_dialog_common_holder_view = 2131231336;
        public static int jbuser_login_login_button = 2131231337;
        public static int jbuser_login_other_login_container = 2131231338;
        public static int jbuser_login_phone_edit_line = 2131231339;
        public static int jbuser_login_phone_edit_text = 2131231340;
        public static int jbuser_login_protocol_checkbox = 2131231341;
        public static int jbuser_login_protocol_container = 2131231342;
        public static int jbuser_login_protocol_view = 2131231343;
        public static int jbuser_login_smscode_button_view = 2131231344;
        public static int jbuser_login_smscode_edit_line = 2131231345;
        public static int jbuser_login_smscode_edit_text = 2131231346;
        public static int jbuser_login_status_view_holder = 2131231347;
        public static int jbuser_login_title_back_view = 2131231348;
        public static int jbuser_login_title_title_view = 2131231349;
        public static int jbuser_login_type_onekey_view = 2131231350;
        public static int jbuser_login_type_other_container = 2131231351;
        public static int jbuser_login_type_wechat_view = 2131231352;
        public static int jbuser_login_welcome_desc = 2131231353;
        public static int jbuser_login_welcome_login = 2131231354;
        public static int jbuser_onekey_close_view = 2131231355;
        public static int jbuser_onekey_other_container = 2131231356;
        public static int jbuser_onekey_other_title = 2131231357;
        public static int jbuser_onekey_type_phone_view = 2131231358;
        public static int jbuser_onekey_type_wechat_view = 2131231359;
        public static int jbuser_phone_change_confirm_button = 2131231360;
        public static int jbuser_phone_change_smscode_get_view = 2131231361;
        public static int jbuser_profile_avatar_container = 2131231362;
        public static int jbuser_profile_avatar_image = 2131231363;
        public static int jbuser_profile_avatar_text = 2131231364;
        public static int jbuser_profile_logout_container = 2131231365;
        public static int jbuser_profile_modify_cancel_view = 2131231366;
        public static int jbuser_profile_modify_confirm_view = 2131231367;
        public static int jbuser_profile_modify_edit_container = 2131231368;
        public static int jbuser_profile_modify_edit_view = 2131231369;
        public static int jbuser_profile_modify_title_view = 2131231370;
        public static int jbuser_profile_pick_picture = 2131231371;
        public static int jbuser_profile_revoke_container = 2131231372;
        public static int jbuser_profile_status_view_holder = 2131231373;
        public static int jbuser_profile_take_picture = 2131231374;
        public static int jbuser_profile_title_back_view = 2131231375;
        public static int jbuser_profile_title_title_view = 2131231376;
        public static int jbuser_profile_userid_container = 2131231377;
        public static int jbuser_profile_userid_text_view = 2131231378;
        public static int jbuser_profile_username_container = 2131231379;
        public static int jbuser_profile_username_text_view = 2131231380;
        public static int jbuser_revoke_confirm_button = 2131231381;
        public static int jbuser_revoke_confirm_cancel_view = 2131231382;
        public static int jbuser_revoke_confirm_confirm_view = 2131231383;
        public static int jbuser_revoke_confirm_desc_view = 2131231384;
        public static int jbuser_revoke_confirm_smscode_button = 2131231385;
        public static int jbuser_revoke_confirm_smscode_container = 2131231386;
        public static int jbuser_revoke_confirm_smscode_edittext = 2131231387;
        public static int jbuser_revoke_confirm_title_view = 2131231388;
        public static int jbuser_revoke_item_checkbox = 2131231389;
        public static int jbuser_revoke_item_reason = 2131231390;
        public static int jbuser_revoke_reason_recycler_view = 2131231391;
        public static int jbuser_revoke_status_view_holder = 2131231392;
        public static int jbuser_revoke_tips_view1 = 2131231393;
        public static int jbuser_revoke_tips_view2 = 2131231394;
        public static int jbuser_revoke_title_back_view = 2131231395;
        public static int jbuser_revoke_title_title_view = 2131231396;
        public static int jbuser_revoke_tv_risk_tip = 2131231397;
        public static int jbuser_verify_webview = 2131231398;
        public static int jbuser_wechat_close_view = 2131231399;
        public static int jbuser_wechat_image_view = 2131231400;
        public static int jbuser_wechat_login_view = 2131231401;
        public static int jbuser_wechat_protocol_checkbox = 2131231402;
        public static int jbuser_wechat_protocol_container = 2131231403;
        public static int jbuser_wechat_protocol_view = 2131231404;
        public static int jbuser_wechat_title_view = 2131231405;

        private id() {
        }
    }

    public static final class layout {
        public static int jbuser_activity_bind_phone = 2131427415;
        public static int jbuser_activity_change_phone = 2131427416;
        public static int jbuser_activity_login = 2131427417;
        public static int jbuser_activity_profile = 2131427418;
        public static int jbuser_activity_revoke = 2131427419;
        public static int jbuser_activity_verify = 2131427420;
        public static int jbuser_dialog_common = 2131427421;
        public static int jbuser_dialog_modify_avatar = 2131427422;
        public static int jbuser_dialog_modify_name = 2131427423;
        public static int jbuser_dialog_revoke_confirm = 2131427424;
        public static int jbuser_dialog_wechat_login = 2131427425;
        public static int jbuser_item_view_revoke_reason = 2131427426;
        public static int jbuser_onekey_custom_view = 2131427427;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int jbuser_icon_arrow_right = 2131558499;
        public static int jbuser_icon_avatar_default = 2131558500;
        public static int jbuser_icon_camera = 2131558501;
        public static int jbuser_icon_check_normal = 2131558502;
        public static int jbuser_icon_check_select = 2131558503;
        public static int jbuser_icon_clear = 2131558504;
        public static int jbuser_icon_close = 2131558505;
        public static int jbuser_icon_onekey = 2131558506;
        public static int jbuser_icon_phone = 2131558507;
        public static int jbuser_icon_storage = 2131558508;
        public static int jbuser_icon_warning = 2131558509;
        public static int jbuser_icon_wechat = 2131558510;
        public static int jbuser_nav_ic_back = 2131558511;
        public static int jbuser_wechat_login = 2131558512;

        private mipmap() {
        }
    }

    public static final class string {
        public static int jbuser_bind_phone_already_bind = 2131755119;
        public static int jbuser_bind_phone_confirm_string = 2131755120;
        public static int jbuser_bind_phone_phone_hint = 2131755121;
        public static int jbuser_bind_phone_smscode_get = 2131755122;
        public static int jbuser_bind_phone_smscode_hint = 2131755123;
        public static int jbuser_bind_phone_title_string = 2131755124;
        public static int jbuser_change_phone_phone_hint = 2131755125;
        public static int jbuser_change_phone_smscode_get = 2131755126;
        public static int jbuser_change_phone_smscode_hint = 2131755127;
        public static int jbuser_change_phone_title_string = 2131755128;
        public static int jbuser_common_agree_string = 2131755129;
        public static int jbuser_common_cancel_string = 2131755130;
        public static int jbuser_common_confirm_string = 2131755131;
        public static int jbuser_common_dialog_title_string = 2131755132;
        public static int jbuser_login_agree_protocol_tips = 2131755133;
        public static int jbuser_login_bind_phone_failure_tips = 2131755134;
        public static int jbuser_login_bind_phone_success_tips = 2131755135;
        public static int jbuser_login_button_known = 2131755136;
        public static int jbuser_login_copy_to_clipboard_tips = 2131755137;
        public static int jbuser_login_get_smscode_string = 2131755138;
        public static int jbuser_login_input_limit_10_tips = 2131755139;
        public static int jbuser_login_input_phone_hint = 2131755140;
        public static int jbuser_login_input_right_pnumber_tips = 2131755141;
        public static int jbuser_login_input_right_smscode_tips = 2131755142;
        public static int jbuser_login_input_smscode_hint = 2131755143;
        public static int jbuser_login_login_failure_tips = 2131755144;
        public static int jbuser_login_login_string = 2131755145;
        public static int jbuser_login_login_success_tips = 2131755146;
        public static int jbuser_login_mod_phone_failure_tips = 2131755147;
        public static int jbuser_login_mod_phone_success_tips = 2131755148;
        public static int jbuser_login_modify_failure_tips = 2131755149;
        public static int jbuser_login_modify_success_tips = 2131755150;
        public static int jbuser_login_nick_name_not_mod_tips = 2131755151;
        public static int jbuser_login_nick_name_not_null_tips = 2131755152;
        public static int jbuser_login_onekey_error_tips = 2131755153;
        public static int jbuser_login_other_login_string = 2131755154;
        public static int jbuser_login_permission_camera = 2131755155;
        public static int jbuser_login_permission_camera_desc = 2131755156;
        public static int jbuser_login_permission_storage = 2131755157;
        public static int jbuser_login_permission_storage_desc = 2131755158;
        public static int jbuser_login_privacy_name = 2131755159;
        public static int jbuser_login_protocol_add = 2131755160;
        public static int jbuser_login_protocol_and = 2131755161;
        public static int jbuser_login_protocol_name = 2131755162;
        public static int jbuser_login_protocol_prefix = 2131755163;
        public static int jbuser_login_protocol_read_agree = 2131755164;
        public static int jbuser_login_revoke_disable = 2131755165;
        public static int jbuser_login_revoke_disable_reason = 2131755166;
        public static int jbuser_login_revoke_faillure = 2131755167;
        public static int jbuser_login_revoke_failure_reason = 2131755168;
        public static int jbuser_login_smscode_error_tips = 2131755169;
        public static int jbuser_login_smscode_send_tips = 2131755170;
        public static int jbuser_login_type_google_string = 2131755171;
        public static int jbuser_login_type_onekey_string = 2131755172;
        public static int jbuser_login_type_phone_string = 2131755173;
        public static int jbuser_login_type_wechat_string = 2131755174;
        public static int jbuser_login_user_avatar_mod_fail_tips = 2131755175;
        public static int jbuser_login_user_avatar_not_mod_tips = 2131755176;
        public static int jbuser_login_welcome_string = 2131755177;
        public static int jbuser_login_welcome_tips = 2131755178;
        public static int jbuser_offline_dialog_confirm_string = 2131755179;
        public static int jbuser_offline_dialog_content_string = 2131755180;
        public static int jbuser_offline_dialog_title_string = 2131755181;
        public static int jbuser_phone_change_confirm_string = 2131755182;
        public static int jbuser_profile_change_avatar = 2131755183;
        public static int jbuser_profile_logout_confirm = 2131755184;
        public static int jbuser_profile_logout_content = 2131755185;
        public static int jbuser_profile_logout_string = 2131755186;
        public static int jbuser_profile_modify_name_hint = 2131755187;
        public static int jbuser_profile_modify_name_title = 2131755188;
        public static int jbuser_profile_pick_picture_string = 2131755189;
        public static int jbuser_profile_revoke_string = 2131755190;
        public static int jbuser_profile_take_picture_string = 2131755191;
        public static int jbuser_profile_title_string = 2131755192;
        public static int jbuser_profile_userid_name = 2131755193;
        public static int jbuser_profile_username_name = 2131755194;
        public static int jbuser_revoke_account_collect_prev = 2131755195;
        public static int jbuser_revoke_account_collect_tail = 2131755196;
        public static int jbuser_revoke_account_reason_1 = 2131755197;
        public static int jbuser_revoke_account_reason_2 = 2131755198;
        public static int jbuser_revoke_account_reason_3 = 2131755199;
        public static int jbuser_revoke_account_reason_4 = 2131755200;
        public static int jbuser_revoke_confirm_button_string = 2131755201;
        public static int jbuser_revoke_confirm_confirm_string = 2131755202;
        public static int jbuser_revoke_confirm_smscode_get = 2131755203;
        public static int jbuser_revoke_confirm_smscode_hint = 2131755204;
        public static int jbuser_revoke_confirm_title_string = 2131755205;
        public static int jbuser_revoke_revert_string = 2131755206;
        public static int jbuser_revoke_risk_string = 2131755207;
        public static int jbuser_revoke_select_reason_title = 2131755208;
        public static int jbuser_revoke_should_known_tips = 2131755209;
        public static int jbuser_revoke_super_vip_prev = 2131755210;
        public static int jbuser_revoke_super_vip_tail = 2131755211;
        public static int jbuser_revoke_title_string = 2131755212;

        private string() {
        }
    }

    public static final class style {
        public static int jbuser_JBPickerAnim = 2131821312;
        public static int jbuser_JBUserCenterTheme = 2131821313;
        public static int jbuser_JBVerifyAnim = 2131821314;
        public static int jbuser_JBVerifyTheme = 2131821315;

        private style() {
        }
    }

    public static final class xml {
        public static int jbuser_center_file_provider = 2131951618;

        private xml() {
        }
    }
}
