package com.open.ad;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int c_poly_download_confirm_dialog_slide_right_in = 2130771992;
        public static int c_poly_download_confirm_dialog_slide_up = 2130771993;

        private anim() {
        }
    }

    public static final class attr {
        public static int banner_aspectRatio = 2130903114;
        public static int banner_contentBottomMargin = 2130903115;
        public static int banner_indicatorGravity = 2130903116;
        public static int banner_isNeedShowIndicatorOnOnlyOnePage = 2130903117;
        public static int banner_isNumberIndicator = 2130903118;
        public static int banner_numberIndicatorBackground = 2130903119;
        public static int banner_numberIndicatorTextColor = 2130903120;
        public static int banner_numberIndicatorTextSize = 2130903121;
        public static int banner_pageChangeDuration = 2130903122;
        public static int banner_placeholderDrawable = 2130903123;
        public static int banner_pointAutoPlayAble = 2130903124;
        public static int banner_pointAutoPlayInterval = 2130903125;
        public static int banner_pointContainerBackground = 2130903126;
        public static int banner_pointContainerLeftRightPadding = 2130903127;
        public static int banner_pointDrawable = 2130903128;
        public static int banner_pointLeftRightMargin = 2130903129;
        public static int banner_pointTopBottomMargin = 2130903130;
        public static int banner_tipTextColor = 2130903131;
        public static int banner_tipTextSize = 2130903132;
        public static int banner_transitionEffect = 2130903133;
        public static int countdownTime = 2130903216;
        public static int progressTextColor = 2130903637;
        public static int progressTextSize = 2130903638;
        public static int ringColor = 2130903658;
        public static int yringWidth = 2130903843;

        private attr() {
        }
    }

    public static final class color {
        public static int app_black = 2131034141;
        public static int app_image = 2131034142;
        public static int app_main = 2131034143;
        public static int app_video = 2131034144;
        public static int black = 2131034149;
        public static int c_feed_color_accent = 2131034162;
        public static int c_shake_text_color = 2131034163;
        public static int purple_200 = 2131034234;
        public static int purple_500 = 2131034235;
        public static int purple_700 = 2131034236;
        public static int teal_200 = 2131034249;
        public static int teal_700 = 2131034250;
        public static int white = 2131034278;

        private color() {
        }
    }

    public static final class dimen {
        public static int jz_start_button_w_h_fullscreen = 2131099753;
        public static int jz_start_button_w_h_normal = 2131099754;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int adx_feed_border_download_btn = 2131165263;
        public static int bga_banner_point_disabled = 2131165264;
        public static int bga_banner_point_enabled = 2131165265;
        public static int bga_banner_selector_point_hollow = 2131165266;
        public static int bga_banner_selector_point_solid = 2131165267;
        public static int c_ec_landing_page_close = 2131165276;
        public static int c_ec_loading_page_progress_drawable = 2131165277;
        public static int c_feed_border_download_btn = 2131165278;
        public static int c_feed_group_image_ad_bg = 2131165279;
        public static int c_ifly_video_skip = 2131165280;
        public static int c_poly_ad_tag = 2131165281;
        public static int c_poly_ad_tag2 = 2131165282;
        public static int c_poly_ad_tag3 = 2131165283;
        public static int c_poly_banner_close = 2131165284;
        public static int c_poly_download_confirm_background_confirm = 2131165285;
        public static int c_poly_download_confirm_background_landscape = 2131165286;
        public static int c_poly_download_confirm_background_portrait = 2131165287;
        public static int c_poly_hw_native_ad_flag_rounded_corners_shape = 2131165288;
        public static int c_poly_hw_native_button_rounded_corners_shape = 2131165289;
        public static int c_poly_ic_download_confirm_close = 2131165290;
        public static int c_poly_native_interstitial_check_detail = 2131165291;
        public static int c_poly_native_interstitial_check_detail2 = 2131165292;
        public static int c_poly_native_interstitial_close = 2131165293;
        public static int c_poly_native_interstitial_download = 2131165294;
        public static int c_poly_native_interstitial_download2 = 2131165295;
        public static int c_poly_shape_13dp_corners = 2131165296;
        public static int c_union_adicon = 2131165297;
        public static int c_union_adicon2 = 2131165298;
        public static int c_union_banner_back = 2131165299;
        public static int c_union_banner_close2 = 2131165300;
        public static int c_union_close = 2131165301;
        public static int c_union_close_2 = 2131165302;
        public static int c_union_cp_ad_txt = 2131165303;
        public static int c_union_cp_ad_txt2 = 2131165304;
        public static int c_union_cp_click_down = 2131165305;
        public static int c_union_cp_click_lp = 2131165306;
        public static int c_union_cp_close = 2131165307;
        public static int c_union_cp_close_banner = 2131165308;
        public static int c_union_down_action_1 = 2131165309;
        public static int c_union_down_action_2 = 2131165310;
        public static int c_union_download = 2131165311;
        public static int c_union_end_page_close = 2131165312;
        public static int c_union_ic_lp_title_close = 2131165313;
        public static int c_union_icon_cancel = 2131165314;
        public static int c_union_list_replay = 2131165315;
        public static int c_union_list_video_btnback = 2131165316;
        public static int c_union_list_voice_off = 2131165317;
        public static int c_union_list_voice_on = 2131165318;
        public static int c_union_lp_close_btn = 2131165319;
        public static int c_union_play_video = 2131165320;
        public static int c_union_sound_off = 2131165321;
        public static int c_union_sound_on = 2131165322;
        public static int c_union_video_down = 2131165323;
        public static int c_union_video_lp = 2131165324;
        public static int c_union_video_sound_off = 2131165325;
        public static int c_union_video_sound_on = 2131165326;
        public static int c_union_xx_off = 2131165327;
        public static int c_union_xx_on = 2131165328;
        public static int jz_back_normal = 2131165336;
        public static int jz_back_pressed = 2131165337;
        public static int jz_back_tiny_normal = 2131165338;
        public static int jz_back_tiny_pressed = 2131165339;
        public static int jz_battery_level_10 = 2131165340;
        public static int jz_click_back_selector = 2131165341;
        public static int jz_close_volume = 2131165342;
        public static int jz_enlarge = 2131165343;
        public static int jz_loading_bg = 2131165344;
        public static int jz_pause_normal = 2131165345;
        public static int jz_pause_pressed = 2131165346;
        public static int jz_play_normal = 2131165347;
        public static int jz_play_pressed = 2131165348;
        public static int jz_restart_normal = 2131165349;
        public static int jz_restart_pressed = 2131165350;
        public static int jz_share_normal = 2131165351;
        public static int jz_share_pressed = 2131165352;

        private drawable() {
        }
    }

    public static final class id {
        public static int accordion = 2131230764;
        public static int alpha = 2131230797;
        public static int banner_indicatorId = 2131230813;
        public static int btn_complete = 2131230832;
        public static int c_native_ad_layout = 2131230834;
        public static int c_native_close = 2131230835;
        public static int c_native_down_layout = 2131230836;
        public static int c_poly_ad = 2131230837;
        public static int c_poly_click_bt = 2131230838;
        public static int c_poly_close_iv = 2131230839;
        public static int c_poly_desc_tv = 2131230840;
        public static int c_poly_download_confirm_close = 2131230841;
        public static int c_poly_download_confirm_confirm = 2131230842;
        public static int c_poly_download_confirm_content = 2131230843;
        public static int c_poly_download_confirm_holder = 2131230844;
        public static int c_poly_download_confirm_progress_bar = 2131230845;
        public static int c_poly_download_confirm_reload_button = 2131230846;
        public static int c_poly_download_confirm_root = 2131230847;
        public static int c_poly_logo_iv = 2131230848;
        public static int c_poly_main_container = 2131230849;
        public static int c_poly_main_iv = 2131230850;
        public static int c_poly_time_tv = 2131230851;
        public static int c_poly_title_container = 2131230852;
        public static int c_poly_title_tv = 2131230853;
        public static int c_poly_tt_dislike_item_title = 2131230854;
        public static int cloud_view_web = 2131230871;
        public static int cube = 2131230880;
        public static int defaultEffect = 2131230887;
        public static int depth = 2131230891;
        public static int fade = 2131230916;
        public static int feed_item_title = 2131230917;
        public static int flip = 2131230921;
        public static int icon = 2131230940;
        public static int ifly_reward_close = 2131230944;
        public static int ifly_reward_detail = 2131230945;
        public static int ifly_reward_skip = 2131230946;
        public static int ifly_reward_video = 2131230947;
        public static int ifly_reward_video_cover = 2131230948;
        public static int imgContainer = 2131230957;
        public static int img_dismiss = 2131230958;
        public static int linear_layout_buttons = 2131231637;
        public static int native_big_img_desc = 2131231651;
        public static int native_big_img_down_btn = 2131231652;
        public static int native_big_img_down_name = 2131231653;
        public static int native_big_img_pic = 2131231654;
        public static int native_big_img_pic_layout = 2131231655;
        public static int native_big_img_shake_layout = 2131231656;
        public static int native_big_img_title = 2131231657;
        public static int native_down_developer = 2131231658;
        public static int native_down_intro = 2131231659;
        public static int native_down_permission = 2131231660;
        public static int native_down_privacy = 2131231661;
        public static int native_down_version = 2131231662;
        public static int native_shake_img = 2131231663;
        public static int native_shake_layout = 2131231664;
        public static int native_small_img_desc = 2131231665;
        public static int native_small_img_down_btn = 2131231666;
        public static int native_small_img_down_name = 2131231667;
        public static int native_small_img_pic = 2131231668;
        public static int native_small_img_title = 2131231669;
        public static int native_text_desc = 2131231670;
        public static int native_text_down_btn = 2131231671;
        public static int native_text_title = 2131231672;
        public static int native_tri_img_desc = 2131231673;
        public static int native_tri_img_down_btn = 2131231674;
        public static int native_tri_img_down_icon = 2131231675;
        public static int native_tri_img_down_name = 2131231676;
        public static int native_tri_img_pic_1 = 2131231677;
        public static int native_tri_img_pic_2 = 2131231678;
        public static int native_tri_img_pic_3 = 2131231679;
        public static int native_tri_img_pic_layout = 2131231680;
        public static int native_tri_img_title = 2131231681;
        public static int native_video_cover = 2131231682;
        public static int native_video_desc = 2131231683;
        public static int native_video_down_btn = 2131231684;
        public static int native_video_root_view = 2131231685;
        public static int native_video_title = 2131231686;
        public static int relative_layout = 2131231720;
        public static int rotate = 2131231727;
        public static int stack = 2131231783;
        public static int tv_desc1 = 2131231837;
        public static int tv_desc2 = 2131231838;
        public static int tv_download_complete = 2131231839;
        public static int tv_function = 2131231840;
        public static int tv_name = 2131231841;
        public static int tv_permissions = 2131231842;
        public static int tv_privacy = 2131231843;
        public static int tv_title = 2131231844;
        public static int web_back = 2131231865;
        public static int zoom = 2131231877;
        public static int zoomCenter = 2131231878;
        public static int zoomFade = 2131231879;
        public static int zoomStack = 2131231880;

        private id() {
        }
    }

    public static final class layout {
        public static int c_activity_web_view = 2131427358;
        public static int c_ifly_download_bottom_sheet = 2131427359;
        public static int c_ifly_reward_video = 2131427360;
        public static int c_native_big_img_ad = 2131427361;
        public static int c_native_down_layout = 2131427362;
        public static int c_native_small_img_ad = 2131427363;
        public static int c_native_text_ad = 2131427364;
        public static int c_native_tri_img_ad = 2131427365;
        public static int c_native_video_ad = 2131427366;
        public static int c_poly_gdt_download_confirm_dialog = 2131427367;
        public static int c_poly_native_interstial_ad_express = 2131427368;
        public static int c_poly_native_interstial_ad_type0 = 2131427369;
        public static int c_poly_native_interstial_ad_type1 = 2131427370;
        public static int c_poly_native_interstial_ad_type2 = 2131427371;
        public static int c_poly_native_interstial_ad_type3 = 2131427372;
        public static int c_poly_native_interstial_ad_type4 = 2131427373;
        public static int c_poly_native_interstial_ad_type5 = 2131427374;
        public static int c_poly_tt_dislike_dialog_item_layout = 2131427375;
        public static int permissions_list_item = 2131427564;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int c_icon_shake = 2131558400;
        public static int c_icon_shake_dark = 2131558401;
        public static int close = 2131558402;
        public static int icon_ad_res_gray = 2131558407;
        public static int icon_ad_res_white = 2131558408;

        private mipmap() {
        }
    }

    public static final class string {
        public static int c_shake_text = 2131689501;
        public static int click_to_restart = 2131689509;
        public static int no_url = 2131689568;
        public static int replay = 2131689583;
        public static int tips_not_wifi = 2131689587;
        public static int tips_not_wifi_cancel = 2131689588;
        public static int tips_not_wifi_confirm = 2131689589;
        public static int video_loading_failed = 2131689600;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755013;
        public static int AppTheme_NoActionBar = 2131755014;
        public static int CPolyGDTDownloadConfirmDialogAnimationRight = 2131755172;
        public static int CPolyGDTDownloadConfirmDialogAnimationUp = 2131755173;
        public static int CPolyGDTDownloadConfirmDialogFullScreen = 2131755174;
        public static int CPolyTTBannerDisLikeDialogStyle = 2131755175;
        public static int CloooudPolyGDTDownloadConfirmDialogAnimationUp = 2131755176;
        public static int jz_popup_toast_anim = 2131755403;
        public static int jz_style_dialog_progress = 2131755404;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] BGABanner;
        public static int BGABanner_android_scaleType = 0;
        public static int BGABanner_banner_aspectRatio = 1;
        public static int BGABanner_banner_contentBottomMargin = 2;
        public static int BGABanner_banner_indicatorGravity = 3;
        public static int BGABanner_banner_isNeedShowIndicatorOnOnlyOnePage = 4;
        public static int BGABanner_banner_isNumberIndicator = 5;
        public static int BGABanner_banner_numberIndicatorBackground = 6;
        public static int BGABanner_banner_numberIndicatorTextColor = 7;
        public static int BGABanner_banner_numberIndicatorTextSize = 8;
        public static int BGABanner_banner_pageChangeDuration = 9;
        public static int BGABanner_banner_placeholderDrawable = 10;
        public static int BGABanner_banner_pointAutoPlayAble = 11;
        public static int BGABanner_banner_pointAutoPlayInterval = 12;
        public static int BGABanner_banner_pointContainerBackground = 13;
        public static int BGABanner_banner_pointContainerLeftRightPadding = 14;
        public static int BGABanner_banner_pointDrawable = 15;
        public static int BGABanner_banner_pointLeftRightMargin = 16;
        public static int BGABanner_banner_pointTopBottomMargin = 17;
        public static int BGABanner_banner_tipTextColor = 18;
        public static int BGABanner_banner_tipTextSize = 19;
        public static int BGABanner_banner_transitionEffect = 20;
        public static int CountDownView_countdownTime = 0;
        public static int[] CountDownView;
        public static int CountDownView_progressTextColor = 1;
        public static int CountDownView_progressTextSize = 2;
        public static int CountDownView_ringColor = 3;
        public static int CountDownView_yringWidth = 4;

        private styleable() {
        }

        static {
            int[] bannerAttrs = new int[21];
            bannerAttrs[0] = 16843037;
            bannerAttrs[1] = 2130903114;
            bannerAttrs[2] = 2130903115;
            bannerAttrs[3] = 2130903116;
            bannerAttrs[4] = 2130903117;
            bannerAttrs[5] = 2130903118;
            bannerAttrs[6] = 2130903119;
            bannerAttrs[7] = 2130903120;
            bannerAttrs[8] = 2130903121;
            bannerAttrs[9] = 2130903122;
            bannerAttrs[10] = 2130903123;
            bannerAttrs[11] = 2130903124;
            bannerAttrs[12] = 2130903125;
            bannerAttrs[13] = 2130903126;
            bannerAttrs[14] = 2130903127;
            bannerAttrs[15] = 2130903128;
            bannerAttrs[16] = 2130903129;
            bannerAttrs[17] = 2130903130;
            bannerAttrs[18] = 2130903131;
            bannerAttrs[19] = 2130903132;
            bannerAttrs[20] = 2130903133;
            BGABanner = bannerAttrs;
            CountDownView = new int[]{2130903216, 2130903637, 2130903638, 2130903658, 2130903843};
        }
    }

    public static final class xml {
        public static int bd_file_paths = 2131886080;
        public static int c_file_path = 2131886081;
        public static int file_path = 2131886082;
        public static int gdt_file_path = 2131886085;
        public static int ifly_file_path = 2131886086;
        public static int pangle_file_paths = 2131886090;

        private xml() {
        }
    }

}
