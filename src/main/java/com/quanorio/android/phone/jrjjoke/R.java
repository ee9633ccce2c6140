package com.quanorio.android.phone.jrjjoke;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int color_bg_1=0x7f040001;
        public static final int color_bg_2=0x7f040002;
        public static final int color_bg_3=0x7f040003;
        public static final int color_black=0x7f040008;
        public static final int color_blue=0x7f040004;
        public static final int color_dark_gray=0x7f040006;
        public static final int color_light_gray=0x7f040007;
        public static final int color_ly_bg=0x7f04000a;
        public static final int color_red=0x7f040005;
        public static final int color_transparent=0x7f040000;
        public static final int color_white=0x7f040009;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btu_free=0x7f020001;
        public static final int btu_free_depress=0x7f020002;
        public static final int btu_free_xml=0x7f020003;
        public static final int concern=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int info=0x7f020006;
        public static final int joke_content_bg=0x7f020007;
        public static final int joke_title_bg=0x7f020008;
        public static final int jrj_pad_icon=0x7f020009;
        public static final int jrj_phone_icon=0x7f02000a;
        public static final int product_bg=0x7f02000b;
        public static final int refresh_none=0x7f02000c;
    }
    public static final class id {
        public static final int ad=0x7f07000c;
        public static final int concern=0x7f070004;
        public static final int content_txt=0x7f070000;
        public static final int i_pro_bar=0x7f070001;
        public static final int i_pro_text=0x7f070003;
        public static final int i_pro_v=0x7f070002;
        public static final int image_1=0x7f070005;
        public static final int image_2=0x7f070007;
        public static final int info=0x7f07000a;
        public static final int jrj_ipad=0x7f070008;
        public static final int jrj_iphone=0x7f070006;
        public static final int pagecontrol=0x7f07000d;
        public static final int refresh=0x7f07000b;
        public static final int scrollLayout=0x7f07000e;
        public static final int title_ly=0x7f070009;
    }
    public static final class layout {
        public static final int content_layout=0x7f030000;
        public static final int i_progressdialog_layout=0x7f030001;
        public static final int info=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cold_joke=0x7f050011;
        public static final int commander=0x7f050012;
        public static final int concern_url=0x7f050005;
        public static final int confirm_update_no=0x7f05000a;
        public static final int confirm_update_title=0x7f050008;
        public static final int confirm_update_yes=0x7f050009;
        public static final int default_port=0x7f050004;
        public static final int default_server=0x7f050003;
        public static final int holiday_url=0x7f050002;
        public static final int info_text=0x7f050016;
        public static final int joke_updating=0x7f050010;
        public static final int jrj_free_pad_url=0x7f050007;
        public static final int jrj_ipad_info=0x7f05001c;
        public static final int jrj_ipad_title=0x7f05001b;
        public static final int jrj_iphone_info=0x7f050019;
        public static final int jrj_iphone_title=0x7f050018;
        public static final int jrj_small_amount_url=0x7f050006;
        public static final int more_ipad=0x7f05001a;
        public static final int more_iphone=0x7f050017;
        public static final int no_more_joke=0x7f05000f;
        public static final int sina_blog=0x7f050013;
        public static final int sina_click=0x7f050015;
        public static final int sina_jrj=0x7f050014;
        public static final int update_cannot=0x7f05000c;
        public static final int update_false=0x7f05000d;
        public static final int update_title=0x7f05000b;
        public static final int version_low=0x7f05000e;
        public static final int workday_url=0x7f050001;
    }
}
