package com.lj.im;

/**
 * The chat module's names for the app's resources: each holder gives R's values, as
 * compile-time constants, under the names the module reads (annotations take them too).
 */
public final class AppResources {

    public static final class BackgroundIds {
        public static final int chat_content_activity_selector = R.drawable.chat_content_activity_selector;
        public static final int chat_content_card_selector = R.drawable.chat_content_card_selector;
        public static final int chat_content_coupon_selector = R.drawable.chat_content_coupon_selector;
        public static final int chat_content_file_selector = R.drawable.chat_content_file_selector;
        public static final int chat_content_huashu_selector = R.drawable.chat_content_huashu_selector;
        public static final int chat_content_location_selector = R.drawable.chat_content_location_selector;
        public static final int chat_content_mall_selector = R.drawable.chat_content_mall_selector;
        public static final int chat_content_material_center_selector = R.drawable.chat_content_material_center_selector;
        public static final int chat_content_personal_card_selector = R.drawable.chat_content_personal_card_selector;
        public static final int chat_content_photo_selector = R.drawable.chat_content_photo_selector;
        public static final int chat_content_points_mall_selector = R.drawable.chat_content_points_mall_selector;
        public static final int chat_content_take_pic_selector = R.drawable.chat_content_take_pic_selector;
        public static final int chat_content_tiny_app_selector = R.drawable.chat_content_tiny_app_selector;
        public static final int chat_content_video_selector = R.drawable.chat_content_video_selector;
        public static final int chat_content_vr_selector = R.drawable.chat_content_vr_selector;
        public static final int circle_of_friends_multi_content_selector = R.drawable.circle_of_friends_multi_content_selector;
        public static final int circle_of_friends_single_content_selector = R.drawable.circle_of_friends_single_content_selector;
        public static final int divider_horizontal = R.drawable.divider_horizontal;
    }

    public static final class ColorIds {
        public static final int color_097eff = R.color.color_097eff;
        public static final int color_1AB04A = R.color.color_1AB04A;
        public static final int color_325fe6 = R.color.color_325fe6;
        public static final int color_333333 = R.color.color_333333;
        public static final int color_f8f9fb = R.color.color_f8f9fb;
        public static final int name_color = R.color.name_color;
    }

    public static final class DimenRes {
        public static final int im_dp_5 = R.dimen.im_dp_5;
        public static final int im_header_pop_width = R.dimen.im_header_pop_width;
    }

    public static final class DrawableRes {
        public static final int bg_default_chat_img = R.drawable.bg_default_chat_img;
        public static final int chat_person_info = R.drawable.chat_person_info;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int default_round_corner_avatar = R.drawable.default_round_corner_avatar;
        public static final int divider_horizontal = R.drawable.divider_horizontal;
        public static final int ic_chat_header_more = R.drawable.ic_chat_header_more;
        public static final int ic_header_back = R.drawable.ic_header_back;
        public static final int ic_location_point = R.drawable.ic_location_point;
        public static final int ic_my_location_marker = R.drawable.ic_my_location_marker;
        public static final int icon_img_normal = R.drawable.icon_img_normal;
        public static final int icon_img_selected = R.drawable.icon_img_selected;
        public static final int icon_photo_default_round = R.drawable.icon_photo_default_round;
        public static final int man = R.drawable.man;
        public static final int sns_msg = R.drawable.sns_msg;
        public static final int woman = R.drawable.woman;
    }

    public static final class IdRes {
        public static final int bodyLayout = R.id.bodyLayout;
        public static final int btn_personal_profile_add = R.id.btn_personal_profile_add;
        public static final int btn_share_send = R.id.btn_share_send;
        public static final int civ_cof_comment = R.id.civ_cof_comment;
        public static final int ctb_acc_header = R.id.ctb_acc_header;
        public static final int ctb_add_friend = R.id.ctb_add_friend;
        public static final int ctb_chat_message_title = R.id.ctb_chat_message_title;
        public static final int ctb_fcof_title = R.id.ctb_fcof_title;
        public static final int ctb_personal_profile = R.id.ctb_personal_profile;
        public static final int ctb_title = R.id.ctb_title;
        public static final int edit_search = R.id.edit_search;
        public static final int edit_search_contact = R.id.edit_search_contact;
        public static final int et_friend_verification_info = R.id.et_friend_verification_info;
        public static final int et_personal_profile_remarks_name = R.id.et_personal_profile_remarks_name;
        public static final int et_personal_profile_remarks_phone = R.id.et_personal_profile_remarks_phone;
        public static final int expandable_lv = R.id.expandable_lv;
        public static final int friend_verification_title_bar = R.id.friend_verification_title_bar;
        public static final int img_del = R.id.img_del;
        public static final int img_item = R.id.img_item;
        public static final int img_select = R.id.img_select;
        public static final int itb_card_public = R.id.itb_card_public;
        public static final int itb_card_select = R.id.itb_card_select;
        public static final int itb_tiny_app = R.id.itb_tiny_app;
        public static final int iv_acm_positioning = R.id.iv_acm_positioning;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_contact_head = R.id.iv_contact_head;
        public static final int iv_iccb_comment = R.id.iv_iccb_comment;
        public static final int iv_icct_avatar = R.id.iv_icct_avatar;
        public static final int iv_ich_avatar = R.id.iv_ich_avatar;
        public static final int iv_ich_sex_icon = R.id.iv_ich_sex_icon;
        public static final int iv_ics_share_img = R.id.iv_ics_share_img;
        public static final int iv_icsm_share_music_img = R.id.iv_icsm_share_music_img;
        public static final int iv_icv_video_img = R.id.iv_icv_video_img;
        public static final int iv_iiel_icon = R.id.iv_iiel_icon;
        public static final int iv_item_contact_order_date_contact_head = R.id.iv_item_contact_order_date_contact_head;
        public static final int iv_item_contact_order_date_side_search = R.id.iv_item_contact_order_date_side_search;
        public static final int iv_personal_profile_avatar = R.id.iv_personal_profile_avatar;
        public static final int iv_personal_profile_gender = R.id.iv_personal_profile_gender;
        public static final int iv_video_player = R.id.iv_video_player;
        public static final int line = R.id.line;
        public static final int listview_contacts_item = R.id.listview_contacts_item;
        public static final int ll_ics_share_container = R.id.ll_ics_share_container;
        public static final int ll_icsm_share_music_container = R.id.ll_icsm_share_music_container;
        public static final int ll_item_contact_order_date_year_root = R.id.ll_item_contact_order_date_year_root;
        public static final int ll_like_and_comment = R.id.ll_like_and_comment;
        public static final int ll_likes = R.id.ll_likes;
        public static final int llyt_vihp_add_friend_container = R.id.llyt_vihp_add_friend_container;
        public static final int llyt_vihp_scan_container = R.id.llyt_vihp_scan_container;
        public static final int map_acm_mv = R.id.map_acm_mv;
        public static final int pb_ipi_loading = R.id.pb_ipi_loading;
        public static final int progress = R.id.progress;
        public static final int rcv_comments = R.id.rcv_comments;
        public static final int rcy_choose_horizontal = R.id.rcy_choose_horizontal;
        public static final int recy_local_contact = R.id.recy_local_contact;
        public static final int recycler = R.id.recycler;
        public static final int recycler_contact = R.id.recycler_contact;
        public static final int recycler_filtrate = R.id.recycler_filtrate;
        public static final int rl = R.id.rl;
        public static final int rl_back = R.id.rl_back;
        public static final int rl_comment = R.id.rl_comment;
        public static final int rl_empty = R.id.rl_empty;
        public static final int rl_icv_video_container = R.id.rl_icv_video_container;
        public static final int rl_msg_search = R.id.rl_msg_search;
        public static final int rl_praise = R.id.rl_praise;
        public static final int rl_search = R.id.rl_search;
        public static final int rlyt_icct_top_container = R.id.rlyt_icct_top_container;
        public static final int rlyt_ich_container = R.id.rlyt_ich_container;
        public static final int rv_acm_location_result = R.id.rv_acm_location_result;
        public static final int rv_asl_search_result = R.id.rv_asl_search_result;
        public static final int rv_card_public = R.id.rv_card_public;
        public static final int rv_dccm_menu = R.id.rv_dccm_menu;
        public static final int rv_fcof_circle = R.id.rv_fcof_circle;
        public static final int rv_fragment_chat_message = R.id.rv_fragment_chat_message;
        public static final int rv_fragment_contact = R.id.rv_fragment_contact;
        public static final int rv_fragment_contacts_order_date = R.id.rv_fragment_contacts_order_date;
        public static final int rv_icmt_multi_img = R.id.rv_icmt_multi_img;
        public static final int rv_record = R.id.rv_record;
        public static final int rv_tiny_app = R.id.rv_tiny_app;
        public static final int sb_contact_order_by_date_sidebar = R.id.sb_contact_order_by_date_sidebar;
        public static final int search_acm_container = R.id.search_acm_container;
        public static final int selectimg_gridview = R.id.selectimg_gridview;
        public static final int selectimg_tv_number = R.id.selectimg_tv_number;
        public static final int sidebar_view = R.id.sidebar_view;
        public static final int speech_refresh = R.id.speech_refresh;
        public static final int srl_card_public = R.id.srl_card_public;
        public static final int srl_refresh = R.id.srl_refresh;
        public static final int srl_tiny_app = R.id.srl_tiny_app;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tv_acip_check_img = R.id.tv_acip_check_img;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_cancel_title_back = R.id.tv_cancel_title_back;
        public static final int tv_cancel_title_right = R.id.tv_cancel_title_right;
        public static final int tv_cancel_title_title = R.id.tv_cancel_title_title;
        public static final int tv_contact_name = R.id.tv_contact_name;
        public static final int tv_contact_order_date_year_total_count = R.id.tv_contact_order_date_year_total_count;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_des = R.id.tv_des;
        public static final int tv_ds_content = R.id.tv_ds_content;
        public static final int tv_ds_left = R.id.tv_ds_left;
        public static final int tv_ds_right = R.id.tv_ds_right;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_flag = R.id.tv_flag;
        public static final int tv_iccb_location = R.id.tv_iccb_location;
        public static final int tv_iccb_time = R.id.tv_iccb_time;
        public static final int tv_icct_client_info = R.id.tv_icct_client_info;
        public static final int tv_icct_content = R.id.tv_icct_content;
        public static final int tv_icct_more_content_tip = R.id.tv_icct_more_content_tip;
        public static final int tv_icct_name = R.id.tv_icct_name;
        public static final int tv_ich_name = R.id.tv_ich_name;
        public static final int tv_ich_shop_info = R.id.tv_ich_shop_info;
        public static final int tv_ich_wx_info = R.id.tv_ich_wx_info;
        public static final int tv_ics_share_title = R.id.tv_ics_share_title;
        public static final int tv_icsm_share_music_title = R.id.tv_icsm_share_music_title;
        public static final int tv_idccm_item = R.id.tv_idccm_item;
        public static final int tv_iiel_tip = R.id.tv_iiel_tip;
        public static final int tv_item_chat_list_count_tip = R.id.tv_item_chat_list_count_tip;
        public static final int tv_item_contact_order_date_contact_date = R.id.tv_item_contact_order_date_contact_date;
        public static final int tv_item_contact_order_date_contact_name = R.id.tv_item_contact_order_date_contact_name;
        public static final int tv_item_contact_order_date_month = R.id.tv_item_contact_order_date_month;
        public static final int tv_item_contact_order_date_year = R.id.tv_item_contact_order_date_year;
        public static final int tv_likes = R.id.tv_likes;
        public static final int tv_money = R.id.tv_money;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_personal_profile_name = R.id.tv_personal_profile_name;
        public static final int tv_share_back = R.id.tv_share_back;
        public static final int tv_sure = R.id.tv_sure;
        public static final int tv_un = R.id.tv_un;
        public static final int tv_year = R.id.tv_year;
        public static final int txt_cancel = R.id.txt_cancel;
        public static final int txt_contact = R.id.txt_contact;
        public static final int txt_empty_tip = R.id.txt_empty_tip;
        public static final int txt_end_date = R.id.txt_end_date;
        public static final int txt_friend_tip = R.id.txt_friend_tip;
        public static final int txt_index_char = R.id.txt_index_char;
        public static final int txt_start_date = R.id.txt_start_date;
        public static final int video_player = R.id.video_player;
        public static final int view_line = R.id.view_line;
        public static final int view_title = R.id.view_title;
        public static final int wrl_fcof_refresh = R.id.wrl_fcof_refresh;
    }

    public static final class LayoutRes {
        public static final int activity_add_friend_search = R.layout.activity_add_friend_search;
        public static final int activity_card_public = R.layout.activity_card_public;
        public static final int activity_card_select = R.layout.activity_card_select;
        public static final int activity_chat_content = R.layout.activity_chat_content;
        public static final int activity_chat_map = R.layout.activity_chat_map;
        public static final int activity_contact_filtrate = R.layout.activity_contact_filtrate;
        public static final int activity_contact_search = R.layout.activity_contact_search;
        public static final int activity_friend_verification = R.layout.activity_friend_verification;
        public static final int activity_herparty_select_video = R.layout.activity_herparty_select_video;
        public static final int activity_huashu_management = R.layout.activity_huashu_management;
        public static final int activity_huashu_search = R.layout.activity_huashu_search;
        public static final int activity_long_text = R.layout.activity_long_text;
        public static final int activity_personal_profile = R.layout.activity_personal_profile;
        public static final int activity_play_empty_control = R.layout.activity_play_empty_control;
        public static final int activity_play_pick = R.layout.activity_play_pick;
        public static final int activity_redpacket_detail = R.layout.activity_redpacket_detail;
        public static final int activity_redpacket_record = R.layout.activity_redpacket_record;
        public static final int activity_search_location = R.layout.activity_search_location;
        public static final int activity_share_choose = R.layout.activity_share_choose;
        public static final int activity_sns_msg_ui = R.layout.activity_sns_msg_ui;
        public static final int activity_tiny_app = R.layout.activity_tiny_app;
        public static final int dialog_chat_content_menu = R.layout.dialog_chat_content_menu;
        public static final int dialog_default_sure = R.layout.dialog_default_sure;
        public static final int dialog_simple = R.layout.dialog_simple;
        public static final int fragment_chat_contact = R.layout.fragment_chat_contact;
        public static final int fragment_chat_contact_order_by_date = R.layout.fragment_chat_contact_order_by_date;
        public static final int fragment_chat_message = R.layout.fragment_chat_message;
        public static final int fragment_emoji = R.layout.fragment_emoji;
        public static final int header_redpacket_record = R.layout.header_redpacket_record;
        public static final int include_im_empty_layout = R.layout.include_im_empty_layout;
        public static final int include_im_loading_view = R.layout.include_im_loading_view;
        public static final int include_layout_card_search = R.layout.include_layout_card_search;
        public static final int include_layout_contact_search = R.layout.include_layout_contact_search;
        public static final int include_layout_huashu_search = R.layout.include_layout_huashu_search;
        public static final int include_layout_search = R.layout.include_layout_search;
        public static final int include_layout_search_netwrok = R.layout.include_layout_search_netwrok;
        public static final int item_chat_content_receive_expression = R.layout.item_chat_content_receive_expression;
        public static final int item_chat_content_receive_file = R.layout.item_chat_content_receive_file;
        public static final int item_chat_content_receive_img = R.layout.item_chat_content_receive_img;
        public static final int item_chat_content_receive_location = R.layout.item_chat_content_receive_location;
        public static final int item_chat_content_receive_personal_card = R.layout.item_chat_content_receive_personal_card;
        public static final int item_chat_content_receive_red_packet = R.layout.item_chat_content_receive_red_packet;
        public static final int item_chat_content_receive_share = R.layout.item_chat_content_receive_share;
        public static final int item_chat_content_receive_system_msg = R.layout.item_chat_content_receive_system_msg;
        public static final int item_chat_content_receive_text = R.layout.item_chat_content_receive_text;
        public static final int item_chat_content_receive_tiny_app = R.layout.item_chat_content_receive_tiny_app;
        public static final int item_chat_content_receive_video = R.layout.item_chat_content_receive_video;
        public static final int item_chat_content_receive_voice = R.layout.item_chat_content_receive_voice;
        public static final int item_chat_content_send_coupon = R.layout.item_chat_content_send_coupon;
        public static final int item_chat_content_send_expression = R.layout.item_chat_content_send_expression;
        public static final int item_chat_content_send_file = R.layout.item_chat_content_send_file;
        public static final int item_chat_content_send_img = R.layout.item_chat_content_send_img;
        public static final int item_chat_content_send_location = R.layout.item_chat_content_send_location;
        public static final int item_chat_content_send_personal_card = R.layout.item_chat_content_send_personal_card;
        public static final int item_chat_content_send_red_packet = R.layout.item_chat_content_send_red_packet;
        public static final int item_chat_content_send_share = R.layout.item_chat_content_send_share;
        public static final int item_chat_content_send_text = R.layout.item_chat_content_send_text;
        public static final int item_chat_content_send_tiny_app = R.layout.item_chat_content_send_tiny_app;
        public static final int item_chat_content_send_video = R.layout.item_chat_content_send_video;
        public static final int item_chat_content_send_voice = R.layout.item_chat_content_send_voice;
        public static final int item_circle_grid_img = R.layout.item_circle_grid_img;
        public static final int item_circle_header = R.layout.item_circle_header;
        public static final int item_contact_character_header = R.layout.item_contact_character_header;
        public static final int item_contact_filtrate = R.layout.item_contact_filtrate;
        public static final int item_contact_order_by_date_contact_header = R.layout.item_contact_order_by_date_contact_header;
        public static final int item_contact_order_by_date_contact_im = R.layout.item_contact_order_by_date_contact_im;
        public static final int item_contact_order_by_date_header = R.layout.item_contact_order_by_date_header;
        public static final int item_dialog_chat_content_menu = R.layout.item_dialog_chat_content_menu;
        public static final int item_fragment_chat_list = R.layout.item_fragment_chat_list;
        public static final int item_fragment_contact = R.layout.item_fragment_contact;
        public static final int item_image_select = R.layout.item_image_select;
        public static final int item_location_map_result = R.layout.item_location_map_result;
        public static final int item_sns_msg = R.layout.item_sns_msg;
        public static final int layout_circle_of_friends = R.layout.layout_circle_of_friends;
        public static final int layout_comment_item = R.layout.layout_comment_item;
        public static final int view_im_header_pop = R.layout.view_im_header_pop;
    }

    public static final class MipmapRes {
        public static final int ic_header_back = R.mipmap.ic_header_back;
    }

    public static final class StringRes {
        public static final int _count = R.string._count;
        public static final int _month = R.string._month;
        public static final int _year = R.string._year;
        public static final int action_cancel = R.string.action_cancel;
        public static final int action_reload = R.string.action_reload;
        public static final int action_resend = R.string.action_resend;
        public static final int action_send = R.string.action_send;
        public static final int add_friend_go_chat = R.string.add_friend_go_chat;
        public static final int add_friends = R.string.add_friends;
        public static final int add_to_contacts = R.string.add_to_contacts;
        public static final int back = R.string.back;
        public static final int bottom_bar_circle = R.string.bottom_bar_circle;
        public static final int chat = R.string.chat;
        public static final int chat_content_file_app = R.string.chat_content_file_app;
        public static final int chat_content_image_send = R.string.chat_content_image_send;
        public static final int chat_content_is_null = R.string.chat_content_is_null;
        public static final int chat_content_null_no_wx = R.string.chat_content_null_no_wx;
        public static final int chat_content_tab_activity = R.string.chat_content_tab_activity;
        public static final int chat_content_tab_card = R.string.chat_content_tab_card;
        public static final int chat_content_tab_coupon = R.string.chat_content_tab_coupon;
        public static final int chat_content_tab_hua_shu = R.string.chat_content_tab_hua_shu;
        public static final int chat_content_tab_location = R.string.chat_content_tab_location;
        public static final int chat_content_tab_mall = R.string.chat_content_tab_mall;
        public static final int chat_content_tab_material_center = R.string.chat_content_tab_material_center;
        public static final int chat_content_tab_personal_card = R.string.chat_content_tab_personal_card;
        public static final int chat_content_tab_photo = R.string.chat_content_tab_photo;
        public static final int chat_content_tab_points_mall = R.string.chat_content_tab_points_mall;
        public static final int chat_content_tab_take_pic = R.string.chat_content_tab_take_pic;
        public static final int chat_content_tab_tiny_app = R.string.chat_content_tab_tiny_app;
        public static final int chat_content_tab_video = R.string.chat_content_tab_video;
        public static final int chat_content_tab_vr = R.string.chat_content_tab_vr;
        public static final int chat_content_uncheck_size = R.string.chat_content_uncheck_size;
        public static final int chat_menu_item_copy = R.string.chat_menu_item_copy;
        public static final int chat_menu_item_copy_url = R.string.chat_menu_item_copy_url;
        public static final int chat_menu_item_del = R.string.chat_menu_item_del;
        public static final int chat_menu_item_forward = R.string.chat_menu_item_forward;
        public static final int chat_menu_item_retract = R.string.chat_menu_item_retract;
        public static final int chat_menu_item_save_img = R.string.chat_menu_item_save_img;
        public static final int circle_content_expand = R.string.circle_content_expand;
        public static final int circle_content_shrink = R.string.circle_content_shrink;
        public static final int contact_screen = R.string.contact_screen;
        public static final int contacts_total_count = R.string.contacts_total_count;
        public static final int copy_completed = R.string.copy_completed;
        public static final int coupon_send_des = R.string.coupon_send_des;
        public static final int date_format = R.string.date_format;
        public static final int detail = R.string.detail;
        public static final int empty_location_tip = R.string.empty_location_tip;
        public static final int error_client_info = R.string.error_client_info;
        public static final int error_contact_not_find = R.string.error_contact_not_find;
        public static final int error_end_time_after = R.string.error_end_time_after;
        public static final int error_no_data = R.string.error_no_data;
        public static final int error_other_friend_already = R.string.error_other_friend_already;
        public static final int error_params = R.string.error_params;
        public static final int error_search = R.string.error_search;
        public static final int error_search_contact = R.string.error_search_contact;
        public static final int error_start_time_bofore = R.string.error_start_time_bofore;
        public static final int error_validate_info_empty = R.string.error_validate_info_empty;
        public static final int friend_verification = R.string.friend_verification;
        public static final int hint_contact_search = R.string.hint_contact_search;
        public static final int im_search_loading = R.string.im_search_loading;
        public static final int image_select_list_choice_hint = R.string.image_select_list_choice_hint;
        public static final int image_select_more_tips = R.string.image_select_more_tips;
        public static final int imagepreview_list_choice = R.string.imagepreview_list_choice;
        public static final int llib_loading = R.string.llib_loading;
        public static final int load_data_failed = R.string.load_data_failed;
        public static final int local_img_not_exist = R.string.local_img_not_exist;
        public static final int menu_save_image_fail = R.string.menu_save_image_fail;
        public static final int menu_save_image_success = R.string.menu_save_image_success;
        public static final int msg_list = R.string.msg_list;
        public static final int no_network = R.string.no_network;
        public static final int profile_detail = R.string.profile_detail;
        public static final int qr_or_mobile = R.string.qr_or_mobile;
        public static final int reload_receive_img = R.string.reload_receive_img;
        public static final int reload_receive_img_failure = R.string.reload_receive_img_failure;
        public static final int request_fail = R.string.request_fail;
        public static final int resend_chat_content = R.string.resend_chat_content;
        public static final int search_location_hint = R.string.search_location_hint;
        public static final int send_election = R.string.send_election;
        public static final int sent_fail = R.string.sent_fail;
        public static final int sent_success = R.string.sent_success;
        public static final int share_null_url = R.string.share_null_url;
        public static final int shop_tip = R.string.shop_tip;
        public static final int speechcraft_manager = R.string.speechcraft_manager;
        public static final int time_format = R.string.time_format;
        public static final int wx_tip = R.string.wx_tip;
    }

    public static final class StyleRes {
        public static final int TipDialogStyle = R.style.TipDialogStyle;
        public static final int full_screen_dialog = R.style.full_screen_dialog;
        public static final int popupAnimation = R.style.popupAnimation;
    }

    public static final class color {
        public static final int color_1aad19 = R.color.color_1aad19;
        public static final int color_333333 = R.color.color_333333;
        public static final int color_c7c7d1 = R.color.color_c7c7d1;
    }

    public static final class drawable {
        public static final int ripple_bg = R.drawable.ripple_bg;
    }

    public static final class id {
        public static final int award_animation_layout = R.id.award_animation_layout;
        public static final int civ_acc_bottom = R.id.civ_acc_bottom;
        public static final int ctb_acc_header = R.id.ctb_acc_header;
        public static final int ctb_acip_title = R.id.ctb_acip_title;
        public static final int group_award_close = R.id.group_award_close;
        public static final int group_award_logo = R.id.group_award_logo;
        public static final int group_award_name = R.id.group_award_name;
        public static final int group_award_object = R.id.group_award_object;
        public static final int group_award_open_details = R.id.group_award_open_details;
        public static final int llyt_acc_chat_content_container = R.id.llyt_acc_chat_content_container;
        public static final int open_group_award = R.id.open_group_award;
        public static final int rlyt_acc_new_message_container = R.id.rlyt_acc_new_message_container;
        public static final int rv_acc_chat_content = R.id.rv_acc_chat_content;
        public static final int tab_acm_bottom = R.id.tab_acm_bottom;
        public static final int tv_acc_new_message = R.id.tv_acc_new_message;
        public static final int tv_acip_check_img = R.id.tv_acip_check_img;
        public static final int tv_vcch_tip = R.id.tv_vcch_tip;
        public static final int view_acc_header_container = R.id.view_acc_header_container;
        public static final int vp_acip_content = R.id.vp_acip_content;
        public static final int vp_acm_container = R.id.vp_acm_container;
        public static final int vrv_acc_recorder = R.id.vrv_acc_recorder;
    }

    public static final class layout {
        public static final int activity_chat_image_preview = R.layout.activity_chat_image_preview;
        public static final int activity_chat_main = R.layout.activity_chat_main;
    }

    public static final class mipmap {
        public static final int ic_chat_circle_nor = R.mipmap.ic_chat_circle_nor;
        public static final int ic_chat_circle_sel = R.mipmap.ic_chat_circle_sel;
        public static final int ic_chat_contact_nor = R.mipmap.ic_chat_contact_nor;
        public static final int ic_chat_contact_sel = R.mipmap.ic_chat_contact_sel;
        public static final int ic_chat_message_nor = R.mipmap.ic_chat_message_nor;
        public static final int ic_chat_message_sel = R.mipmap.ic_chat_message_sel;
        public static final int ic_header_back = R.mipmap.ic_header_back;
    }

    public static final class string {
        public static final int action_save = R.string.action_save;
        public static final int bottom_bar_circle = R.string.bottom_bar_circle;
        public static final int bottom_bar_contact = R.string.bottom_bar_contact;
        public static final int bottom_bar_message = R.string.bottom_bar_message;
        public static final int menu_save_image_fail = R.string.menu_save_image_fail;
        public static final int menu_save_image_success = R.string.menu_save_image_success;
    }
}
