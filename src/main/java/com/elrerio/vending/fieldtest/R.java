package com.elrerio.vending.fieldtest;

public final class R {
    private R() {}

    public static final class color {
        public static @androidx.annotation.ColorRes int appthmebg=2131034141;
        public static @androidx.annotation.ColorRes int black=2131034146;
        public static @androidx.annotation.ColorRes int black_00_66=2131034147;
        public static @androidx.annotation.ColorRes int black_0E=2131034148;
        public static @androidx.annotation.ColorRes int black_3e=2131034149;
        public static @androidx.annotation.ColorRes int black_60_0E=2131034150;
        public static @androidx.annotation.ColorRes int black_A5=2131034151;
        public static @androidx.annotation.ColorRes int blue_00=2131034152;
        public static @androidx.annotation.ColorRes int blue_0049=2131034153;
        public static @androidx.annotation.ColorRes int blue_34=2131034154;
        public static @androidx.annotation.ColorRes int blue_6b=2131034155;
        public static @androidx.annotation.ColorRes int blue_81=2131034156;
        public static @androidx.annotation.ColorRes int blue_aa=2131034157;
        public static @androidx.annotation.ColorRes int clr_base_border=2131034171;
        public static @androidx.annotation.ColorRes int clr_base_content=2131034172;
        public static @androidx.annotation.ColorRes int clr_base_info=2131034173;
        public static @androidx.annotation.ColorRes int clr_divider_gray=2131034174;
        public static @androidx.annotation.ColorRes int clr_important=2131034175;
        public static @androidx.annotation.ColorRes int clr_less_important=2131034176;
        public static @androidx.annotation.ColorRes int clr_unimportant=2131034177;
        public static @androidx.annotation.ColorRes int colorAccent=2131034178;
        public static @androidx.annotation.ColorRes int colorPrimary=2131034179;
        public static @androidx.annotation.ColorRes int colorPrimaryDark=2131034180;
        public static @androidx.annotation.ColorRes int dark_blue=2131034181;
        public static @androidx.annotation.ColorRes int glass_blue=2131034228;
        public static @androidx.annotation.ColorRes int glass_green=2131034229;
        public static @androidx.annotation.ColorRes int glass_red=2131034230;
        public static @androidx.annotation.ColorRes int glass_yellow=2131034231;
        public static @androidx.annotation.ColorRes int gray_29=2131034232;
        public static @androidx.annotation.ColorRes int gray_D9=2131034233;
        public static @androidx.annotation.ColorRes int gray_cc=2131034234;
        public static @androidx.annotation.ColorRes int gray_f6=2131034235;
        public static @androidx.annotation.ColorRes int green_00=2131034236;
        public static @androidx.annotation.ColorRes int orange_d4=2131034707;
        public static @androidx.annotation.ColorRes int orange_f1=2131034708;
        public static @androidx.annotation.ColorRes int orange_f3=2131034709;
        public static @androidx.annotation.ColorRes int purple_200=2131034718;
        public static @androidx.annotation.ColorRes int purple_500=2131034719;
        public static @androidx.annotation.ColorRes int purple_700=2131034720;
        public static @androidx.annotation.ColorRes int red_B8=2131034722;
        public static @androidx.annotation.ColorRes int red_F6=2131034723;
        public static @androidx.annotation.ColorRes int setting_can_write=2131034730;
        public static @androidx.annotation.ColorRes int setting_is_modify=2131034731;
        public static @androidx.annotation.ColorRes int setting_motor_fault=2131034732;
        public static @androidx.annotation.ColorRes int setting_motor_nomal=2131034733;
        public static @androidx.annotation.ColorRes int setting_motor_testing=2131034734;
        public static @androidx.annotation.ColorRes int teal_200=2131034741;
        public static @androidx.annotation.ColorRes int teal_700=2131034742;
        public static @androidx.annotation.ColorRes int transparent=2131034748;
        public static @androidx.annotation.ColorRes int dalmelia_blue=2131034749;
        public static @androidx.annotation.ColorRes int dalmelia_orange=2131034750;
        public static @androidx.annotation.ColorRes int white=2131034751;
        public static @androidx.annotation.ColorRes int yellow_A9=2131034752;
        public static @androidx.annotation.ColorRes int yellow_E5=2131034753;

        private color() {}
    }

    public static final class dimen {
        public static @androidx.annotation.DimenRes int default_notification_text_size=2131099744;
        public static @androidx.annotation.DimenRes int design_fab_image_size=2131099763;
        public static @androidx.annotation.DimenRes int input_key_size=2131099805;
        public static @androidx.annotation.DimenRes int input_setting_key_size=2131099806;
        public static @androidx.annotation.DimenRes int ts1=2131100234;
        public static @androidx.annotation.DimenRes int ts10=2131100235;
        public static @androidx.annotation.DimenRes int ts100=2131100236;
        public static @androidx.annotation.DimenRes int ts11=2131100237;
        public static @androidx.annotation.DimenRes int ts12=2131100238;
        public static @androidx.annotation.DimenRes int ts13=2131100239;
        public static @androidx.annotation.DimenRes int ts14=2131100240;
        public static @androidx.annotation.DimenRes int ts15=2131100241;
        public static @androidx.annotation.DimenRes int ts16=2131100242;
        public static @androidx.annotation.DimenRes int ts17=2131100243;
        public static @androidx.annotation.DimenRes int ts18=2131100244;
        public static @androidx.annotation.DimenRes int ts2=2131100245;
        public static @androidx.annotation.DimenRes int ts20=2131100246;
        public static @androidx.annotation.DimenRes int ts22=2131100247;
        public static @androidx.annotation.DimenRes int ts25=2131100248;
        public static @androidx.annotation.DimenRes int ts3=2131100249;
        public static @androidx.annotation.DimenRes int ts30=2131100250;
        public static @androidx.annotation.DimenRes int ts32=2131100251;
        public static @androidx.annotation.DimenRes int ts35=2131100252;
        public static @androidx.annotation.DimenRes int ts40=2131100253;
        public static @androidx.annotation.DimenRes int ts45=2131100254;
        public static @androidx.annotation.DimenRes int ts5=2131100255;
        public static @androidx.annotation.DimenRes int ts50=2131100256;
        public static @androidx.annotation.DimenRes int ts55=2131100257;
        public static @androidx.annotation.DimenRes int ts60=2131100258;
        public static @androidx.annotation.DimenRes int ts80=2131100259;
        public static @androidx.annotation.DimenRes int value0_5=2131100260;
        public static @androidx.annotation.DimenRes int value1=2131100261;
        public static @androidx.annotation.DimenRes int value10=2131100262;
        public static @androidx.annotation.DimenRes int value100=2131100263;
        public static @androidx.annotation.DimenRes int value1000=2131100264;
        public static @androidx.annotation.DimenRes int value1080=2131100265;
        public static @androidx.annotation.DimenRes int value109=2131100266;
        public static @androidx.annotation.DimenRes int value11=2131100267;
        public static @androidx.annotation.DimenRes int value110=2131100268;
        public static @androidx.annotation.DimenRes int value12=2131100269;
        public static @androidx.annotation.DimenRes int value120=2131100270;
        public static @androidx.annotation.DimenRes int value13=2131100271;
        public static @androidx.annotation.DimenRes int value130=2131100272;
        public static @androidx.annotation.DimenRes int value14=2131100273;
        public static @androidx.annotation.DimenRes int value140=2131100274;
        public static @androidx.annotation.DimenRes int value15=2131100275;
        public static @androidx.annotation.DimenRes int value150=2131100276;
        public static @androidx.annotation.DimenRes int value157=2131100277;
        public static @androidx.annotation.DimenRes int value16=2131100278;
        public static @androidx.annotation.DimenRes int value160=2131100279;
        public static @androidx.annotation.DimenRes int value168=2131100280;
        public static @androidx.annotation.DimenRes int value17=2131100281;
        public static @androidx.annotation.DimenRes int value170=2131100282;
        public static @androidx.annotation.DimenRes int value18=2131100283;
        public static @androidx.annotation.DimenRes int value180=2131100284;
        public static @androidx.annotation.DimenRes int value1800=2131100285;
        public static @androidx.annotation.DimenRes int value190=2131100286;
        public static @androidx.annotation.DimenRes int value1920=2131100287;
        public static @androidx.annotation.DimenRes int value198=2131100288;
        public static @androidx.annotation.DimenRes int value2=2131100289;
        public static @androidx.annotation.DimenRes int value20=2131100290;
        public static @androidx.annotation.DimenRes int value200=2131100291;
        public static @androidx.annotation.DimenRes int value210=2131100292;
        public static @androidx.annotation.DimenRes int value220=2131100293;
        public static @androidx.annotation.DimenRes int value230=2131100294;
        public static @androidx.annotation.DimenRes int value24=2131100295;
        public static @androidx.annotation.DimenRes int value240=2131100296;
        public static @androidx.annotation.DimenRes int value25=2131100297;
        public static @androidx.annotation.DimenRes int value250=2131100298;
        public static @androidx.annotation.DimenRes int value26=2131100299;
        public static @androidx.annotation.DimenRes int value260=2131100300;
        public static @androidx.annotation.DimenRes int value27=2131100301;
        public static @androidx.annotation.DimenRes int value270=2131100302;
        public static @androidx.annotation.DimenRes int value28=2131100303;
        public static @androidx.annotation.DimenRes int value280=2131100304;
        public static @androidx.annotation.DimenRes int value285=2131100305;
        public static @androidx.annotation.DimenRes int value286=2131100306;
        public static @androidx.annotation.DimenRes int value29=2131100307;
        public static @androidx.annotation.DimenRes int value290=2131100308;
        public static @androidx.annotation.DimenRes int value3=2131100309;
        public static @androidx.annotation.DimenRes int value30=2131100310;
        public static @androidx.annotation.DimenRes int value300=2131100311;
        public static @androidx.annotation.DimenRes int value305=2131100312;
        public static @androidx.annotation.DimenRes int value310=2131100313;
        public static @androidx.annotation.DimenRes int value320=2131100314;
        public static @androidx.annotation.DimenRes int value330=2131100315;
        public static @androidx.annotation.DimenRes int value34=2131100316;
        public static @androidx.annotation.DimenRes int value340=2131100317;
        public static @androidx.annotation.DimenRes int value35=2131100318;
        public static @androidx.annotation.DimenRes int value350=2131100319;
        public static @androidx.annotation.DimenRes int value40=2131100320;
        public static @androidx.annotation.DimenRes int value400=2131100321;
        public static @androidx.annotation.DimenRes int value45=2131100322;
        public static @androidx.annotation.DimenRes int value450=2131100323;
        public static @androidx.annotation.DimenRes int value5=2131100324;
        public static @androidx.annotation.DimenRes int value50=2131100325;
        public static @androidx.annotation.DimenRes int value500=2131100326;
        public static @androidx.annotation.DimenRes int value55=2131100327;
        public static @androidx.annotation.DimenRes int value550=2131100328;
        public static @androidx.annotation.DimenRes int value6=2131100329;
        public static @androidx.annotation.DimenRes int value60=2131100330;
        public static @androidx.annotation.DimenRes int value600=2131100331;
        public static @androidx.annotation.DimenRes int value650=2131100332;
        public static @androidx.annotation.DimenRes int value70=2131100333;
        public static @androidx.annotation.DimenRes int value700=2131100334;
        public static @androidx.annotation.DimenRes int value750=2131100335;
        public static @androidx.annotation.DimenRes int value8=2131100336;
        public static @androidx.annotation.DimenRes int value80=2131100337;
        public static @androidx.annotation.DimenRes int value800=2131100338;
        public static @androidx.annotation.DimenRes int value850=2131100339;
        public static @androidx.annotation.DimenRes int value90=2131100340;
        public static @androidx.annotation.DimenRes int value900=2131100341;
        public static @androidx.annotation.DimenRes int value950=2131100342;

        private dimen() {}
    }

    public static final class drawable {
        public static @androidx.annotation.DrawableRes int button_border_black_blue=2131165280;
        public static @androidx.annotation.DrawableRes int ic_launcher_background=2131165288;
        public static @androidx.annotation.DrawableRes int ic_launcher_foreground=2131165289;
        public static @androidx.annotation.DrawableRes int pay_button_bg_border=2131165338;
        public static @androidx.annotation.DrawableRes int pay_button_bg_orgage_border=2131165339;

        private drawable() {}
    }

    public static final class id {
        public static @androidx.annotation.IdRes int ask_open_door=2131230802;
        public static @androidx.annotation.IdRes int back=2131230808;
        public static @androidx.annotation.IdRes int baud_rate_title=2131230811;
        public static @androidx.annotation.IdRes int baud_rate_value=2131230812;
        public static @androidx.annotation.IdRes int big=2131230816;
        public static @androidx.annotation.IdRes int calibration_weight=2131230825;
        public static @androidx.annotation.IdRes int calibration_weight_title=2131230826;
        public static @androidx.annotation.IdRes int calibration_weight_value=2131230827;
        public static @androidx.annotation.IdRes int change_baud_rate=2131230837;
        public static @androidx.annotation.IdRes int change_serial=2131230838;
        public static @androidx.annotation.IdRes int clear_power=2131230848;
        public static @androidx.annotation.IdRes int close_heat_glasses=2131230853;
        public static @androidx.annotation.IdRes int close_infrared=2131230854;
        public static @androidx.annotation.IdRes int close_led=2131230855;
        public static @androidx.annotation.IdRes int close_serial=2131230856;
        public static @androidx.annotation.IdRes int ctrl_address=2131230870;
        public static @androidx.annotation.IdRes int ctrl_cmd=2131230871;
        public static @androidx.annotation.IdRes int ctrl_cmd_title=2131230872;
        public static @androidx.annotation.IdRes int electric_vol=2131230913;
        public static @androidx.annotation.IdRes int flavor_group_1=2131230928;
        public static @androidx.annotation.IdRes int flavor_group_1_title=2131230929;
        public static @androidx.annotation.IdRes int flavor_group_2=2131230930;
        public static @androidx.annotation.IdRes int flavor_group_2_title=2131230931;
        public static @androidx.annotation.IdRes int flavor_group_3=2131230932;
        public static @androidx.annotation.IdRes int flavor_group_3_title=2131230933;
        public static @androidx.annotation.IdRes int frame_layout=2131230938;
        public static @androidx.annotation.IdRes int function_button=2131230940;
        public static @androidx.annotation.IdRes int function_list=2131230941;
        public static @androidx.annotation.IdRes int hard_version_title=2131230951;
        public static @androidx.annotation.IdRes int infrared_title=2131230967;
        public static @androidx.annotation.IdRes int led_pwm=2131230976;
        public static @androidx.annotation.IdRes int less_ice=2131230980;
        public static @androidx.annotation.IdRes int less_sugar=2131230981;
        public static @androidx.annotation.IdRes int lift_title=2131230982;
        public static @androidx.annotation.IdRes int lock_title=2131230988;
        public static @androidx.annotation.IdRes int message=2131231011;
        public static @androidx.annotation.IdRes int message_layout=2131231012;
        public static @androidx.annotation.IdRes int mike_tea_class=2131231014;
        public static @androidx.annotation.IdRes int mike_tea_list=2131231015;
        public static @androidx.annotation.IdRes int more_ice=2131231023;
        public static @androidx.annotation.IdRes int more_sugar=2131231024;
        public static @androidx.annotation.IdRes int motor_test=2131231026;
        public static @androidx.annotation.IdRes int motor_title=2131231027;
        public static @androidx.annotation.IdRes int nixie_tube=2131231062;
        public static @androidx.annotation.IdRes int nixie_tube_title=2131231063;
        public static @androidx.annotation.IdRes int nixie_tube_value=2131231064;
        public static @androidx.annotation.IdRes int no_sugar=2131231067;
        public static @androidx.annotation.IdRes int normal=2131231069;
        public static @androidx.annotation.IdRes int normal_ice=2131231070;
        public static @androidx.annotation.IdRes int open_door=2131231080;
        public static @androidx.annotation.IdRes int open_door_num=2131231081;
        public static @androidx.annotation.IdRes int open_door_num_title=2131231082;
        public static @androidx.annotation.IdRes int open_heat_glasses=2131231083;
        public static @androidx.annotation.IdRes int open_infrared=2131231084;
        public static @androidx.annotation.IdRes int open_led=2131231085;
        public static @androidx.annotation.IdRes int open_pick_up_door=2131231086;
        public static @androidx.annotation.IdRes int open_serial=2131231087;
        public static @androidx.annotation.IdRes int progress=2131231105;
        public static @androidx.annotation.IdRes int progress_text=2131231108;
        public static @androidx.annotation.IdRes int public_title_layout=2131231109;
        public static @androidx.annotation.IdRes int read_compressor_temp=2131231112;
        public static @androidx.annotation.IdRes int read_hard_version=2131231113;
        public static @androidx.annotation.IdRes int read_more_weight=2131231114;
        public static @androidx.annotation.IdRes int read_more_weight_title=2131231115;
        public static @androidx.annotation.IdRes int read_num_title=2131231116;
        public static @androidx.annotation.IdRes int read_num_value=2131231117;
        public static @androidx.annotation.IdRes int read_temp_state=2131231118;
        public static @androidx.annotation.IdRes int read_weight=2131231119;
        public static @androidx.annotation.IdRes int reset_hardware=2131231121;
        public static @androidx.annotation.IdRes int scan_door_layer=2131231133;
        public static @androidx.annotation.IdRes int search_infrared=2131231146;
        public static @androidx.annotation.IdRes int search_pick_up=2131231148;
        public static @androidx.annotation.IdRes int serial_list=2131231155;
        public static @androidx.annotation.IdRes int serial_name=2131231156;
        public static @androidx.annotation.IdRes int serial_title=2131231157;
        public static @androidx.annotation.IdRes int serial_value=2131231158;
        public static @androidx.annotation.IdRes int set_compressor_close=2131231159;
        public static @androidx.annotation.IdRes int set_compressor_open=2131231160;
        public static @androidx.annotation.IdRes int set_compressor_temp=2131231161;
        public static @androidx.annotation.IdRes int shelling_weight=2131231164;
        public static @androidx.annotation.IdRes int small=2131231173;
        public static @androidx.annotation.IdRes int start_make=2131231195;
        public static @androidx.annotation.IdRes int start_read_cmd=2131231196;
        public static @androidx.annotation.IdRes int start_read_cmd_value=2131231197;
        public static @androidx.annotation.IdRes int start_update=2131231198;
        public static @androidx.annotation.IdRes int title=2131231242;
        public static @androidx.annotation.IdRes int title_bg=2131231244;
        public static @androidx.annotation.IdRes int title_layout=2131231245;
        public static @androidx.annotation.IdRes int title_name=2131231246;

        private id() {}
    }

    public static final class layout {
        public static @androidx.annotation.LayoutRes int activity_main=2131427356;
        public static @androidx.annotation.LayoutRes int dialog_serial_port_select=2131427373;
        public static @androidx.annotation.LayoutRes int fragment_an_nuo=2131427374;
        public static @androidx.annotation.LayoutRes int fragment_energy=2131427375;
        public static @androidx.annotation.LayoutRes int fragment_hard_update=2131427376;
        public static @androidx.annotation.LayoutRes int fragment_index=2131427377;
        public static @androidx.annotation.LayoutRes int fragment_motor=2131427378;
        public static @androidx.annotation.LayoutRes int fragment_weight_door=2131427379;
        public static @androidx.annotation.LayoutRes int head_layout=2131427380;
        public static @androidx.annotation.LayoutRes int item_an_nuo_mike=2131427381;
        public static @androidx.annotation.LayoutRes int item_index_funciton_view=2131427382;
        public static @androidx.annotation.LayoutRes int item_serial=2131427383;
        public static @androidx.annotation.LayoutRes int public_title_layout=2131427436;

        private layout() {}
    }

    public static final class mipmap {
        public static @androidx.annotation.DrawableRes int ic_launcher=2131492864;
        public static @androidx.annotation.DrawableRes int ic_launcher_round=2131492865;

        private mipmap() {}
    }

    public static final class string {
        public static @androidx.annotation.StringRes int app_name=2131623964;

        private string() {}
    }

    public static final class style {
        public static @androidx.annotation.StyleRes int Base_Theme_WmSdk2023=2131689587;
        public static @androidx.annotation.StyleRes int Theme_WmSdk2023=2131690046;
        public static @androidx.annotation.StyleRes int setting_check_box=2131690492;
        public static @androidx.annotation.StyleRes int translucent_dialog=2131690493;

        private style() {}
    }

    public static final class xml {
        public static @androidx.annotation.XmlRes int backup_rules=2131820544;
        public static @androidx.annotation.XmlRes int data_extraction_rules=2131820545;

        private xml() {}
    }
}
