package com.bellanix.medi2home;

/*
 * THIS IS AN AUTO-GENERATED FILE!
 *  DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class anim {
    public static int recycler_view_animation = 0x7f010027;

    public static int recycler_view_item_animation = 0x7f010028;

    public static int view_pager_animation = 0x7f010029;

    public static int zoom_animation = 0x7f01002a;

    private anim() {}
  }

  public static final class array {
    public static int DialingCountryCode = 0x7f030000;

    private array() {}
  }

  public static final class color {
    public static int black = 0x7f060021;

    public static int blue = 0x7f060022;

    public static int dark_gray = 0x7f06003f;

    public static int dark_green = 0x7f060040;

    public static int gray = 0x7f06006f;

    public static int green = 0x7f060070;

    public static int green_transparent = 0x7f060071;

    public static int light_gray = 0x7f060075;

    public static int purple = 0x7f060292;

    public static int red = 0x7f060294;

    public static int red_transparent = 0x7f060295;

    public static int white = 0x7f0602a7;

    public static int yellow = 0x7f0602a8;

    public static int yellow_transparent = 0x7f0602a9;

    private color() {}
  }

  public static final class dimen {
    public static int _100dp = 0x7f070000;

    public static int _10dp = 0x7f070001;

    public static int _10sp = 0x7f070002;

    public static int _12dp = 0x7f070003;

    public static int _130dp = 0x7f070004;

    public static int _14sp = 0x7f070005;

    public static int _15dp = 0x7f070006;

    public static int _16sp = 0x7f070007;

    public static int _17dp = 0x7f070008;

    public static int _18sp = 0x7f070009;

    public static int _1dp = 0x7f07000a;

    public static int _200dp = 0x7f07000b;

    public static int _20dp = 0x7f07000c;

    public static int _220dp = 0x7f07000d;

    public static int _22sp = 0x7f07000e;

    public static int _250dp = 0x7f07000f;

    public static int _25dp = 0x7f070010;

    public static int _2dp = 0x7f070011;

    public static int _30sp = 0x7f070012;

    public static int _35dp = 0x7f070013;

    public static int _50dp = 0x7f070014;

    public static int _5dp = 0x7f070015;

    public static int _60dp = 0x7f070016;

    public static int _80dp = 0x7f070017;

    public static int _8dp = 0x7f070018;

    public static int _8sp = 0x7f070019;

    public static int activity_horizontal_margin = 0x7f07006c;

    public static int activity_vertical_margin = 0x7f07006d;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_attach_degree = 0x7f08005b;

    public static int bg_background_service = 0x7f08005c;

    public static int bg_button = 0x7f08005d;

    public static int bg_button_outline = 0x7f08005e;

    public static int bg_chat_edittext = 0x7f08005f;

    public static int bg_chat_message_left = 0x7f080060;

    public static int bg_chat_message_right = 0x7f080061;

    public static int bg_dangerous_button = 0x7f080062;

    public static int bg_dangerous_circle = 0x7f080063;

    public static int bg_dialog = 0x7f080064;

    public static int bg_edit_text = 0x7f080065;

    public static int bg_mice = 0x7f080066;

    public static int bg_number_messages = 0x7f080067;

    public static int bg_reservation_status_bending = 0x7f080068;

    public static int bg_reservation_status_ongoing = 0x7f080069;

    public static int bg_suggestion = 0x7f08006a;

    public static int bg_user_not_selected = 0x7f08006b;

    public static int bg_user_select_dialog = 0x7f08006c;

    public static int bg_user_selected = 0x7f08006d;

    public static int caution = 0x7f080076;

    public static int group_12615 = 0x7f080091;

    public static int ic_about = 0x7f080092;

    public static int ic_arrow = 0x7f080093;

    public static int ic_arrow_white = 0x7f080094;

    public static int ic_baby = 0x7f080095;

    public static int ic_bell = 0x7f080096;

    public static int ic_blood = 0x7f080097;

    public static int ic_calendar = 0x7f080098;

    public static int ic_camera = 0x7f080099;

    public static int ic_caution = 0x7f08009a;

    public static int ic_chat = 0x7f08009b;

    public static int ic_circle_not_selected = 0x7f08009c;

    public static int ic_circle_selected = 0x7f08009d;

    public static int ic_client = 0x7f08009e;

    public static int ic_close = 0x7f0800a0;

    public static int ic_cm = 0x7f0800a1;

    public static int ic_dashboard = 0x7f0800a2;

    public static int ic_data = 0x7f0800a3;

    public static int ic_delete = 0x7f0800a4;

    public static int ic_doctor = 0x7f0800a5;

    public static int ic_edit_image = 0x7f0800a6;

    public static int ic_education = 0x7f0800a7;

    public static int ic_eductation = 0x7f0800a8;

    public static int ic_folder = 0x7f0800a9;

    public static int ic_health = 0x7f0800aa;

    public static int ic_home = 0x7f0800ab;

    public static int ic_invite = 0x7f0800ac;

    public static int ic_job = 0x7f0800ad;

    public static int ic_keyboard_arrow = 0x7f0800ae;

    public static int ic_kg = 0x7f0800b0;

    public static int ic_language = 0x7f0800b1;

    public static int ic_launcher = 0x7f0800b2;

    public static int ic_location = 0x7f0800b3;

    public static int ic_lock = 0x7f0800b4;

    public static int ic_logo = 0x7f0800b5;

    public static int ic_logout = 0x7f0800b6;

    public static int ic_mail = 0x7f0800ba;

    public static int ic_marker = 0x7f0800bb;

    public static int ic_medical_equipment = 0x7f0800bc;

    public static int ic_medical_star = 0x7f0800bd;

    public static int ic_menu = 0x7f0800be;

    public static int ic_mice = 0x7f0800bf;

    public static int ic_my_location = 0x7f0800c4;

    public static int ic_notifications = 0x7f0800c5;

    public static int ic_nurse = 0x7f0800c6;

    public static int ic_nutrition = 0x7f0800c7;

    public static int ic_orders = 0x7f0800c8;

    public static int ic_pharmacies = 0x7f0800cc;

    public static int ic_phone = 0x7f0800cd;

    public static int ic_phone_android = 0x7f0800ce;

    public static int ic_photo = 0x7f0800cf;

    public static int ic_physical = 0x7f0800d0;

    public static int ic_point = 0x7f0800d1;

    public static int ic_policy = 0x7f0800d2;

    public static int ic_profile = 0x7f0800d3;

    public static int ic_rate = 0x7f0800d4;

    public static int ic_red_aleart = 0x7f0800d5;

    public static int ic_register_top = 0x7f0800d6;

    public static int ic_remove = 0x7f0800d7;

    public static int ic_search = 0x7f0800d8;

    public static int ic_send = 0x7f0800d9;

    public static int ic_serve_family = 0x7f0800da;

    public static int ic_service = 0x7f0800db;

    public static int ic_service_provider = 0x7f0800dc;

    public static int ic_settings = 0x7f0800dd;

    public static int ic_star = 0x7f0800de;

    public static int ic_status = 0x7f0800df;

    public static int ic_step_two_register_top = 0x7f0800e0;

    public static int ic_success = 0x7f0800e1;

    public static int ic_suggestion = 0x7f0800e2;

    public static int ic_take_photo = 0x7f0800e3;

    public static int ic_terms = 0x7f0800e4;

    public static int ic_university = 0x7f0800e5;

    public static int ic_user = 0x7f0800e6;

    public static int ic_x_ray = 0x7f0800e7;

    public static int opacity = 0x7f080124;

    public static int slider_indicator = 0x7f080129;

    public static int transparent = 0x7f08012f;

    private drawable() {}
  }

  public static final class id {
    public static int about = 0x7f0a000e;

    public static int about_image = 0x7f0a000f;

    public static int about_text = 0x7f0a0010;

    public static int academic = 0x7f0a0011;

    public static int academic_text = 0x7f0a0012;

    public static int accept = 0x7f0a0014;

    public static int account = 0x7f0a0036;

    public static int account_image = 0x7f0a0037;

    public static int account_text = 0x7f0a0038;

    public static int adView = 0x7f0a0050;

    public static int address = 0x7f0a0052;

    public static int age_text = 0x7f0a0055;

    public static int apartment_owner_name = 0x7f0a0062;

    public static int apartment_owner_name_text = 0x7f0a0063;

    public static int appCompatImageView = 0x7f0a0064;

    public static int appCompatImageView2 = 0x7f0a0065;

    public static int appCompatTextView3 = 0x7f0a0066;

    public static int appCompatTextView6 = 0x7f0a0067;

    public static int app_bar_main = 0x7f0a0068;

    public static int applications = 0x7f0a0069;

    public static int arabic = 0x7f0a006a;

    public static int attach_degree_text = 0x7f0a006e;

    public static int attachment = 0x7f0a006f;

    public static int available = 0x7f0a0074;

    public static int avi = 0x7f0a0075;

    public static int back = 0x7f0a0076;

    public static int back_to_home = 0x7f0a0077;

    public static int background = 0x7f0a0078;

    public static int balance = 0x7f0a0079;

    public static int bar = 0x7f0a007a;

    public static int bg_suggestion = 0x7f0a0080;

    public static int birth = 0x7f0a0081;

    public static int blood_group = 0x7f0a0083;

    public static int bottom_settings = 0x7f0a0085;

    public static int building_name = 0x7f0a0090;

    public static int building_name_text = 0x7f0a0091;

    public static int cancel = 0x7f0a0095;

    public static int cardView = 0x7f0a0098;

    public static int cardView2 = 0x7f0a0099;

    public static int cardView3 = 0x7f0a009a;

    public static int certificate = 0x7f0a00a1;

    public static int certificate_card = 0x7f0a00a2;

    public static int change = 0x7f0a00a6;

    public static int change_password = 0x7f0a00a7;

    public static int chat = 0x7f0a00a8;

    public static int chats = 0x7f0a00a9;

    public static int client = 0x7f0a00b4;

    public static int close = 0x7f0a00b8;

    public static int condition = 0x7f0a00bd;

    public static int confirm = 0x7f0a00be;

    public static int confirm_password = 0x7f0a00c0;

    public static int confirm_password_text = 0x7f0a00c1;

    public static int constraintLayout = 0x7f0a00c3;

    public static int constraintLayout2 = 0x7f0a00c4;

    public static int container = 0x7f0a00c5;

    public static int cover = 0x7f0a00cd;

    public static int data = 0x7f0a00d4;

    public static int data_image = 0x7f0a00d5;

    public static int data_layout = 0x7f0a00d6;

    public static int data_text = 0x7f0a00d7;

    public static int data_view = 0x7f0a00d8;

    public static int date = 0x7f0a00d9;

    public static int delete_account = 0x7f0a00df;

    public static int delete_image = 0x7f0a00e0;

    public static int description = 0x7f0a00e3;

    public static int details = 0x7f0a00e9;

    public static int drawer_layout = 0x7f0a00fa;

    public static int edit = 0x7f0a0102;

    public static int education = 0x7f0a0106;

    public static int education_image = 0x7f0a0107;

    public static int education_text = 0x7f0a0108;

    public static int education_view = 0x7f0a0109;

    public static int email = 0x7f0a010b;

    public static int email_text = 0x7f0a010c;

    public static int english = 0x7f0a0110;

    public static int exchange = 0x7f0a0113;

    public static int finish = 0x7f0a011c;

    public static int fl_top = 0x7f0a0123;

    public static int floor_number = 0x7f0a0126;

    public static int floor_number_text = 0x7f0a0127;

    public static int forget_password = 0x7f0a012a;

    public static int fragment_container = 0x7f0a012b;

    public static int frameLayout = 0x7f0a012d;

    public static int france = 0x7f0a012e;

    public static int from_date = 0x7f0a012f;

    public static int full_name = 0x7f0a0131;

    public static int full_name_text = 0x7f0a0132;

    public static int gender = 0x7f0a0134;

    public static int gender_row = 0x7f0a0135;

    public static int health_problem = 0x7f0a0141;

    public static int health_status = 0x7f0a0142;

    public static int health_status_image = 0x7f0a0143;

    public static int health_status_text = 0x7f0a0144;

    public static int history_title = 0x7f0a0146;

    public static int home_navigation = 0x7f0a0149;

    public static int icon = 0x7f0a014d;

    public static int image = 0x7f0a0153;

    public static int image1 = 0x7f0a0154;

    public static int image1_layout = 0x7f0a0155;

    public static int image2 = 0x7f0a0156;

    public static int image2_layout = 0x7f0a0157;

    public static int image_layout = 0x7f0a0158;

    public static int included = 0x7f0a015a;

    public static int invite = 0x7f0a015d;

    public static int invite_image = 0x7f0a015e;

    public static int invite_text = 0x7f0a015f;

    public static int iv_image = 0x7f0a0163;

    public static int job_affiliation_number = 0x7f0a0164;

    public static int job_affiliation_number_text = 0x7f0a0165;

    public static int job_title = 0x7f0a0166;

    public static int language = 0x7f0a016a;

    public static int language_image = 0x7f0a016b;

    public static int language_text = 0x7f0a016c;

    public static int last_massage = 0x7f0a016d;

    public static int line = 0x7f0a0174;

    public static int linear = 0x7f0a0177;

    public static int linearLayout = 0x7f0a0178;

    public static int linearLayoutCompat = 0x7f0a0179;

    public static int location = 0x7f0a017e;

    public static int location_text = 0x7f0a017f;

    public static int login = 0x7f0a0180;

    public static int login_title = 0x7f0a0181;

    public static int logo = 0x7f0a0182;

    public static int logout = 0x7f0a0183;

    public static int logout_image = 0x7f0a0184;

    public static int logout_text = 0x7f0a0185;

    public static int main_title = 0x7f0a0187;

    public static int map = 0x7f0a0188;

    public static int message = 0x7f0a01cf;

    public static int messages = 0x7f0a01d0;

    public static int missing_message_number = 0x7f0a01d3;

    public static int my_location = 0x7f0a01f3;

    public static int my_pager = 0x7f0a01f4;

    public static int my_tab_layout = 0x7f0a01f5;

    public static int name = 0x7f0a01f6;

    public static int nav_bottom_view = 0x7f0a01f7;

    public static int nav_host_fragment_activity_main = 0x7f0a01f9;

    public static int nav_view = 0x7f0a01fb;

    public static int navigation_chat = 0x7f0a0202;

    public static int navigation_home = 0x7f0a0204;

    public static int navigation_notifications = 0x7f0a0205;

    public static int navigation_orders = 0x7f0a0206;

    public static int navigation_settings = 0x7f0a0207;

    public static int nested = 0x7f0a0208;

    public static int nestedScrollView = 0x7f0a0209;

    public static int new_orders = 0x7f0a020d;

    public static int new_orders_title = 0x7f0a020e;

    public static int next = 0x7f0a020f;

    public static int notifications = 0x7f0a0219;

    public static int number = 0x7f0a021a;

    public static int number_text = 0x7f0a021b;

    public static int nurse_text = 0x7f0a021c;

    public static int old_password = 0x7f0a021e;

    public static int old_password_text = 0x7f0a021f;

    public static int operations = 0x7f0a0222;

    public static int order = 0x7f0a0223;

    public static int order_text = 0x7f0a0224;

    public static int pagination = 0x7f0a0229;

    public static int password = 0x7f0a022f;

    public static int password_text = 0x7f0a0230;

    public static int phone = 0x7f0a0236;

    public static int phone_number = 0x7f0a0237;

    public static int phone_number_text = 0x7f0a0238;

    public static int photo = 0x7f0a0239;

    public static int point_text = 0x7f0a0243;

    public static int points = 0x7f0a0244;

    public static int policy = 0x7f0a0245;

    public static int policy_image = 0x7f0a0246;

    public static int policy_text = 0x7f0a0247;

    public static int price = 0x7f0a024a;

    public static int progress = 0x7f0a024b;

    public static int rate = 0x7f0a0250;

    public static int rate_image = 0x7f0a0251;

    public static int rate_now = 0x7f0a0252;

    public static int rate_text = 0x7f0a0253;

    public static int reason = 0x7f0a0255;

    public static int reasons = 0x7f0a0256;

    public static int record_voice_or_send = 0x7f0a0257;

    public static int recycle_view = 0x7f0a0259;

    public static int refresh = 0x7f0a025a;

    public static int remove = 0x7f0a025b;

    public static int resend = 0x7f0a025c;

    public static int resend_layout = 0x7f0a025d;

    public static int reservation_title = 0x7f0a025e;

    public static int restore = 0x7f0a0260;

    public static int save = 0x7f0a026c;

    public static int scrollView = 0x7f0a0275;

    public static int search = 0x7f0a0277;

    public static int search_button = 0x7f0a027a;

    public static int search_input = 0x7f0a027e;

    public static int select = 0x7f0a0283;

    public static int select_image_album = 0x7f0a0285;

    public static int select_image_camera = 0x7f0a0286;

    public static int select_layout = 0x7f0a0287;

    public static int send = 0x7f0a028a;

    public static int service = 0x7f0a028b;

    public static int service_image = 0x7f0a028c;

    public static int service_provider = 0x7f0a028d;

    public static int shimmer = 0x7f0a0290;

    public static int show = 0x7f0a0292;

    public static int show_text = 0x7f0a0296;

    public static int sign_up = 0x7f0a0297;

    public static int specialization = 0x7f0a02a5;

    public static int specialization_text = 0x7f0a02a6;

    public static int specialization_title = 0x7f0a02a7;

    public static int spinner = 0x7f0a02a8;

    public static int squareField = 0x7f0a02af;

    public static int status = 0x7f0a02ba;

    public static int status_image = 0x7f0a02bc;

    public static int status_text = 0x7f0a02bd;

    public static int status_view = 0x7f0a02be;

    public static int street = 0x7f0a02c0;

    public static int street_text = 0x7f0a02c1;

    public static int suggestion = 0x7f0a02c5;

    public static int suggestion_image = 0x7f0a02c6;

    public static int suggestion_text = 0x7f0a02c7;

    public static int take_photo = 0x7f0a02d7;

    public static int take_photo_second = 0x7f0a02d8;

    public static int tallness = 0x7f0a02d9;

    public static int task = 0x7f0a02da;

    public static int task_title = 0x7f0a02db;

    public static int terms = 0x7f0a02dc;

    public static int terms_image = 0x7f0a02dd;

    public static int terms_text = 0x7f0a02de;

    public static int text = 0x7f0a02e4;

    public static int text_notifications = 0x7f0a02ee;

    public static int time = 0x7f0a02f5;

    public static int timer = 0x7f0a02f6;

    public static int title = 0x7f0a02f7;

    public static int title_two = 0x7f0a02fa;

    public static int to_date = 0x7f0a02fb;

    public static int toolbar = 0x7f0a02fd;

    public static int top_bar = 0x7f0a0300;

    public static int track = 0x7f0a0303;

    public static int university = 0x7f0a030e;

    public static int university_text = 0x7f0a030f;

    public static int verify = 0x7f0a0314;

    public static int view = 0x7f0a0316;

    public static int wait = 0x7f0a031f;

    public static int webview = 0x7f0a0320;

    public static int weight = 0x7f0a0321;

    public static int work = 0x7f0a0327;

    private id() {}
  }

  public static final class layout {
    public static int activity_account = 0x7f0d001c;

    public static int activity_change_password = 0x7f0d001d;

    public static int activity_chat = 0x7f0d001e;

    public static int activity_check_phone = 0x7f0d001f;

    public static int activity_education = 0x7f0d0020;

    public static int activity_forget_password = 0x7f0d0021;

    public static int activity_location = 0x7f0d0022;

    public static int activity_login = 0x7f0d0023;

    public static int activity_main = 0x7f0d0024;

    public static int activity_order = 0x7f0d0025;

    public static int activity_otp = 0x7f0d0026;

    public static int activity_profile = 0x7f0d0027;

    public static int activity_register = 0x7f0d0028;

    public static int activity_service = 0x7f0d0029;

    public static int activity_settings = 0x7f0d002a;

    public static int activity_splash = 0x7f0d002b;

    public static int activity_step_two_register = 0x7f0d002c;

    public static int activity_sub_service = 0x7f0d002d;

    public static int activity_tracking = 0x7f0d002e;

    public static int app_bar_main = 0x7f0d0032;

    public static int content_main = 0x7f0d0035;

    public static int dialog_delete_reasons = 0x7f0d0046;

    public static int dialog_language = 0x7f0d0047;

    public static int dialog_rate = 0x7f0d0048;

    public static int dialog_restore_account = 0x7f0d0049;

    public static int dialog_select_image = 0x7f0d004a;

    public static int dialog_select_user_type = 0x7f0d004b;

    public static int dialog_success = 0x7f0d004c;

    public static int fragment_application = 0x7f0d004d;

    public static int fragment_chats = 0x7f0d004e;

    public static int fragment_client = 0x7f0d004f;

    public static int fragment_financial = 0x7f0d0050;

    public static int fragment_health_status = 0x7f0d0051;

    public static int fragment_home = 0x7f0d0052;

    public static int fragment_image = 0x7f0d0053;

    public static int fragment_my_services = 0x7f0d0054;

    public static int fragment_notifications = 0x7f0d0055;

    public static int fragment_order = 0x7f0d0056;

    public static int fragment_point = 0x7f0d0057;

    public static int fragment_search = 0x7f0d0058;

    public static int fragment_service_provider = 0x7f0d0059;

    public static int fragment_settings = 0x7f0d005a;

    public static int fragment_suggestion = 0x7f0d005b;

    public static int fragment_terms = 0x7f0d005c;

    public static int fragment_wait = 0x7f0d005d;

    public static int item_application = 0x7f0d005e;

    public static int item_chat = 0x7f0d005f;

    public static int item_chat_message_left = 0x7f0d0060;

    public static int item_chat_message_right = 0x7f0d0061;

    public static int item_financial = 0x7f0d0062;

    public static int item_image_slider = 0x7f0d0063;

    public static int item_my_service = 0x7f0d0064;

    public static int item_notification = 0x7f0d0065;

    public static int item_photo = 0x7f0d0066;

    public static int item_reason = 0x7f0d0067;

    public static int item_service = 0x7f0d0068;

    public static int item_spinner = 0x7f0d0069;

    public static int item_task = 0x7f0d006a;

    public static int item_work = 0x7f0d006b;

    public static int nav_header_main = 0x7f0d00b5;

    public static int pagination = 0x7f0d00c5;

    private layout() {}
  }

  public static final class menu {
    public static int activity_main_drawer = 0x7f0e0000;

    public static int bottom_nav_menu = 0x7f0e0001;

    private menu() {}
  }

  public static final class navigation {
    public static int home_navigation = 0x7f0f0000;

    private navigation() {}
  }

  public static final class raw {
    public static int google_map_style = 0x7f110016;

    private raw() {}
  }

  public static final class string {
    public static int Collect_more = 0x7f120000;

    public static int English = 0x7f120001;

    public static int a_minus = 0x7f120002;

    public static int a_plus = 0x7f120003;

    public static int ab_minus = 0x7f120004;

    public static int ab_plus = 0x7f120005;

    public static int about_app = 0x7f120021;

    public static int about_me = 0x7f120022;

    public static int about_us = 0x7f120023;

    public static int academic = 0x7f120024;

    public static int academic_level = 0x7f120025;

    public static int accept = 0x7f120026;

    public static int active = 0x7f120027;

    public static int address = 0x7f120028;

    public static int age = 0x7f120029;

    public static int album = 0x7f12002a;

    public static int apartment_owner_name = 0x7f12002e;

    public static int app_name = 0x7f12002f;

    public static int applied = 0x7f120031;

    public static int arabic = 0x7f120032;

    public static int attach_degree = 0x7f120033;

    public static int attachment = 0x7f120034;

    public static int auto_location_fail = 0x7f120035;

    public static int available = 0x7f120036;

    public static int b_minus = 0x7f120037;

    public static int b_plus = 0x7f120038;

    public static int back_home = 0x7f120039;

    public static int banner_main = 0x7f12003a;

    public static int banner_order = 0x7f12003b;

    public static int birth = 0x7f12003c;

    public static int blood_group = 0x7f12003d;

    public static int building_name = 0x7f120040;

    public static int camera = 0x7f120041;

    public static int cancel = 0x7f120042;

    public static int cancel_offer_message = 0x7f120043;

    public static int change_password = 0x7f120044;

    public static int check_phone_text = 0x7f120048;

    public static int choose_service = 0x7f12004a;

    public static int choose_user_type = 0x7f12004b;

    public static int client = 0x7f12004d;

    public static int cm = 0x7f12004e;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12004f;

    public static int condition = 0x7f120062;

    public static int confirm = 0x7f120063;

    public static int confirm_password = 0x7f120064;

    public static int contact_support = 0x7f120065;

    public static int contact_us = 0x7f120066;

    public static int continue_text = 0x7f120067;

    public static int cover_letter = 0x7f120069;

    public static int create_order = 0x7f12006a;

    public static int date = 0x7f12006b;

    public static int default_web_client_id = 0x7f12006c;

    public static int delete_account = 0x7f12006d;

    public static int delete_account_reasons = 0x7f12006e;

    public static int details = 0x7f12006f;

    public static int done = 0x7f120070;

    public static int edit = 0x7f120071;

    public static int educational_qualification = 0x7f120072;

    public static int email = 0x7f120073;

    public static int error = 0x7f120074;

    public static int error_in_input = 0x7f120076;

    public static int error_in_process_the_photo = 0x7f120077;

    public static int exchange = 0x7f120078;

    public static int female = 0x7f120080;

    public static int field_length = 0x7f120081;

    public static int field_required = 0x7f120082;

    public static int financial_data = 0x7f120083;

    public static int finish = 0x7f120084;

    public static int finish_Order_success = 0x7f120085;

    public static int finish_register = 0x7f120086;

    public static int firebase_database_url = 0x7f120087;

    public static int floor_number = 0x7f120088;

    public static int forget_password = 0x7f120089;

    public static int forget_password_question = 0x7f12008a;

    public static int forget_password_text = 0x7f12008b;

    public static int france = 0x7f12008c;

    public static int full_name = 0x7f12008d;

    public static int gcm_defaultSenderId = 0x7f12008e;

    public static int gender = 0x7f12008f;

    public static int give_location_permission = 0x7f120090;

    public static int google_ad_key = 0x7f120091;

    public static int google_api_key = 0x7f120092;

    public static int google_app_id = 0x7f120093;

    public static int google_crash_reporting_api_key = 0x7f120094;

    public static int google_maps_key = 0x7f120095;

    public static int google_storage_bucket = 0x7f120096;

    public static int health_problem = 0x7f120097;

    public static int health_status = 0x7f120098;

    public static int hide = 0x7f120099;

    public static int history = 0x7f12009b;

    public static int image_required = 0x7f12009d;

    public static int interstitial_ads = 0x7f12009e;

    public static int invite_friend = 0x7f12009f;

    public static int job_affiliation_number = 0x7f1200a1;

    public static int kg = 0x7f1200a2;

    public static int lbp = 0x7f1200a4;

    public static int loading = 0x7f1200a5;

    public static int location = 0x7f1200a6;

    public static int location_permission_denial = 0x7f1200a7;

    public static int location_permission_needed = 0x7f1200a8;

    public static int location_services_confirm = 0x7f1200a9;

    public static int location_services_denial = 0x7f1200aa;

    public static int location_services_needed = 0x7f1200ab;

    public static int location_services_on = 0x7f1200ac;

    public static int login = 0x7f1200ad;

    public static int logout = 0x7f1200ae;

    public static int logout_text = 0x7f1200af;

    public static int make_offer = 0x7f1200bf;

    public static int make_order_success = 0x7f1200c0;

    public static int male = 0x7f1200c1;

    public static int message_restore_account = 0x7f1200fe;

    public static int more = 0x7f1200ff;

    public static int my_account = 0x7f120124;

    public static int my_account_text = 0x7f120125;

    public static int my_available_text = 0x7f120126;

    public static int my_data = 0x7f120127;

    public static int my_data_text = 0x7f120128;

    public static int my_health_status = 0x7f120129;

    public static int my_health_status_text = 0x7f12012a;

    public static int my_invite = 0x7f12012b;

    public static int my_languages = 0x7f12012c;

    public static int my_languages_text = 0x7f12012d;

    public static int my_point = 0x7f12012e;

    public static int my_point_text = 0x7f12012f;

    public static int my_reservation = 0x7f120130;

    public static int my_service = 0x7f120131;

    public static int my_service_text = 0x7f120132;

    public static int my_task = 0x7f120133;

    public static int name_or_floor = 0x7f120134;

    public static int navigation_drawer_close = 0x7f120137;

    public static int navigation_drawer_open = 0x7f120138;

    public static int new_orders = 0x7f120139;

    public static int new_password = 0x7f12013a;

    public static int next = 0x7f12013b;

    public static int no = 0x7f12013c;

    public static int no_account = 0x7f12013d;

    public static int no_code_send = 0x7f12013e;

    public static int no_connection = 0x7f12013f;

    public static int normal = 0x7f120140;

    public static int not_enable = 0x7f120141;

    public static int number = 0x7f120142;

    public static int o_minus = 0x7f120143;

    public static int o_plus = 0x7f120144;

    public static int offer = 0x7f120145;

    public static int ok = 0x7f12014d;

    public static int old_password = 0x7f12014e;

    public static int oops = 0x7f12014f;

    public static int open_app_key = 0x7f120150;

    public static int operations = 0x7f120151;

    public static int operations_hint = 0x7f120152;

    public static int optional = 0x7f120153;

    public static int order_number = 0x7f120154;

    public static int password = 0x7f120155;

    public static int password_confirm = 0x7f120156;

    public static int phone_number = 0x7f12015c;

    public static int points = 0x7f12015f;

    public static int policy = 0x7f120160;

    public static int price = 0x7f120161;

    public static int project_id = 0x7f120162;

    public static int rate = 0x7f120163;

    public static int rate_ = 0x7f120164;

    public static int rate_us = 0x7f120165;

    public static int remember_me = 0x7f120166;

    public static int remove = 0x7f120167;

    public static int resend_code = 0x7f120168;

    public static int restore = 0x7f120169;

    public static int restore_send_successfully = 0x7f12016a;

    public static int save = 0x7f120172;

    public static int search = 0x7f120173;

    public static int select_image_from = 0x7f120175;

    public static int select_location = 0x7f120176;

    public static int select_reason = 0x7f120177;

    public static int send = 0x7f120178;

    public static int send_code_to_verify_phone = 0x7f120179;

    public static int send_email = 0x7f12017a;

    public static int send_message = 0x7f12017b;

    public static int send_success = 0x7f12017c;

    public static int serve_my_family = 0x7f12017d;

    public static int service = 0x7f12017e;

    public static int service_description = 0x7f12017f;

    public static int service_provider = 0x7f120180;

    public static int show = 0x7f120181;

    public static int sign_up = 0x7f120182;

    public static int specialization = 0x7f120183;

    public static int street = 0x7f120185;

    public static int subscribe = 0x7f120186;

    public static int subscribe_end = 0x7f120187;

    public static int subscribe_in_app = 0x7f120188;

    public static int suggestion = 0x7f120189;

    public static int tallness = 0x7f12018a;

    public static int term_and_conditions = 0x7f12018b;

    public static int term_and_policy = 0x7f12018c;

    public static int text = 0x7f12018d;

    public static int time = 0x7f12018e;

    public static int title_chat = 0x7f12018f;

    public static int title_home = 0x7f120190;

    public static int title_login = 0x7f120191;

    public static int title_notifications = 0x7f120192;

    public static int title_order = 0x7f120193;

    public static int title_settings = 0x7f120194;

    public static int track = 0x7f120195;

    public static int tracking = 0x7f120196;

    public static int turn_on_location_services = 0x7f120197;

    public static int un_match_pattern = 0x7f120198;

    public static int university = 0x7f120199;

    public static int update = 0x7f12019a;

    public static int update_offer = 0x7f12019b;

    public static int upload_photo = 0x7f12019c;

    public static int usage_policy = 0x7f12019d;

    public static int use_my_location = 0x7f12019e;

    public static int verify = 0x7f12019f;

    public static int verify_phone = 0x7f1201a0;

    public static int verify_phone_text = 0x7f1201a1;

    public static int wait_location = 0x7f1201a2;

    public static int warning = 0x7f1201a3;

    public static int weight = 0x7f1201a4;

    public static int whatsApp = 0x7f1201a5;

    public static int work_history = 0x7f1201a6;

    public static int worth = 0x7f1201a7;

    public static int write_details = 0x7f1201a8;

    public static int write_reason = 0x7f1201a9;

    public static int yes_account = 0x7f1201aa;

    private string() {}
  }

  public static final class style {
    public static int AppBottomSheetDialogTheme = 0x7f130008;

    public static int AppModalStyle = 0x7f130009;

    public static int BigBlackTextView = 0x7f13010f;

    public static int BlackTextView = 0x7f130110;

    public static int NormalButton = 0x7f130136;

    public static int NormalButtonOutline = 0x7f130137;

    public static int NormalEditText = 0x7f130138;

    public static int NormalSpinner = 0x7f130139;

    public static int NormalTextView = 0x7f13013a;

    public static int RatingBar = 0x7f130149;

    public static int ShapeAppearanceOverlay_MaterialCardView_Cut = 0x7f130183;

    public static int SwitchThemeOverlay = 0x7f13018e;

    public static int Theme_Medi2Home = 0x7f13027e;

    public static int Theme_Medi2Home_NoActionBar = 0x7f13027f;

    public static int dialog = 0x7f130444;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int file_paths = 0x7f140002;

    public static int remote_config_defaults = 0x7f140004;

    private xml() {}
  }
}
