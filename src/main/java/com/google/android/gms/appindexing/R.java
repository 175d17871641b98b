package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130772223;
        public static final int circleCrop = 2130772192;
        public static final int colorScheme = 2130772224;
        public static final int imageAspectRatio = 2130772191;
        public static final int imageAspectRatioAdjust = 2130772190;
        public static final int scopeUris = 2130772225;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131558443;
        public static final int common_google_signin_btn_text_dark = 2131558622;
        public static final int common_google_signin_btn_text_dark_default = 2131558444;
        public static final int common_google_signin_btn_text_dark_disabled = 2131558445;
        public static final int common_google_signin_btn_text_dark_focused = 2131558446;
        public static final int common_google_signin_btn_text_dark_pressed = 2131558447;
        public static final int common_google_signin_btn_text_light = 2131558623;
        public static final int common_google_signin_btn_text_light_default = 2131558448;
        public static final int common_google_signin_btn_text_light_disabled = 2131558449;
        public static final int common_google_signin_btn_text_light_focused = 2131558450;
        public static final int common_google_signin_btn_text_light_pressed = 2131558451;
        public static final int common_plus_signin_btn_text_dark = 2131558624;
        public static final int common_plus_signin_btn_text_dark_default = 2131558452;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131558453;
        public static final int common_plus_signin_btn_text_dark_focused = 2131558454;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131558455;
        public static final int common_plus_signin_btn_text_light = 2131558625;
        public static final int common_plus_signin_btn_text_light_default = 2131558456;
        public static final int common_plus_signin_btn_text_light_disabled = 2131558457;
        public static final int common_plus_signin_btn_text_light_focused = 2131558458;
        public static final int common_plus_signin_btn_text_light_pressed = 2131558459;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837667;
        public static final int common_google_signin_btn_icon_dark = 2130837668;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837669;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837670;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837671;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837672;
        public static final int common_google_signin_btn_icon_light = 2130837673;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837674;
        public static final int common_google_signin_btn_icon_light_focused = 2130837675;
        public static final int common_google_signin_btn_icon_light_normal = 2130837676;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837677;
        public static final int common_google_signin_btn_text_dark = 2130837678;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837679;
        public static final int common_google_signin_btn_text_dark_focused = 2130837680;
        public static final int common_google_signin_btn_text_dark_normal = 2130837681;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837682;
        public static final int common_google_signin_btn_text_light = 2130837683;
        public static final int common_google_signin_btn_text_light_disabled = 2130837684;
        public static final int common_google_signin_btn_text_light_focused = 2130837685;
        public static final int common_google_signin_btn_text_light_normal = 2130837686;
        public static final int common_google_signin_btn_text_light_pressed = 2130837687;
        public static final int common_ic_googleplayservices = 2130837688;
        public static final int common_plus_signin_btn_icon_dark = 2130837689;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837690;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837691;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837692;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837693;
        public static final int common_plus_signin_btn_icon_light = 2130837694;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837695;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837696;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837697;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837698;
        public static final int common_plus_signin_btn_text_dark = 2130837699;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837700;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837701;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837702;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837703;
        public static final int common_plus_signin_btn_text_light = 2130837704;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837705;
        public static final int common_plus_signin_btn_text_light_focused = 2130837706;
        public static final int common_plus_signin_btn_text_light_normal = 2130837707;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837708;
    }

    public static final class id {
        public static final int adjust_height = 2131623990;
        public static final int adjust_width = 2131623991;
        public static final int auto = 2131624001;
        public static final int dark = 2131624002;
        public static final int icon_only = 2131623998;
        public static final int light = 2131624003;
        public static final int none = 2131623967;
        public static final int normal = 2131623963;
        public static final int standard = 2131623999;
        public static final int wide = 2131624000;
        public static final int wrap_content = 2131623978;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296268;
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131361890;
        public static final int auth_google_play_services_client_google_display_name = 2131361891;
        public static final int common_google_play_services_api_unavailable_text = 2131361811;
        public static final int common_google_play_services_enable_button = 2131361812;
        public static final int common_google_play_services_enable_text = 2131361813;
        public static final int common_google_play_services_enable_title = 2131361814;
        public static final int common_google_play_services_install_button = 2131361815;
        public static final int common_google_play_services_install_text_phone = 2131361816;
        public static final int common_google_play_services_install_text_tablet = 2131361817;
        public static final int common_google_play_services_install_title = 2131361818;
        public static final int common_google_play_services_invalid_account_text = 2131361819;
        public static final int common_google_play_services_invalid_account_title = 2131361820;
        public static final int common_google_play_services_network_error_text = 2131361821;
        public static final int common_google_play_services_network_error_title = 2131361822;
        public static final int common_google_play_services_notification_ticker = 2131361823;
        public static final int common_google_play_services_restricted_profile_text = 2131361824;
        public static final int common_google_play_services_restricted_profile_title = 2131361825;
        public static final int common_google_play_services_sign_in_failed_text = 2131361826;
        public static final int common_google_play_services_sign_in_failed_title = 2131361827;
        public static final int common_google_play_services_unknown_issue = 2131361828;
        public static final int common_google_play_services_unsupported_text = 2131361829;
        public static final int common_google_play_services_unsupported_title = 2131361830;
        public static final int common_google_play_services_update_button = 2131361831;
        public static final int common_google_play_services_update_text = 2131361832;
        public static final int common_google_play_services_update_title = 2131361833;
        public static final int common_google_play_services_updating_text = 2131361834;
        public static final int common_google_play_services_updating_title = 2131361835;
        public static final int common_google_play_services_wear_update_text = 2131361836;
        public static final int common_open_on_phone = 2131361837;
        public static final int common_signin_button_text = 2131361838;
        public static final int common_signin_button_text_long = 2131361839;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{2130772190, 2130772191, 2130772192};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = new int[]{2130772223, 2130772224, 2130772225};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
