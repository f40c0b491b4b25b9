package com.rallevio.busan.bus;

public final class R {

    public static final class color {
        public static final int black = 2131034144;
        public static final int purple_200 = 2131034310;
        public static final int purple_500 = 2131034311;
        public static final int purple_700 = 2131034312;
        public static final int teal_200 = 2131034326;
        public static final int teal_700 = 2131034327;
        public static final int white = 2131034332;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099727;
        public static final int activity_vertical_margin = 2131099728;
        public static final int appbar_padding = 2131099729;
        public static final int appbar_padding_top = 2131099730;
        public static final int bus_bar_height = 2131099734;
        public static final int fab_margin = 2131099794;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_shape = 2131165277;
        public static final int bus = 2131165290;
        public static final int bus_icon = 2131165291;
        public static final int busstop = 2131165292;
        public static final int clear_text = 2131165293;
        public static final int cloudy_high = 2131165294;
        public static final int cloudy_low = 2131165295;
        public static final int cloudy_low_night = 2131165296;
        public static final int cloudy_middle = 2131165297;
        public static final int cloudy_middle_night = 2131165298;
        public static final int edit = 2131165324;
        public static final int fog = 2131165325;
        public static final int home = 2131165328;
        public static final int ic_launcher_background = 2131165329;
        public static final int ic_launcher_foreground = 2131165330;
        public static final int marker_blue = 2131165335;
        public static final int marker_red = 2131165336;
        public static final int menu = 2131165344;
        public static final int menu_bookmark = 2131165345;
        public static final int menu_refresh = 2131165346;
        public static final int pin_off = 2131165369;
        public static final int pin_on = 2131165370;
        public static final int rainny = 2131165371;
        public static final int rainny2 = 2131165372;
        public static final int rainny_snowy = 2131165373;
        public static final int remove = 2131165374;
        public static final int route_busstop = 2131165375;
        public static final int search = 2131165376;
        public static final int search_type = 2131165377;
        public static final int shape_widget = 2131165378;
        public static final int snowy = 2131165379;
        public static final int sunny = 2131165380;
        public static final int sunny_night = 2131165381;
        public static final int tab_bookmark = 2131165382;
        public static final int tab_bus = 2131165383;
        public static final int tab_bus_real_time = 2131165384;
        public static final int tab_busstop = 2131165385;
        public static final int weather_empty = 2131165389;
        public static final int wind_dir = 2131165390;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomSheetDashBoardLayout = 2131230794;
        public static final int constraintLayout = 2131230819;
        public static final int et_edit_name = 2131230845;
        public static final int et_search = 2131230846;
        public static final int fl_banner = 2131230857;
        public static final int gv_weather = 2131230865;
        public static final int iv_bookmark = 2131230879;
        public static final int iv_bus = 2131230880;
        public static final int iv_clear_text = 2131230881;
        public static final int iv_edit = 2131230882;
        public static final int iv_home = 2131230883;
        public static final int iv_icon = 2131230884;
        public static final int iv_move = 2131230885;
        public static final int iv_route_busstop = 2131230886;
        public static final int iv_search = 2131230887;
        public static final int iv_type = 2131230888;
        public static final int iv_weather = 2131230889;
        public static final int iv_wind = 2131230890;
        public static final int ll_msg = 2131230900;
        public static final int ll_route_bus = 2131230901;
        public static final int ll_row = 2131230902;
        public static final int lv_list = 2131230903;
        public static final int mapview = 2131230904;
        public static final int menu_bookmark = 2131230906;
        public static final int menu_refresh = 2131230907;
        public static final int rv_list = 2131230967;
        public static final int sw_arrival_sort = 2131231013;
        public static final int tabs = 2131231015;
        public static final int title = 2131231049;
        public static final int toolbar = 2131231052;
        public static final int tv_arrival_info = 2131231061;
        public static final int tv_bus_no = 2131231062;
        public static final int tv_bus_number = 2131231063;
        public static final int tv_busstop_desc = 2131231064;
        public static final int tv_busstop_name = 2131231065;
        public static final int tv_desc = 2131231066;
        public static final int tv_dir = 2131231067;
        public static final int tv_edit_cancel = 2131231068;
        public static final int tv_edit_save = 2131231069;
        public static final int tv_name = 2131231070;
        public static final int tv_no = 2131231071;
        public static final int tv_no_location = 2131231072;
        public static final int tv_pcp = 2131231073;
        public static final int tv_reh = 2131231074;
        public static final int tv_route = 2131231075;
        public static final int tv_sno = 2131231076;
        public static final int tv_temp = 2131231077;
        public static final int tv_time = 2131231078;
        public static final int tv_title = 2131231079;
        public static final int tv_wsd = 2131231080;
        public static final int view_pager = 2131231087;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_arrival = 2131427356;
        public static final int activity_arrival_item = 2131427357;
        public static final int activity_arrival_weather_dialog = 2131427358;
        public static final int activity_arrival_weather_item = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_route = 2131427361;
        public static final int activity_route_item = 2131427362;
        public static final int activity_tab_route = 2131427363;
        public static final int bottom_sheet_edit_bookmark = 2131427365;
        public static final int dialog_progress = 2131427384;
        public static final int fragment_main_bookmark = 2131427385;
        public static final int fragment_main_bookmark_item = 2131427386;
        public static final int fragment_main_bus = 2131427387;
        public static final int fragment_main_bus_item = 2131427388;
        public static final int fragment_main_busstop = 2131427389;
        public static final int fragment_main_busstop_item = 2131427390;
        public static final int fragment_real_time = 2131427391;
        public static final int fragment_route = 2131427392;
        public static final int fragment_route_item = 2131427393;
        public static final int widget = 2131427446;
        public static final int widget_bookmark_item = 2131427447;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_arrival = 2131492864;
        public static final int menu_route = 2131492865;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_banner_id = 2131689499;
        public static final int app_name = 2131689501;
        public static final int bus_tab_text_1 = 2131689504;
        public static final int bus_tab_text_2 = 2131689505;
        public static final int main_tab_text_1 = 2131689540;
        public static final int main_tab_text_2 = 2131689541;
        public static final int main_tab_text_3 = 2131689542;
        public static final int widget_name = 2131689608;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Bus = 2131755413;
        public static final int Theme_Bus_AppBarOverlay = 2131755414;
        public static final int Theme_Bus_NoActionBar = 2131755415;
        public static final int Theme_Bus_PopupOverlay = 2131755416;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int bus_widget_info = 2131886081;
        public static final int data_extraction_rules = 2131886082;

        private xml() {
        }
    }

    private R() {
    }
}
