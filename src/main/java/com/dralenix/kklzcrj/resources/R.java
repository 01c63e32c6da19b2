package com.dralenix.kklzcrj.resources;

public final class R
{
	private R()
	{
	}

	public static final class xml
	{
		public static final int anythink_network_security_config = 0x7f110003;
		public static final int bd_file_paths = 0x7f110004;
		public static final int gdt_file_path = 0x7f110005;
		public static final int mb_provider_paths = 0x7f110007;
		public static final int mtg_provider_paths = 0x7f110008;
		public static final int network_config = 0x7f110009;
		public static final int pangle_file_paths = 0x7f11000a;
		public static final int sigmob_provider_paths = 0x7f11000b;

		private xml()
		{
		}
	}

	public static final class string
	{
		public static final int app_name = 0x7f0e0095;

		private string()
		{
		}
	}

	public static final class raw
	{
		public static final int keep = 0x7f0d0000;

		private raw()
		{
		}
	}

	public static final class layout
	{
		public static final int activity_private_dialog = 0x7f0b001c;
		public static final int listitem_ad_download_btn_layout = 0x7f0b0128;
		public static final int listitem_ad_group_pic = 0x7f0b0129;
		public static final int listitem_ad_icon_source_layout = 0x7f0b012a;
		public static final int listitem_ad_large_pic = 0x7f0b012b;
		public static final int listitem_ad_large_video = 0x7f0b012c;
		public static final int listitem_ad_native_express = 0x7f0b012d;
		public static final int listitem_ad_small_pic = 0x7f0b012e;
		public static final int listitem_ad_title_creative_btn_layout = 0x7f0b012f;
		public static final int listitem_ad_vertical_pic = 0x7f0b0130;
		public static final int listitem_normal = 0x7f0b0131;
		public static final int load_more_view = 0x7f0b0132;

		private layout()
		{
		}
	}

	public static final class integer
	{
		public static final int google_play_services_version = 0x7f090008;

		private integer()
		{
		}
	}

	public static final class id
	{
		public static final int ad_contentPanel = 0x7f08001a;
		public static final int ad_title_creative_btn_layout = 0x7f08001b;
		public static final int btn_listitem_creative = 0x7f08015c;
		public static final int btn_listitem_remove = 0x7f08015d;
		public static final int btn_listitem_stop = 0x7f08015e;
		public static final int icon_source_layout = 0x7f080190;
		public static final int iv_listitem_dislike = 0x7f080199;
		public static final int iv_listitem_dislike_layout = 0x7f08019a;
		public static final int iv_listitem_express = 0x7f08019b;
		public static final int iv_listitem_icon = 0x7f08019c;
		public static final int iv_listitem_image = 0x7f08019d;
		public static final int iv_listitem_image1 = 0x7f08019e;
		public static final int iv_listitem_image2 = 0x7f08019f;
		public static final int iv_listitem_image3 = 0x7f0801a0;
		public static final int iv_listitem_video = 0x7f0801a1;
		public static final int layout_image_group = 0x7f0803ed;
		public static final int ll_read_priavate = 0x7f0803f5;
		public static final int pb_load_more_progress = 0x7f08040b;
		public static final int text_idle = 0x7f08044d;
		public static final int tt_ad_logo = 0x7f080460;
		public static final int tv_listitem_ad_desc = 0x7f080474;
		public static final int tv_listitem_ad_source = 0x7f080475;
		public static final int tv_listitem_ad_title = 0x7f080476;
		public static final int tv_load_more_tip = 0x7f080477;
		public static final int tv_sava_dialog_cancel = 0x7f08047a;
		public static final int tv_sava_dialog_confirg = 0x7f08047b;
		public static final int tv_sava_dialog_message = 0x7f08047c;
		public static final int tv_sava_dialog_title = 0x7f08047d;
		public static final int tv_source_desc_layout = 0x7f08047e;

		private id()
		{
		}
	}

	public static final class drawable
	{
		public static final int btn_bg_blue = 0x7f07010a;
		public static final int btn_bg_creative = 0x7f07010b;
		public static final int btn_bg_red = 0x7f07010c;
		public static final int dislike_icon = 0x7f070111;
		public static final int ic_launcher_background = 0x7f07012b;
		public static final int radio_button = 0x7f07020a;
		public static final int radio_button_checked = 0x7f07020b;
		public static final int radio_button_normal = 0x7f07020c;
		public static final int tt_ad_cover_btn_begin_bg = 0x7f07020f;
		public static final int tt_mute = 0x7f070217;

		private drawable()
		{
		}
	}

	public static final class color
	{
		public static final int colorAccent = 0x7f05005c;
		public static final int colorPrimary = 0x7f05005d;
		public static final int colorPrimaryDark = 0x7f05005e;
		public static final int colorTransparentBlack = 0x7f05005f;
		public static final int colorTransparentWhite = 0x7f050060;
		public static final int colorWhite = 0x7f050061;
		public static final int ijk_transparent_dark = 0x7f05007a;
		public static final int radio_button_text_color = 0x7f0500ce;
		public static final int xad_color_border_yellow = 0x7f0500e5;
		public static final int xad_color_gray = 0x7f0500e6;
		public static final int xad_color_navy_blue = 0x7f0500e7;
		public static final int xad_color_orange = 0x7f0500e8;
		public static final int xad_color_transparent_black = 0x7f0500e9;
		public static final int xad_color_transparent_yellow = 0x7f0500ea;
		public static final int xad_color_yellow = 0x7f0500eb;

		private color()
		{
		}
	}
}
