package com.welrario.android.weather;

public final class R {
	
    public static final class string {

		public static final int geo_callout_traffic_incident_title = 0x7f0900a7;
		public static final int geo_callout_traffic_incident_type = 0x7f0900a8;
		public static final int geo_callout_traffic_incident_direction = 0x7f0900a9;

		public static final int geo_callout_time_pattern = 0x7f09015b;
		public static final int geo_callout_time_pattern_h24 = 0x7f09015c;
		public static final int tide_time = 0x7f09015d;
		public static final int tide_height = 0x7f09015e;
		public static final int tide_name = 0x7f09015f;
		public static final int layer_data_display_mode = 0x7f090163;

		public static final int precip = 0x7f0902b3;
		public static final int sunset = 0x7f0902b2;

		public static final int monday_full = 0x7f09005c;
		public static final int tuesday_full = 0x7f09005b;
		public static final int thursday_full = 0x7f090059;
		public static final int saturday_full = 0x7f090057;
		public static final int sunday_full = 0x7f09005d;
	
		public static final int layer_time_display_mode = 0x7f090162;
		public static final int layer_type = 0x7f090160;
		
		////////////////MoonPhase////////////////////
		public static final int moonphase_new = 0x7f090204;
		public static final int moonphase_waxing_crescent = 0x7f090205;
		public static final int moonphase_first_quarter = 0x7f090206;
		public static final int moonphase_waxing_gibbous = 0x7f090207;
		public static final int moonphase_full = 0x7f090208;
		public static final int moonphase_waning_gibbous = 0x7f090209;
		public static final int moonphase_last_quarter = 0x7f09020a;
		public static final int moonphase_waning_crescent = 0x7f09020b;
		public static final int moonphase_unknown = 0x7f09020c;
		
		public static final int gps_location_retrieving_failed = 0x7f090213;
		public static final int location_retrieving_failed = 0x7f090214;
		public static final int location_retrieve_failed_text = 0x7f090215;
		public static final int no_location_data = 0x7f090216;
		public static final int no_temp_data = 0x7f090217;	
		
		public static final int station_not_configured_message = 0x7f090218;

		////////////////WeatherAlerts////////////////////
		public static final int wa_A_CF = 0x7f0900bb;
		public static final int wa_A_BZ = 0x7f0900b8;
		public static final int wa_A_RNFL = 0x7f090117;
		public static final int wa_A_LS = 0x7f090107;
		public static final int wa_A_WC = 0x7f090147;
		public static final int wa_A_SM = 0x7f09011f;
		public static final int wa_A_ARCF = 0x7f0900ae;
		public static final int wa_A_SNSQ = 0x7f090125;
		public static final int wa_A_TO = 0x7f090135;
		public static final int wa_A_PUBS = 0x7f090112;
		public static final int wa_H_CONV = 0x7f0900be;
		public static final int wa_M_CONV = 0x7f0900c0;
		public static final int wa_L_CONV = 0x7f0900bf;
		public static final int wa_A_LW = 0x7f09010c;
		public static final int wa_A_LE = 0x7f090102;
		public static final int wa_A_WI = 0x7f09014a;
		public static final int wa_H_WI = 0x7f09014b;
		public static final int wa_M_WI = 0x7f09014d;
		public static final int wa_L_WI = 0x7f09014c;
		public static final int wa_A_FA = 0x7f0900cc;
		public static final int wa_A_FZ = 0x7f0900e0;
		public static final int wa_A_WRWI = 0x7f090151;
		public static final int wa_A_EH = 0x7f0900c7;
		public static final int wa_A_WS = 0x7f090153;
		public static final int wa_A_HZ = 0x7f0900fc;
		
		public static final int wa_A_EC = 0x7f0900c5;
		public static final int wa_A_LSWI = 0x7f09010a;
		public static final int wa_A_SR = 0x7f090129;
		public static final int wa_A_SE = 0x7f09011b;
		public static final int wa_A_AVAL = 0x7f0900b1;
		public static final int wa_A_HF = 0x7f0900e9;
		public static final int wa_A_BS = 0x7f0900b4;
		public static final int wa_A_SN = 0x7f090122;
		public static final int wa_A_UP = 0x7f090143;
		public static final int wa_H_HAIL = 0x7f0900e5;
		public static final int wa_M_HAIL = 0x7f0900e7;
		public static final int wa_L_HAIL = 0x7f0900e6;
		public static final int wa_A_FW = 0x7f0900de;
		public static final int wa_H_SV = 0x7f090130;
		public static final int wa_M_SV = 0x7f090132;
		public static final int wa_L_SV = 0x7f090131;
		public static final int wa_A_FL = 0x7f0900d7;
		public static final int wa_A_SLWX = 0x7f09011e;
		public static final int wa_S_HU = 0x7f0900f4;
		public static final int wa_A_HU = 0x7f0900f5;
		
		public static final int wa_A_ZR = 0x7f090158;
		public static final int wa_A_TR = 0x7f09013b;
		public static final int wa_A_GL = 0x7f0900e3;
		public static final int wa_A_FF = 0x7f0900d2;
		public static final int wa_A_FFRZ = 0x7f0900d4;
		public static final int wa_A_FDRZ = 0x7f0900cf;
		public static final int wa_A_HTHM = 0x7f0900f2;
		public static final int wa_A_TY = 0x7f090141;
		public static final int wa_A_SV = 0x7f09012f;
		public static final int wa_A_FR = 0x7f0900da;
		public static final int wa_A_TS = 0x7f09013d;
		public static final int wa_A_HT = 0x7f0900ef;

		public static final int wa_L_TO = 0x7f090136;
		public static final int wa_M_TO = 0x7f090137;
		public static final int wa_A_HI = 0x7f0900eb;
		public static final int wa_A_SSRG = 0x7f09012b;

		public static final int wa_A_HW = 0x7f0900f7;
		
		public static final int searching = 0x7f090242;
		public static final int server_request_locale = 0x7f09023f;
		public static final int no_current_time_text = 0x7f090282;
		public static final int station_set = 0x7f09001c;
		public static final int settings_speed_unit_mph = 0x7f090023;
		public static final int settings_speed_unit_kph = 0x7f090024;
		public static final int settings_speed_unit_knots = 0x7f090025;
		public static final int settings_distance_unit_km = 0x7f090027;
		public static final int settings_distance_unit_nmi = 0x7f090028;
		public static final int settings_temp_unit_f = 0x7f090021;
		public static final int settings_temp_unit_c = 0x7f090022;
		
		////Pressure
		public static final int settings_pressure_unit_inches = 0x7f09002b;		//Pressure
		public static final int settings_none_layer_selected = 0x7f09002d;		//Layer
		
		///Weather Layers
		public static final int layer_ToolsNone = 0x7f09002e;																
		public static final int layer_ToolsCompass = 0x7f09002f;
		public static final int layer_ToolsRings = 0x7f090030;		
		public static final int layer_MapTypeStandard = 0x7f090031;
		public static final int layer_MapTypeHybrid = 0x7f090032;
		public static final int layer_NEXRAD_A860 = 0x7f090269;
		public static final int layer_AlaskanRadar = 0x7f09026a;
		public static final int layer_SnowCover = 0x7f090268;
		public static final int layer_Temperature = 0x7f090267;		
		public static final int layer_TropicalSatellite = 0x7f090266;	
		public static final int layer_WindSpeed = 0x7f090265;
		public static final int layer_RoadWeather = 0x7f090264;		
		public static final int layer_hdRadarSmoothPaletteA = 0x7f090262;
		public static final int layer_hdVisSatIRBlend = 0x7f090263;
		
		//Weather Alerts
		public static final int status_bar_alerts_critical = 0x7f0901eb;
		public static final int status_bar_alerts_all = 0x7f0901ec;
		
		public static final int settings_screen_title = 0x7f09025c;
		public static final int settings_warning_title = 0x7f09025d;
		public static final int settings_weather_layer_title = 0x7f09025e;
		public static final int settings_weather_layer_summary = 0x7f09025f;
		public static final int settings_map_type = 0x7f090256;
		public static final int settings_map_title = 0x7f090258;
		public static final int settings_temperature_title = 0x7f09025b;
		public static final int settings_speed_title = 0x7f09025a;
		public static final int status_bar_map_title = 0x7f090257;
		
		public static final int menu_option_maps = 0x7f0901f0;
		public static final int menu_option_10day = 0x7f0901f1;
		public static final int menu_option_hourly = 0x7f0901f2;
		public static final int menu_option_alert = 0x7f0901f3;
		public static final int menu_option_video = 0x7f0901f4;
		public static final int menu_option_blog = 0x7f0901f5;
		public static final int menu_option_settings = 0x7f0901f6;
		public static final int menu_option_help = 0x7f0901f7;
		public static final int show_weather_in_sb = 0x7f090227;
		public static final int status_bar_use_led_lights = 0x7f090253;
		public static final int status_bar_use_sounds = 0x7f090254;
		public static final int status_bar_use_vibration = 0x7f090255;
		public static final int sb_notification_sound = 0x7f090229;
		public static final int sb_notification_vibro = 0x7f09022a;
		public static final int sb_notification_alerts_pref_key = 0x7f09022b;
		public static final int sb_notification_alerts_critical = 0x7f09022c;
		public static final int sb_notification_alerts_all = 0x7f09022d;
		public static final int help_screen_header = 0x7f09020d;
		
		public static final int help_screen_header_feedback = 0x7f09020e;
		public static final int help_screen_header_privacy = 0x7f09020f;
		public static final int help_screen_header_termsuse = 0x7f090210;
		public static final int help_screen_header_about = 0x7f090211;
		
		public static final int menu_navigation_header = 0x7f0901fc;
		public static final int menu_option_reports = 0x7f0901f9;
		public static final int menu_option_web_page = 0x7f0901f8;
		
		public static final int menu_option_current = 0x7f0901fa;
		public static final int menu_option_now = 0x7f0901fb;
		
		public static final int help_screen_about_inrix = 0x7f090212;
		
		////Days
		public static final int monday = 0x7f090055;
		public static final int tuesday = 0x7f090054;
		public static final int thursday = 0x7f090052;
		public static final int saturday = 0x7f090050;
		public static final int sunday = 0x7f090056;
		
		
		public static final int getting_current_location_mes = 0x7f09003a;
		public static final int location_search_title = 0x7f090277;
		public static final int locations_title = 0x7f090271;
		public static final int locations_home_icon_tip = 0x7f090272;
		public static final int locations_current_location_item = 0x7f090273;
		public static final int location_enter_alias_for_location = 0x7f090276;
		public static final int location_search_label = 0x7f09027a;

        public static final int pressure_units = 0x7f090169;
        public static final int height_units = 0x7f090168;
        public static final int temperature_units = 0x7f090166;
        public static final int measurement_units = 0x7f09016a;
        public static final int no_active_alerts_positioned_text = 0x7f090288;
        public static final int server_connection_failed_mes = 0x7f090283;
        public static final int no_data_sign = 0x7f090042;
        public static final int miles_sign = 0x7f090046;
        public static final int km_sign = 0x7f090047;
        public static final int knots_sign = 0x7f090045;
        public static final int kph_sign = 0x7f090044;
        public static final int mph_sign = 0x7f090043;
        public static final int settings_speed_unit_kph_key = 0x7f09016f;
        public static final int inches_sign = 0x7f09004b;
        public static final int settings_distance_unit_mi = 0x7f090026;
        public static final int settings_distance_unit_km_key = 0x7f090172;
        public static final int settings_distance_unit_miles_key = 0x7f090171;
        public static final int settings_distance_unit_nmi_key = 0x7f090173;
        public static final int settings_pressure_unit_mb = 0x7f09002c;
        public static final int settings_pressure_unit_mb_key = 0x7f090177;
        public static final int sweeping_radar_grid = 0x7f090164;
        public static final int settings_sweeping_radar_grid_type_none_key = 0x7f09017b;
        public static final int settings_sweeping_radar_grid_type_diagonal_key = 0x7f09017c;
        public static final int settings_sweeping_radar_grid_type_circular_key = 0x7f09017d;
        public static final int settings_location_based_overlay_none = 0x7f090183;
        public static final int settings_location_based_overlay_rings = 0x7f090184;
        public static final int settings_location_based_overlay_compass = 0x7f090185;
        public static final int toggle_btn_layer_display_mode_future = 0x7f090280;
        public static final int survey_location_question_label = 0x7f090295;
        public static final int survey_closing_label = 0x7f09028f;
        public static final int survey_thankyou_closed_label = 0x7f090290;
        public static final int survey_thankyou_closing_label = 0x7f090291;
        public static final int survey_new_question_notification = 0x7f09028c;
        public static final int survey_main_page_answered_label = 0x7f09028e;
        public static final int survey_location_current_button = 0x7f090297;
        public static final int survey_location_select_button = 0x7f090298;
        public static final int survey_location_skip_button = 0x7f090299;
        public static final int survey_nonew_title = 0x7f09029a;
        public static final int survey_results_title = 0x7f09029b;
        public static final int survey_noresults_title = 0x7f09029c;
        public static final int survey_update_failed = 0x7f09029e;
        public static final int survey_obtaining_data = 0x7f09029f;
        public static final int survey_submit_completed = 0x7f0902a0;
        public static final int survey_submit_failed = 0x7f0902a1;
        public static final int survey_answer_submission_msg = 0x7f0902a2;
        public static final int toggle_btn_layer_display_mode_past = 0x7f090281;
        public static final int survey_no_longer_exist_toast_msg = 0x7f0902a5;
        public static final int today_date_pattern_text = 0x7f0902bb;
        public static final int tomorrow_date_pattern_text = 0x7f0902bc;
        public static final int low = 0x7f0902b4;
        public static final int hourly_table_title_hour = 0x7f0902bd;
        public static final int hourly_table_title_conditions = 0x7f0902be;
        public static final int hourly_table_title_precipitation = 0x7f0902bf;
        public static final int hourly_table_title_wind = 0x7f0902c0;
        public static final int hourly_table_title_temperature = 0x7f0902c1;
        public static final int hourly_temp_f_pattern_text = 0x7f0902c2;
        public static final int hourly_temp_c_pattern_text = 0x7f0902c3;

        public static final int hourly_table_title_feels_like = 0x7f0902c5;
        public static final int hourly_precip_chance_pattern_text = 0x7f0902c4;
        public static final int surveys_feature_enabled = 0x7f090230;
        public static final int settings_tab_map = 0x7f09024d;
        public static final int settings_tab_other = 0x7f09024e;
        public static final int version_info = 0x7f0902d7;
        public static final int pref_screen_choose_temp_units = 0x7f0902d5;
        public static final int pref_screen_choose_wind_speed_units = 0x7f0902d6;
        public static final int update_title = 0x7f090285;
        public static final int retrieving_location_from_gps_text = 0x7f0902db;
        public static final int updating_weather_data = 0x7f0902d9;
        public static final int updating_weather_data_please_wait_text = 0x7f0902da;
        public static final int gps_failed_text = 0x7f0902dc;
        public static final int getting_available_videos = 0x7f0902c7;
        public static final int no_available_videos = 0x7f0902c8;
        public static final int video_title = 0x7f0902c6;
        public static final int gps_location_retrieving_started = 0x7f0902d8;
        public static final int location_based_overlay_key = 0x7f090178;
        public static final int rss_getting_available_items = 0x7f0902d1;
        public static final int rss_no_blog_entries_available = 0x7f0902cf;
        public static final int rss_dialog_open_link_in_browser = 0x7f0902ce;
        public static final int loading_video_list = 0x7f0902c9;
        public static final int loading_blog_entries_list = 0x7f0902d0;
        public static final int unsupported_video_type = 0x7f0902cb;
        public static final int inrix_device_id = 0x7f09017a;
        public static final int network_connection_problem_mes = 0x7f090244;
        public static final int terms_of_use_file = 0x7f0901ea;
        public static final int privacy_policy_file = 0x7f0901e8;
        public static final int license_agreement_key = 0x7f090225;
        public static final int last_active_alert_key = 0x7f090236;
        
        public static final int layers_button = 0x7f090246;
        public static final int help_file = 0x7f0901e7;
        public static final int receiving_weather_data_status_mes = 0x7f09003d;
        public static final int updating_geo_overlay_data_status_mes = 0x7f09003e;
        public static final int updating_polls_data_status_mes = 0x7f09003f;
        public static final int overlay_WeatherAlert = 0x7f09026e;
        public static final int overlay_WeatherAlert_None = 0x7f09026f;
        public static final int overlay_WeatherAlert_hint = 0x7f090270;
        public static final int locations_list_delete_location = 0x7f090274;
        public static final int locations_list_rename_location = 0x7f090275;
        public static final int ten_day_month_day_pattern = 0x7f090239;
        public static final int hourly_forecast_date_pattern = 0x7f09023b;
        public static final int ten_day_detailed_date_pattern = 0x7f09023a;
        public static final int ten_days_title = 0x7f0902ad;
        public static final int hourly_forecast_title = 0x7f0902ba;
        public static final int settings_enable_alert_on_map = 0x7f09024b;
        public static final int settings_enable_alert_on_map_desc = 0x7f09024c;
        public static final int status_bar_notification_title = 0x7f090250;
        public static final int settings_new_survey_notifications = 0x7f09028b;
        public static final int ugc_content_category_not_selected = 0x7f09030a;
        public static final int ugc_none_category_name = 0x7f09030b;
        public static final int ugc_selected_file_is_of_wrong_type = 0x7f090307;
        public static final int ugc_category = 0x7f0902f5;
        public static final int ugc_title = 0x7f0902f3;
        public static final int ugc_selected_file_size_is_too_big = 0x7f090306;
        public static final int ugc_selected_media_file_does_not_exists = 0x7f090305;
        public static final int ugc_media_format_unsupported = 0x7f090304;
        public static final int ugc_media_uri_unsupported = 0x7f090303;
        public static final int ugc_external_storage_unavailable_desription = 0x7f090302;
        public static final int ugc_external_storage_unavailable_title = 0x7f090301;
        public static final int ugc_geo_tag_location_resolved = 0x7f090300;
        public static final int ugc_submission_interrupted = 0x7f0902ff;
        public static final int ugc_waiting_response_from_server = 0x7f0902fe;
        public static final int ugc_underlined_terms_of_service = 0x7f0902fd;
        public static final int ugc_select_video_from_gallery = 0x7f0902fc;
        public static final int ugc_select_photo_from_gallery = 0x7f0902fb;
        public static final int ugc_take_new_video = 0x7f0902fa;
        public static final int ugc_take_new_photo = 0x7f0902f9;
        public static final int ugc_email = 0x7f0902f2;
        public static final int ugc_sending = 0x7f0902f8;
        public static final int ugc_i_agree_terms = 0x7f0902f7;
        public static final int ugc_term_of_service = 0x7f0902ec;
        public static final int ugc_description = 0x7f0902f4;
        public static final int ugc_enter_description = 0x7f0902ef;
        public static final int ugc_categories = 0x7f0902f6;
        public static final int ugc_enter_title = 0x7f0902ee;
        public static final int ugc_enter_email = 0x7f0902ed;
        public static final int ugc_submit = 0x7f0902e8;
        public static final int ugc_submit_success = 0x7f0902e9;
        public static final int ugc_submit_fail = 0x7f0902ea;
        public static final int ugc_submit_fail_try_again = 0x7f0902eb;
        public static final int ugc_enter_valid_email = 0x7f0902f0;
        public static final int ugc_must_agree_terms = 0x7f0902f1;
        public static final int ugc_failed_to_load_ugc_categories = 0x7f090309;
        public static final int ugc_unable_to_select_photo_from_galley = 0x7f090220;
        public static final int ugc_unable_to_capture_video = 0x7f090223;
        public static final int ugc_unable_to_capture_photo = 0x7f090222;
        public static final int ugc_unable_to_select_video_from_galley = 0x7f090221;
        public static final int ugc_loading_ugc_categories = 0x7f090308;
        public static final int license_agreement_file = 0x7f0901e9;
        public static final int settings_speed_unit_knots_key = 0x7f090170;
        public static final int settings_speed_unit_mph_key = 0x7f09016e;
        public static final int layer_map_display_mode_undefined = 0x7f090186;
        public static final int ipad_menu_option_submit = 0x7f090261;
        public static final int map_view_type = 0x7f09016b;
        public static final int sweeping_radar_grid_type_none = 0x7f09001e;
        public static final int sweeping_radar_grid_type_circular = 0x7f090020;
        public static final int sweeping_radar_grid_type_diagonal = 0x7f09001f;

        public static final int status_bar_notification_desc = 0x7f090252;
        public static final int rss_screen_title = 0x7f0902cc;

        public static final int settings_screen_unuse_count_key = 0x7f090339;
        public static final int sunrise = 0x7f0902b5;

        public static final int getting_weather_data_mes = 0x7f090284;
        public static final int high_lable = 0x7f0902b7;
        public static final int hourly_forecast_time_pattern = 0x7f0902e4;
        public static final int hourly_forecast_time_pattern_h24 = 0x7f0902e5;
        public static final int location_search_progress_mes = 0x7f090278;
        public static final int map_layer_setting = 0x7f090334;
        public static final int map_legend_toggle_prefs_key = 0x7f090335;
        public static final int map_tile_timestamp_pattern = 0x7f0902e0;
        public static final int map_tile_timestamp_pattern_h24 = 0x7f0902e1;
        public static final int menu_option_survey = 0x7f090260;
        public static final int meter_sign = 0x7f09004a;
        public static final int millibars_sign = 0x7f09004c;
        public static final int nmi_sign = 0x7f090048;
        public static final int notification_alarm_time_key = 0x7f090336;
        public static final int sb_notification_led_lights = 0x7f090228;
        public static final int settings_compass = 0x7f09024a;
        public static final int settings_height_unit_feet = 0x7f090029;
        public static final int settings_height_unit_feet_key = 0x7f090174;
        public static final int settings_height_unit_meter = 0x7f09002a;
        public static final int settings_height_unit_meter_key = 0x7f090175;
        public static final int settings_map_layers = 0x7f090249;
        public static final int settings_map_type_hybrid_key = 0x7f09017e;
        public static final int settings_map_type_none_key = 0x7f090182;
        public static final int settings_map_type_normal_key = 0x7f09017f;
        public static final int settings_map_type_satellite_key = 0x7f090180;
        public static final int settings_map_type_terrain_key = 0x7f090181;
        public static final int settings_overlays = 0x7f090247;
        public static final int settings_pressure_unit_inches_key = 0x7f090176;
        public static final int settings_show_alerts = 0x7f090259;
        public static final int settings_temp_unit_c_key = 0x7f09016d;
        public static final int settings_temp_unit_f_key = 0x7f09016c;
        public static final int settings_tip_message = 0x7f09024f;
        public static final int settings_units = 0x7f090248;
        public static final int show_compass = 0x7f090332;
        public static final int show_layer_warning_prefix = 0x7f090333;
        public static final int show_survey_notification = 0x7f09022f;
        public static final int status_bar_notification = 0x7f090251;
        public static final int survey_continue_button = 0x7f090292;
        public static final int survey_details_close_date_label_date_ptrn = 0x7f0902e7;
        public static final int survey_info_key = 0x7f09033d;
        public static final int survey_location_explanation_label = 0x7f090296;
        public static final int survey_main_page_unanswered_label = 0x7f09028d;
        public static final int survey_resubmit_button = 0x7f090294;
        public static final int survey_submit_button = 0x7f090293;
        public static final int sweeping_radar_grid_settings = 0x7f09001d;
        public static final int tab_params_max_link_depth_key = 0x7f090338;
        public static final int tab_params_url_key = 0x7f090337;
        public static final int ten_day_detailed_time_pattern = 0x7f0902e2;
        public static final int ten_day_detailed_time_pattern_h24 = 0x7f0902e3;
        public static final int ten_day_details_unuse_count_key = 0x7f09033c;
        public static final int ten_day_details_wrong_time_format = 0x7f0902b8;
        public static final int use_test_servers = 0x7f09033b;
        public static final int uv_index = 0x7f0902b6;
        public static final int uv_index_separator = 0x7f0902ae;
        public static final int version_extension = 0x7f09032f;
        public static final int videos_time_pattern = 0x7f09023e;
        public static final int videos_time_pattern_24 = 0x7f0902e6;
    }
    
    
    
}
