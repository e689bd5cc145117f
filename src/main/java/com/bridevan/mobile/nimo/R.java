package com.bridevan.mobile.nimo;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int keap_green = 2131099829;

    public static int white = 2131100435;
  }

  public static final class drawable {
    private drawable() {}

    public static int intercom_push_icon = 2131230942;

    public static int launch_image = 2131230943;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131230973;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230974;

    public static int rn_edit_text_material = 2131230989;

    public static int splash = 2131230991;

    public static int src_static_icons_addcontact = 2131230992;

    public static int src_static_icons_back_icon = 2131230993;

    public static int src_static_icons_contactsandroid = 2131230994;

    public static int src_static_icons_contactsios = 2131230995;

    public static int src_static_icons_logoicon = 2131230996;

    public static int src_static_icons_search_icon = 2131230997;

    public static int src_static_icons_sms = 2131230998;

    public static int src_static_icons_unread = 2131230999;

    public static int src_static_images_add_contact = 2131231000;

    public static int src_static_images_address_lookup_empty_state = 2131231001;

    public static int src_static_images_appointment_ftu_book = 2131231002;

    public static int src_static_images_appointment_ftu_link = 2131231003;

    public static int src_static_images_appointment_ftu_notification = 2131231004;

    public static int src_static_images_appointment_ftu_schedule = 2131231005;

    public static int src_static_images_burst = 2131231006;

    public static int src_static_images_business_line_thumb = 2131231007;

    public static int src_static_images_businesscard = 2131231008;

    public static int src_static_images_call_ftu = 2131231009;

    public static int src_static_images_call_ftu_android = 2131231010;

    public static int src_static_images_call_ftu_ios13 = 2131231011;

    public static int src_static_images_call_sounds_phone_contact1 = 2131231012;

    public static int src_static_images_call_sounds_phone_contact2 = 2131231013;

    public static int src_static_images_call_verification = 2131231014;

    public static int src_static_images_caller_id_thumb = 2131231015;

    public static int src_static_images_chatbubbles = 2131231016;

    public static int src_static_images_circle_shadow_transparent = 2131231017;

    public static int src_static_images_confirm_number_bg = 2131231018;

    public static int src_static_images_contact_list_empty_state = 2131231019;

    public static int src_static_images_contact_list_error_state = 2131231020;

    public static int src_static_images_contact_tasks_empty_state = 2131231021;

    public static int src_static_images_control_signup = 2131231022;

    public static int src_static_images_credit_card = 2131231023;

    public static int src_static_images_desktop = 2131231024;

    public static int src_static_images_dots = 2131231025;

    public static int src_static_images_exploreautomation = 2131231026;

    public static int src_static_images_explorecalling = 2131231027;

    public static int src_static_images_explorecontactmanagement = 2131231028;

    public static int src_static_images_exploremessaging = 2131231029;

    public static int src_static_images_flags_ca_flag = 2131231030;

    public static int src_static_images_flags_usa_flag = 2131231031;

    public static int src_static_images_group_messaging_icon = 2131231032;

    public static int src_static_images_hand_slap = 2131231033;

    public static int src_static_images_import_contacts_empty_state = 2131231034;

    public static int src_static_images_inlineactions = 2131231035;

    public static int src_static_images_keap_communications = 2131231036;

    public static int src_static_images_kebab_card = 2131231037;

    public static int src_static_images_learnbasiccards_call_callcard1 = 2131231038;

    public static int src_static_images_learnbasiccards_call_callcard2 = 2131231039;

    public static int src_static_images_learnbasiccards_call_callcard3 = 2131231040;

    public static int src_static_images_learnbasiccards_call_callcard4 = 2131231041;

    public static int src_static_images_learnbasiccards_call_callcard5 = 2131231042;

    public static int src_static_images_learnbasiccards_call_callcard6 = 2131231043;

    public static int src_static_images_learnbasiccards_newtask_task1 = 2131231044;

    public static int src_static_images_learnbasiccards_newtask_task2 = 2131231045;

    public static int src_static_images_learnbasiccards_scancard_scancard1 = 2131231046;

    public static int src_static_images_learnbasiccards_scancard_scancard2 = 2131231047;

    public static int src_static_images_learnbasiccards_scancard_scancard3 = 2131231048;

    public static int src_static_images_learnbasiccards_sharenumber_sharenumbercard1 = 2131231049;

    public static int src_static_images_learnbasiccards_sharenumber_sharenumbercard2 = 2131231050;

    public static int src_static_images_learnbasiccards_sharenumber_sharenumbercard3 = 2131231051;

    public static int src_static_images_learnbasiccards_sharenumber_sharenumbercard4 = 2131231052;

    public static int src_static_images_learnbasiccards_text_textcard1 = 2131231053;

    public static int src_static_images_learnbasiccards_text_textcard2 = 2131231054;

    public static int src_static_images_learnbasiccards_text_textcard3 = 2131231055;

    public static int src_static_images_learnbasiccards_text_textcard4 = 2131231056;

    public static int src_static_images_learnbasiccards_text_textcard5 = 2131231057;

    public static int src_static_images_learnbasiccards_voicemail_voicemailcard1 = 2131231058;

    public static int src_static_images_learnbasiccards_voicemail_voicemailcard2 = 2131231059;

    public static int src_static_images_learnmore_hey_siri = 2131231060;

    public static int src_static_images_learnmore_quicktap = 2131231061;

    public static int src_static_images_learnmore_swipe = 2131231062;

    public static int src_static_images_logo = 2131231063;

    public static int src_static_images_mapicon = 2131231064;

    public static int src_static_images_messageillustration = 2131231065;

    public static int src_static_images_messages_thumb = 2131231066;

    public static int src_static_images_messaging_setup_intro = 2131231067;

    public static int src_static_images_messenger = 2131231068;

    public static int src_static_images_payments_amex = 2131231069;

    public static int src_static_images_payments_discover = 2131231070;

    public static int src_static_images_payments_mastercard = 2131231071;

    public static int src_static_images_payments_payment = 2131231072;

    public static int src_static_images_payments_paypal = 2131231073;

    public static int src_static_images_payments_sendoptions_email = 2131231074;

    public static int src_static_images_payments_sendoptions_shareairplane = 2131231075;

    public static int src_static_images_payments_sendoptions_text = 2131231076;

    public static int src_static_images_payments_venmo = 2131231077;

    public static int src_static_images_payments_visa = 2131231078;

    public static int src_static_images_peek_img = 2131231079;

    public static int src_static_images_peek_preview_automation_automation1android = 2131231080;

    public static int src_static_images_peek_preview_automation_automation1ios = 2131231081;

    public static int src_static_images_peek_preview_automation_automation2android = 2131231082;

    public static int src_static_images_peek_preview_automation_automation2ios = 2131231083;

    public static int src_static_images_peek_preview_automation_automation3android = 2131231084;

    public static int src_static_images_peek_preview_automation_automation3ios = 2131231085;

    public static int src_static_images_peek_preview_automation_automation4android = 2131231086;

    public static int src_static_images_peek_preview_automation_automation4ios = 2131231087;

    public static int src_static_images_peek_preview_calling_call1android = 2131231088;

    public static int src_static_images_peek_preview_calling_call1ios = 2131231089;

    public static int src_static_images_peek_preview_calling_call2android = 2131231090;

    public static int src_static_images_peek_preview_calling_call2ios = 2131231091;

    public static int src_static_images_peek_preview_calling_call3android = 2131231092;

    public static int src_static_images_peek_preview_calling_call3ios = 2131231093;

    public static int src_static_images_peek_preview_calling_call4android = 2131231094;

    public static int src_static_images_peek_preview_calling_call4ios = 2131231095;

    public static int src_static_images_peek_preview_calling_call5android = 2131231096;

    public static int src_static_images_peek_preview_calling_call5ios = 2131231097;

    public static int src_static_images_peek_preview_calling_call6android = 2131231098;

    public static int src_static_images_peek_preview_calling_call6ios = 2131231099;

    public static int src_static_images_peek_preview_calling_call7android = 2131231100;

    public static int src_static_images_peek_preview_calling_call7ios = 2131231101;

    public static int src_static_images_peek_preview_crm_crm1android = 2131231102;

    public static int src_static_images_peek_preview_crm_crm1ios = 2131231103;

    public static int src_static_images_peek_preview_crm_crm2android = 2131231104;

    public static int src_static_images_peek_preview_crm_crm2ios = 2131231105;

    public static int src_static_images_peek_preview_crm_crm3android = 2131231106;

    public static int src_static_images_peek_preview_crm_crm3ios = 2131231107;

    public static int src_static_images_peek_preview_crm_crm4android = 2131231108;

    public static int src_static_images_peek_preview_crm_crm4ios = 2131231109;

    public static int src_static_images_peek_preview_crm_crm5android = 2131231110;

    public static int src_static_images_peek_preview_crm_crm5ios = 2131231111;

    public static int src_static_images_peek_preview_crm_crm6android = 2131231112;

    public static int src_static_images_peek_preview_crm_crm6ios = 2131231113;

    public static int src_static_images_peek_preview_texting_text1android = 2131231114;

    public static int src_static_images_peek_preview_texting_text1ios = 2131231115;

    public static int src_static_images_peek_preview_texting_text2android = 2131231116;

    public static int src_static_images_peek_preview_texting_text2ios = 2131231117;

    public static int src_static_images_peek_preview_texting_text3android = 2131231118;

    public static int src_static_images_peek_preview_texting_text3ios = 2131231119;

    public static int src_static_images_peek_preview_texting_text4android = 2131231120;

    public static int src_static_images_peek_preview_texting_text4ios = 2131231121;

    public static int src_static_images_powered_by_google = 2131231122;

    public static int src_static_images_qrcontact = 2131231123;

    public static int src_static_images_ratings = 2131231124;

    public static int src_static_images_scancards = 2131231125;

    public static int src_static_images_search = 2131231126;

    public static int src_static_images_share_balloon = 2131231127;

    public static int src_static_images_siri_siri = 2131231128;

    public static int src_static_images_siri_siri_icon = 2131231129;

    public static int src_static_images_snap_empty_state = 2131231130;

    public static int src_static_images_snapscan = 2131231131;

    public static int src_static_images_snoozeftu = 2131231132;

    public static int src_static_images_star_message = 2131231133;

    public static int src_static_images_support = 2131231134;

    public static int src_static_images_supportavatar = 2131231135;

    public static int src_static_images_tag_contact = 2131231136;

    public static int src_static_images_tip_card_appointment = 2131231137;

    public static int src_static_images_tip_card_lead = 2131231138;

    public static int src_static_images_tip_card_lead_done = 2131231139;

    public static int src_static_images_tip_card_learn = 2131231140;

    public static int src_static_images_tip_card_learn_done = 2131231141;

    public static int src_static_images_tip_card_message = 2131231142;

    public static int src_static_images_tip_card_message_done = 2131231143;

    public static int src_static_images_tip_card_share = 2131231144;

    public static int src_static_images_tip_card_share_done = 2131231145;

    public static int src_static_images_tip_card_snap = 2131231146;

    public static int src_static_images_tip_card_snap_done = 2131231147;

    public static int src_static_images_usergate = 2131231148;

    public static int src_static_images_video_card_kbl = 2131231149;

    public static int src_static_images_video_card_kbl_viewed = 2131231150;

    public static int src_static_images_video_card_organize_contacts = 2131231151;

    public static int src_static_images_video_card_organize_contacts_viewed = 2131231152;

    public static int src_static_images_voice_messenger = 2131231153;

    public static int src_static_images_voicemail_thumb = 2131231154;

    public static int src_static_images_welearnalways = 2131231155;

    public static int src_static_images_welearnalwayslarge = 2131231156;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427384;

    public static int react_native_inspector_proxy_port = 2131427385;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_notification = 2131689474;

    public static int ic_launcher_res = 2131689475;

    public static int ic_launcher_round = 2131689476;
  }

  public static final class raw {
    private raw() {}

    public static int aurora = 2131820544;

    public static int bamboo = 2131820545;

    public static int chord = 2131820546;

    public static int circles = 2131820547;

    public static int complete = 2131820550;

    public static int hello = 2131820552;

    public static int input = 2131820553;

    public static int keys = 2131820554;

    public static int note = 2131820565;

    public static int popcorn = 2131820566;

    public static int pulse = 2131820567;

    public static int ringtone = 2131820568;

    public static int storybook_stories_editor_quill_index = 2131820570;

    public static int synth = 2131820571;
  }

  public static final class string {
    private string() {}

    public static int CodePushDeploymentKey = 2131886080;

    public static int app_name = 2131886110;

    public static int default_kbl_contact_name = 2131886175;

    public static int default_web_client_id = 2131886177;

    public static int firebase_database_url = 2131886248;

    public static int gcm_defaultSenderId = 2131886249;

    public static int google_api_key = 2131886253;

    public static int google_app_id = 2131886254;

    public static int google_crash_reporting_api_key = 2131886255;

    public static int google_storage_bucket = 2131886256;

    public static int kbl_contact_note = 2131886263;

    public static int project_id = 2131886346;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951626;

    public static int DeviceCredentialHandlerTheme = 2131951893;

    public static int Dialog_Theme = 2131951894;

    public static int SplashTheme = 2131952037;
  }
}
