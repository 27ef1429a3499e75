package com.zalderix.qipai.resources;

public final class R {

	public static final class drawable {
		public static final int ic_launcher = 0x7f020001;
		public static final int qk_game_load01 = 0x7f020002;
		public static final int qk_game_load02 = 0x7f020003;
		public static final int qk_game_load03 = 0x7f020004;
		public static final int qk_game_load04 = 0x7f020005;
		public static final int qk_game_load05 = 0x7f020006;
		public static final int qk_game_load06 = 0x7f020007;
		public static final int qk_game_load07 = 0x7f020008;
		public static final int qk_game_load08 = 0x7f020009;
		public static final int qk_game_loadbg = 0x7f02000a;
		public static final int qk_game_loading = 0x7f02000b;
		public static final int umeng_socialize_back_icon = 0x7f02000c;
		public static final int umeng_socialize_btn_bg = 0x7f02000d;
		public static final int umeng_socialize_copy = 0x7f02000e;
		public static final int umeng_socialize_copyurl = 0x7f02000f;
		public static final int umeng_socialize_delete = 0x7f020010;
		public static final int umeng_socialize_edit_bg = 0x7f020011;
		public static final int umeng_socialize_fav = 0x7f020012;
		public static final int umeng_socialize_menu_default = 0x7f020013;
		public static final int umeng_socialize_more = 0x7f020014;
		public static final int umeng_socialize_share_music = 0x7f020015;
		public static final int umeng_socialize_share_video = 0x7f020016;
		public static final int umeng_socialize_share_web = 0x7f020017;
		public static final int umeng_socialize_wechat = 0x7f020018;
		public static final int umeng_socialize_wxcircle = 0x7f020019;
	}

	public static final class layout {
		public static final int qk_game_view_loading = 0x7f030000;
		public static final int socialize_share_menu_item = 0x7f030001;
		public static final int umeng_socialize_oauth_dialog = 0x7f030002;
	}

	public static final class style {
		public static final int Theme_UMDefault = 0x7f040001;
		public static final int qk_game_style_loading = 0x7f040002;
		public static final int umeng_socialize_popup_dialog = 0x7f040003;
	}

	public static final class id {
		public static final int qk_img_loading = 0x7f060000;
		public static final int socialize_image_view = 0x7f060001;
		public static final int socialize_text_view = 0x7f060002;
		public static final int umeng_socialize_titlebar = 0x7f060003;
		public static final int umeng_title = 0x7f060004;
		public static final int umeng_back = 0x7f060005;
		public static final int umeng_share_btn = 0x7f060006;
		public static final int umeng_socialize_follow = 0x7f060007;
		public static final int umeng_socialize_follow_check = 0x7f060008;
		public static final int webView = 0x7f060009;
		public static final int progress_bar_parent = 0x7f06000a;
	}
}
