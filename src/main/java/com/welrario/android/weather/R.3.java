package com.welrario.android.weather;

/**
 * Generated resource index class. It holds the integer resource id constants
 * for the string, raw, layout and integer groups.
 */
public final class R {
	
	public static final class string {
		public static final int weather_info_update_time_key=0x7f09022e;
		
		public static final int wind_direction_n=0x7f090098;
		public static final int wind_direction_ne=0x7f090096;
		public static final int wind_direction_nne=0x7f090097;
		public static final int wind_direction_ene=0x7f090095;
		
		public static final int wind_direction_ese=0x7f090093;
		public static final int wind_direction_e=0x7f090094;
		public static final int wind_direction_se=0x7f090092;
		public static final int wind_direction_sse=0x7f090091;
		public static final int wind_direction_s=0x7f090090;
		public static final int wind_direction_ssw=0x7f09008f;
		public static final int wind_direction_sw=0x7f09008e;
		
		public static final int wind_direction_wsw=0x7f09008d;
		public static final int wind_direction_w=0x7f09008c;
		public static final int wind_direction_wnw=0x7f09008b;
		public static final int wind_direction_nw=0x7f09008a;
		public static final int wind_direction_nnw=0x7f090089;
		
		
		public static final int ww_type_Y=0x7f090187;
		public static final int ww_type_S=0x7f09018a;
		public static final int ww_type_A=0x7f090188;
		public static final int ww_type_W=0x7f090189;
		public static final int ww_type_H=0x7f09018b;
		public static final int ww_type_M=0x7f09018c;
		public static final int ww_type_L=0x7f09018d;
		public static final int ww_type_V=0x7f09018e;
		
		public static final int wsi_application_version_key=0x7f090226;
		
		public static final int warning_not_show_dialog=0x7f0901ed;
		
		public static final int web_page_title=0x7f0902d2;
		
		public static final int wind_direction_none=0x7f090099;
		public static final int widget_time_hourly_pattern=0x7f09021d;
		public static final int widget_time_daily_pattern=0x7f09021f;
		public static final int wind_speed_units=0x7f090165;
		public static final int zero_degree=0x7f0902b9;
		
		
		public static final int weather_alert_window_text=0x7f090286;
		
		
		public static final int ww_callout_title=0x7f0900aa;
		
		public static final int wednesday=0x7f090053;
		public static final int wednesday_full=0x7f09005a;
		
		public static final int weather_widget_forecast_hourly=0x7f090219;
		public static final int weather_widget_forecast_daily=0x7f09021a;
		public static final int weather_widget_forecast_option_title=0x7f09021b;
		public static final int widget_deleted_message=0x7f09021c;
		public static final int widget_time_hourly_pattern_h24=0x7f09021e;
		public static final int weather_widget_forecast_pref_key_prefix=0x7f090234;
		public static final int widget_weather_icon_suffix=0x7f090235;
		
		public static final int weather_widget_forecast_hourly_key=0x7f090232;
		public static final int weather_widget_forecast_daily_key=0x7f090233;
		
		public static final int weather_widget_settings_screen_title=0x7f0902df;
		
		public static final int wa_V_CONV=0x7f0900c1;
		public static final int wa_V_HAIL=0x7f0900e8;
		public static final int wa_V_SV=0x7f090133;
		public static final int wa_V_TO=0x7f090138;
		public static final int wa_V_TSTM=0x7f090140;
		public static final int wa_V_WI=0x7f09014e;
		
		public static final int wa_W_AF=0x7f0900ab;
		public static final int wa_W_AQA=0x7f0900ad;
		public static final int wa_W_ARCF=0x7f0900af;
		public static final int wa_W_AVAL=0x7f0900b2;
		public static final int wa_W_AWW=0x7f0900b3;
		public static final int wa_W_BS=0x7f0900b5;
		public static final int wa_W_BZ=0x7f0900b9;
		public static final int wa_W_CAE=0x7f0900ba;
		public static final int wa_W_CF=0x7f0900bc;
		public static final int wa_W_DS=0x7f0900c2;
		public static final int wa_W_EC=0x7f0900c6;
		public static final int wa_W_EH=0x7f0900c8;
		public static final int wa_W_EQW=0x7f0900c9;
		public static final int wa_W_EVI=0x7f0900ca;
		public static final int wa_W_EW=0x7f0900cb;
		public static final int wa_W_FA=0x7f0900cd;
		public static final int wa_W_FDRZ=0x7f0900d0;
		public static final int wa_W_FF=0x7f0900d3;
		public static final int wa_W_FFRZ=0x7f0900d5;
		public static final int wa_W_FL=0x7f0900d8;
		public static final int wa_W_FR=0x7f0900db;
		public static final int wa_W_FRW=0x7f0900dd;
		public static final int wa_W_FW=0x7f0900df;
		public static final int wa_W_FZ=0x7f0900e1;
		public static final int wa_W_GL=0x7f0900e4;
		public static final int wa_W_HF=0x7f0900ea;
		public static final int wa_W_HI=0x7f0900ec;
		public static final int wa_W_HMW=0x7f0900ed;
		public static final int wa_W_HS=0x7f0900ee;
		public static final int wa_W_HT=0x7f0900f1;
		public static final int wa_W_HTHM=0x7f0900f3;
		public static final int wa_W_HU=0x7f0900f6;
		public static final int wa_W_HW=0x7f0900f8;
		public static final int wa_W_HY=0x7f0900fa;
		public static final int wa_W_HZ=0x7f0900fd;
		public static final int wa_W_IP=0x7f0900fe;
		public static final int wa_W_IS=0x7f090100;
		public static final int wa_W_LE=0x7f090103;
		public static final int wa_W_LEW=0x7f090105;
		public static final int wa_W_LS=0x7f090108;
		public static final int wa_W_LSWI=0x7f09010b;
		public static final int wa_W_LW=0x7f09010d;
		public static final int wa_W_MA=0x7f09010f;
		public static final int wa_W_NUW=0x7f090111;
		public static final int wa_W_PUBS=0x7f090113;
		public static final int wa_W_RHW=0x7f090116;
		public static final int wa_W_RNFL=0x7f090118;
		public static final int wa_W_SE=0x7f09011c;
		public static final int wa_W_SM=0x7f090120;
		public static final int wa_W_SN=0x7f090123;
		public static final int wa_W_SNSQ=0x7f090126;
		public static final int wa_W_SPW=0x7f090127;
		public static final int wa_W_SR=0x7f09012a;
		public static final int wa_W_SSRG=0x7f09012c;
		public static final int wa_W_SU=0x7f09012d;
		public static final int wa_W_SV=0x7f090134;
		public static final int wa_W_TO=0x7f090139;
		public static final int wa_W_TOE=0x7f09013a;
		public static final int wa_W_TR=0x7f09013c;
		public static final int wa_W_TS=0x7f09013e;
		public static final int wa_W_TY=0x7f090142;
		public static final int wa_W_UP=0x7f090144;
		public static final int wa_W_VOW=0x7f090146;
		public static final int wa_W_WC=0x7f090148;
		public static final int wa_W_WI=0x7f09014f;
		public static final int wa_W_WRWI=0x7f090152;
		public static final int wa_W_WS=0x7f090154;
		public static final int wa_W_ZR=0x7f090159;
		
		public static final int wa_Y_AF=0x7f0900ac;
		public static final int wa_Y_AS=0x7f0900b0;
		public static final int wa_Y_BS=0x7f0900b6;
		public static final int wa_Y_BW=0x7f0900b7;
		public static final int wa_Y_CF=0x7f0900bd;
		public static final int wa_Y_DS=0x7f0900c3;
		public static final int wa_Y_DU=0x7f0900c4;
		public static final int wa_Y_FA=0x7f0900ce;
		public static final int wa_Y_FDRZ=0x7f0900d1;
		public static final int wa_Y_FG=0x7f0900d6;
		public static final int wa_Y_FL=0x7f0900d9;
		public static final int wa_Y_FR=0x7f0900dc;
		public static final int wa_Y_FZ=0x7f0900e2;
		public static final int wa_Y_HT=0x7f0900f0;
		public static final int wa_Y_HW=0x7f0900f9;
		public static final int wa_Y_HY=0x7f0900fb;
		public static final int wa_Y_IP=0x7f0900ff;
		public static final int wa_Y_LB=0x7f090101;
		public static final int wa_Y_LE=0x7f090104;
		public static final int wa_Y_LO=0x7f090106;
		public static final int wa_Y_LS=0x7f090109;
		public static final int wa_Y_LW=0x7f09010e;
		public static final int wa_Y_MF=0x7f090110;
		public static final int wa_Y_PUBS=0x7f090114;
		public static final int wa_Y_RB=0x7f090115;
		public static final int wa_Y_SB=0x7f090119;
		public static final int wa_Y_SC=0x7f09011a;
		public static final int wa_Y_SI=0x7f09011d;
		public static final int wa_Y_SM=0x7f090121;
		public static final int wa_Y_SN=0x7f090124;
		public static final int wa_Y_SPWX=0x7f090128;
		public static final int wa_Y_SU=0x7f09012e;
		public static final int wa_Y_TS=0x7f09013f;
		public static final int wa_Y_UP=0x7f090145;
		public static final int wa_Y_WC=0x7f090149;
		public static final int wa_Y_WI=0x7f090150;
		public static final int wa_Y_WS=0x7f090155;
		public static final int wa_Y_WW=0x7f090156;
		public static final int wa_Y_ZF=0x7f090157;
		public static final int wa_Y_ZR=0x7f09015a;
		
		public static final int ww_subtype_AF=0x7f09018f;
		public static final int ww_subtype_AQA=0x7f090190;
		public static final int ww_subtype_ARCF=0x7f090191;
		public static final int ww_subtype_AS=0x7f090192;
		public static final int ww_subtype_AVAL=0x7f090193;
		public static final int ww_subtype_AWW=0x7f090194;
		public static final int ww_subtype_BS=0x7f090195;
		public static final int ww_subtype_BW=0x7f090196;
		public static final int ww_subtype_BZ=0x7f090197;
		public static final int ww_subtype_CAE=0x7f090198;
		public static final int ww_subtype_CF=0x7f090199;
		public static final int ww_subtype_CONV=0x7f09019a;
		public static final int ww_subtype_DS=0x7f09019b;
		public static final int ww_subtype_DU=0x7f09019c;
		public static final int ww_subtype_EC=0x7f09019d;
		public static final int ww_subtype_EH=0x7f09019e;
		public static final int ww_subtype_EQW=0x7f09019f;
		public static final int ww_subtype_EVI=0x7f0901a0;
		public static final int ww_subtype_EW=0x7f0901a1;
		public static final int ww_subtype_FA=0x7f0901a2;
		public static final int ww_subtype_FDRZ=0x7f0901a3;
		public static final int ww_subtype_FF=0x7f0901a4;
		public static final int ww_subtype_FFRZ=0x7f0901a5;
		public static final int ww_subtype_FG=0x7f0901a6;
		public static final int ww_subtype_FL=0x7f0901a7;
		public static final int ww_subtype_FR=0x7f0901a8;
		public static final int ww_subtype_FRW=0x7f0901a9;
		public static final int ww_subtype_FW=0x7f0901aa;
		public static final int ww_subtype_GL=0x7f0901ab;
		public static final int ww_subtype_HAIL=0x7f0901ac;
		public static final int ww_subtype_HF=0x7f0901ad;
		public static final int ww_subtype_HI=0x7f0901ae;
		public static final int ww_subtype_HMW=0x7f0901af;
		public static final int ww_subtype_HS=0x7f0901b0;
		public static final int ww_subtype_HT=0x7f0901b1;
		public static final int ww_subtype_HTHM=0x7f0901b2;
		public static final int ww_subtype_HU=0x7f0901b3;
		public static final int ww_subtype_HW=0x7f0901b4;
		public static final int ww_subtype_HY=0x7f0901b5;
		public static final int ww_subtype_HZ=0x7f0901b6;
		public static final int ww_subtype_IP=0x7f0901b7;
		public static final int ww_subtype_IS=0x7f0901b8;
		public static final int ww_subtype_LB=0x7f0901b9;
		public static final int ww_subtype_LE=0x7f0901ba;
		public static final int ww_subtype_LEW=0x7f0901bb;
		public static final int ww_subtype_LO=0x7f0901bc;
		public static final int ww_subtype_LS=0x7f0901bd;
		public static final int ww_subtype_LSWI=0x7f0901be;
		public static final int ww_subtype_LW=0x7f0901bf;
		public static final int ww_subtype_MA=0x7f0901c0;
		public static final int ww_subtype_MF=0x7f0901c1;
		public static final int ww_subtype_NUW=0x7f0901c2;
		public static final int ww_subtype_PUBS=0x7f0901c3;
		public static final int ww_subtype_RB=0x7f0901c4;
		public static final int ww_subtype_RHW=0x7f0901c5;
		public static final int ww_subtype_RNFL=0x7f0901c6;
		public static final int ww_subtype_SB=0x7f0901c7;
		public static final int ww_subtype_SC=0x7f0901c8;
		public static final int ww_subtype_SE=0x7f0901c9;
		public static final int ww_subtype_SI=0x7f0901ca;
		public static final int ww_subtype_SLWX=0x7f0901cb;
		public static final int ww_subtype_SM=0x7f0901cc;
		public static final int ww_subtype_SN=0x7f0901cd;
		public static final int ww_subtype_SNSQ=0x7f0901ce;
		public static final int ww_subtype_SPW=0x7f0901cf;
		public static final int ww_subtype_SPWX=0x7f0901d0;
		public static final int ww_subtype_SR=0x7f0901d1;
		public static final int ww_subtype_SSRG=0x7f0901d2;
		public static final int ww_subtype_SU=0x7f0901d3;
		public static final int ww_subtype_SV=0x7f0901d4;
		public static final int ww_subtype_SVWI=0x7f0901d5;
		public static final int ww_subtype_SVWX=0x7f0901d6;
		public static final int ww_subtype_SW=0x7f0901d7;
		public static final int ww_subtype_TI=0x7f0901d8;
		public static final int ww_subtype_TO=0x7f0901d9;
		public static final int ww_subtype_TOE=0x7f0901da;
		public static final int ww_subtype_TR=0x7f0901db;
		public static final int ww_subtype_TS=0x7f0901dc;
		public static final int ww_subtype_TY=0x7f0901dd;
		public static final int ww_subtype_UP=0x7f0901de;
		public static final int ww_subtype_VOW=0x7f0901df;
		public static final int ww_subtype_WC=0x7f0901e0;
		public static final int ww_subtype_WI=0x7f0901e1;
		public static final int ww_subtype_WRWI=0x7f0901e2;
		public static final int ww_subtype_WS=0x7f0901e3;
		public static final int ww_subtype_WW=0x7f0901e4;
		public static final int ww_subtype_ZF=0x7f0901e5;
		public static final int ww_subtype_ZR=0x7f0901e6;
	}

	public static final class raw {
        public static final int app_config = 0x7f060000;
        public static final int app_config_schema = 0x7f060001;
        public static final int inrix_incident_codes = 0x7f060002;
        public static final int maplayers_config = 0x7f060003;
        public static final int maplayers_config_schema = 0x7f060004;
        public static final int master_config = 0x7f060005;
        public static final int master_config_schema = 0x7f060006;
        public static final int skin = 0x7f060007;
        public static final int skin_config_schema = 0x7f060008;
    }

	public static final class layout {
		public static final int hourly_screen_table=0x7f03003b;
		public static final int authentication_msg=0x7f030005;
		public static final int alert_list_item=0x7f030001;
		public static final int hourly_table_header=0x7f03003d;
		public static final int fragment_surveys=0x7f030018;
		public static final int fragment_videos_list=0x7f03001f;
		public static final int fragment_survey_details=0x7f030016;
		public static final int fragment_survey_location=0x7f030017;
		public static final int alert_list_textitem=0x7f030002;
		public static final int location_search_view=0x7f030043;
		public static final int fragment_ugc_terms_of_service=0x7f03001e;
		public static final int fragment_ugc=0x7f03001b;
		public static final int fragment_rss_details=0x7f030013;
		public static final int fragment_rss_list=0x7f030014;
		public static final int fragment_web_page=0x7f030020;
		public static final int fragment_help=0x7f03000e;
		
		public static final int fragment_map_settings=0x7f030011;
		public static final int geo_callout_holder_layout=0x7f030028;
		public static final int geo_callout_pressure_center_content_layout=0x7f03002c;
		public static final int geo_callout_pressure_center_list_item=0x7f03002d;
		public static final int geo_callout_storm_cell_content_layout=0x7f03002e;
		public static final int geo_callout_stormcell_legend=0x7f03002f;
		public static final int poll_empty_list_label=0x7f03004d;
		public static final int geo_callout_tropical_model_track_content_layout=0x7f030032;
		public static final int geo_callout_tropical_model_track_list_item=0x7f030033;
		public static final int geo_callout_hurricane_content_layout=0x7f030029;
		public static final int geo_callout_hurricane_legend=0x7f03002a;
		public static final int geo_callout_watchwarning_content_layout=0x7f030034;
		public static final int geo_callout_ww_list_item=0x7f030035;
		public static final int fragment_alert_details=0x7f03000c;
		public static final int ten_day_forecast_day_block=0x7f03005c;
		public static final int ten_day_forecast_day_details=0x7f03005d;
		public static final int geo_callout_buoy_content_layout=0x7f030021;
		public static final int geo_callout_buoy_list_item=0x7f030022;
		public static final int geo_callout_tide_content_layout=0x7f030030;
		public static final int geo_callout_traffic_incident_content_layout=0x7f030031;
		public static final int tide_geocallout_list_item=0x7f03005f;
		public static final int surveys_list_item=0x7f03005a;
		public static final int fragment_alerts_list=0x7f03000d;
		public static final int surveys_notification_dialog=0x7f03005b;
		public static final int geo_callout_coastal_content_layout=0x7f030023;
		public static final int navigation_bar=0x7f03004a;
		public static final int zoom_controls=0x7f03007b;
		public static final int warning_text_dialog_view=0x7f030065;
		public static final int locations_list_item=0x7f030044;
		public static final int settings_screen=0x7f030051;
		public static final int location_actions_popup=0x7f030040;
		public static final int locations_list_view=0x7f030045;
		public static final int help_screen_about_section_view=0x7f030037;
		public static final int help_screen_section_header=0x7f030039;
		public static final int station_selection_screen=0x7f030055;
		public static final int help_screen_section_item=0x7f03003a;
		
		public static final int help_screen_html_content_holder=0x7f030038;
		public static final int navigation_bar_tab=0x7f03004c;
		public static final int location_aliasing_dialog_content=0x7f030041;
		public static final int station_configuration_list_item=0x7f030054;
		public static final int wsi_warning_dialog_fragment_checked_view=0x7f03007a;
		public static final int wnw_overlay_list_item=0x7f030069;
		public static final int authentication_log_in_form=0x7f030004;
		public static final int wsi_alert_dialog_fragment_layout=0x7f03006d;
		public static final int category_overlay_item=0x7f030008;
		public static final int wsi_list_dialog_custom_list_view=0x7f030075;
		public static final int layer_selection_item_layout=0x7f03003f;
		public static final int wsi_progress_dialog_fragment_layout=0x7f030078;
		public static final int wsi_progress_dialog_fragment_spinner=0x7f030079;
		public static final int wsi_alert_dialog_fragment_footer=0x7f03006b;
		public static final int authentication_reg_user_form=0x7f030006;
		public static final int wsi_alert_dialog_fragment_header=0x7f03006c;
		public static final int wsi_list_dialog_checked_item=0x7f030074;
		public static final int wsi_badge_button=0x7f03006e;
		public static final int wsi_progress_dialog_fragment_horizontal=0x7f030077;
		public static final int wsi_empty_layout=0x7f030070;
		public static final int wsi_geo_overlay_categories_details_view=0x7f030071;
		public static final int wsi_geo_overlay_categories_details_view_grid_item=0x7f030072;
		public static final int survey_responses_list_item=0x7f030058;
		public static final int authentication_dialog_content=0x7f030003;
		public static final int init_screen=0x7f03003e;
		public static final int wsi_dialog_content_separator=0x7f03006f;
		public static final int wsi_horizontal_radio_button=0x7f030073;
		public static final int weather_widget_2x1_layout=0x7f030066;
		public static final int geo_callout_list_item=0x7f03002b;
		public static final int wsi_alert_dialog_fragment_content=0x7f03006a;
		public static final int activity_log_cat_tracker=0x7f030000;
		public static final int dialog_ugc_open_media_list_item=0x7f03000a;
		public static final int map_geo_callout_view=0x7f030046;
		public static final int geo_callout_ewsd_storm_cell_content_layout=0x7f030027;
		public static final int settings_sublist_header=0x7f030053;
		public static final int rss_list_item=0x7f03004e;
		public static final int geo_callout_earthquake_content_layout=0x7f030025;
		public static final int wsi_map_progress_indicator=0x7f030076;
		public static final int category_based_geo_overlay_list_item=0x7f030007;
		public static final int settings_screen_checkable_item=0x7f030052;
		public static final int checkable_list_item=0x7f030009;
		public static final int weather_widget_2x2_layout=0x7f030067;
		public static final int fragment_ten_day_forecast_details=0x7f03001a;
		public static final int tide_geocallout_item_row=0x7f03005e;
		public static final int fragment_ten_day_forecast=0x7f030019;
		public static final int map_weather_bar_day=0x7f030048;
		public static final int status_bar_temperature_layout=0x7f030057;
		public static final int weather_widget_failure_layout=0x7f030068;
		public static final int surveys_list_header=0x7f030059;
		public static final int empty_list_textitem=0x7f03000b;
		public static final int map_weather_bar=0x7f030047;
		public static final int master_layout=0x7f030049;
		public static final int geo_callout_earthquake_legend=0x7f030026;
		public static final int video_list_item=0x7f030064;
		public static final int fragment_map=0x7f030010;
		public static final int fragment_hourly_forecast=0x7f03000f;
		public static final int ugc_external_storage_unavailable_panel=0x7f030061;
		public static final int hourly_table_content_row=0x7f03003c;
		public static final int fragment_other_settings=0x7f030012;
		public static final int screen_title=0x7f03004f;
		public static final int screen_title_with_back_button=0x7f030050;
		public static final int geo_overlays_settings_section_view=0x7f030036;
		public static final int video_list_header=0x7f030063;
		public static final int location_bar=0x7f030042;
		public static final int top_controll_bar=0x7f030060;
		public static final int fragment_splash=0x7f030015;
		public static final int navigation_bar_indicatable_tab=0x7f03004b;
		public static final int geo_callout_content_view_load_progress_layout=0x7f030024;
		public static final int ugc_form_submission_container_layout=0x7f030062;
		public static final int fragment_ugc_submission=0x7f03001c;
		public static final int fragment_ugc_submission_land=0x7f03001d;
		public static final int status_bar_notification_info_line_layout=0x7f030056;
	}

	public static final class integer {
		public static final int default_underline_indicator_fade_delay=0x7f0a0004;
		public static final int default_circle_indicator_orientation=0x7f0a0001;
		public static final int default_title_indicator_line_position=0x7f0a0003;
		public static final int default_title_indicator_footer_indicator_style=0x7f0a0002;
		public static final int default_underline_indicator_fade_length=0x7f0a0005;
		public static final int google_play_services_version=0x7f0a0000;
		
	}
}
