package com.ta.findlocation;

public final class R {
    public static final class attr {
        public static final int swipeActionLeft=0x7f010008;
        public static final int swipeActionRight=0x7f010009;
        public static final int swipeAnimationTime=0x7f010001;
        public static final int swipeBackView=0x7f010006;
        public static final int swipeCloseAllItemsWhenMoveList=0x7f010004;
        public static final int swipeDrawableChecked=0x7f01000a;
        public static final int swipeDrawableUnchecked=0x7f01000b;
        public static final int swipeFrontView=0x7f010005;
        public static final int swipeMode=0x7f010007;
        public static final int swipeOffsetLeft=0x7f010002;
        public static final int swipeOffsetRight=0x7f010003;
        public static final int swipeOpenOnLongPress=0x7f010000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int add_location_btn_bg=0x7f020000;
        public static final int add_location_btn_bg1=0x7f020001;
        public static final int bottom_bg=0x7f020002;
        public static final int go_btn_bg=0x7f020003;
        public static final int help_screen_bg=0x7f020004;
        public static final int home_screen=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int info_btn=0x7f020007;
        public static final int input_field_bg=0x7f020008;
        public static final int listview_image_bg=0x7f020009;
        public static final int logo_bg=0x7f02000a;
        public static final int map_screen=0x7f02000b;
        public static final int nav_bar_bg=0x7f02000c;
        public static final int seperator_bg=0x7f02000d;
        public static final int splash_bg=0x7f02000e;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f040007;
        public static final int action_settings=0x7f040018;
        public static final int both=0x7f040001;
        public static final int button=0x7f040017;
        public static final int check_delete_message=0x7f040010;
        public static final int checkout_salad_addons_lnrlyt=0x7f040014;
        public static final int choice=0x7f040006;
        public static final int dismiss=0x7f040005;
        public static final int home_map_fragment=0x7f040016;
        public static final int info_btn=0x7f040008;
        public static final int left=0x7f040003;
        public static final int listView_for_salad=0x7f04000a;
        public static final int location_add_button=0x7f04000f;
        public static final int location_add_editText=0x7f04000e;
        public static final int location_date=0x7f040013;
        public static final int location_icon=0x7f040015;
        public static final int location_name=0x7f040012;
        public static final int none=0x7f040000;
        public static final int reveal=0x7f040004;
        public static final int right=0x7f040002;
        public static final int salad_add_ons_main_layout=0x7f040009;
        public static final int salad_row_for_order=0x7f040011;
        public static final int saladback=0x7f04000c;
        public static final int saladfront=0x7f04000d;
        public static final int your_order_lbl=0x7f04000b;
    }
    public static final class layout {
        public static final int activity_location_list=0x7f030000;
        public static final int activity_splash_screen=0x7f030001;
        public static final int appinfo=0x7f030002;
        public static final int location_list_row=0x7f030003;
        public static final int map_activity=0x7f030004;
    }
    public static final class menu {
        public static final int add_location=0x7f080000;
        public static final int location_list=0x7f080001;
        public static final int main=0x7f080002;
        public static final int splash_screen=0x7f080003;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int add_location=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int current_location=0x7f060008;
        public static final int hello_world=0x7f060002;
        public static final int lat_long=0x7f060006;
        public static final int location_name=0x7f060005;
        public static final int title_activity_add_location=0x7f060007;
        public static final int title_activity_location_list=0x7f060003;
        public static final int title_activity_splash_screen=0x7f060009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        public static final int[] SwipeListView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int SwipeListView_swipeActionLeft=8;
        public static final int SwipeListView_swipeActionRight=9;
        public static final int SwipeListView_swipeAnimationTime=1;
        public static final int SwipeListView_swipeBackView=6;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList=4;
        public static final int SwipeListView_swipeDrawableChecked=10;
        public static final int SwipeListView_swipeDrawableUnchecked=11;
        public static final int SwipeListView_swipeFrontView=5;
        public static final int SwipeListView_swipeMode=7;
        public static final int SwipeListView_swipeOffsetLeft=2;
        public static final int SwipeListView_swipeOffsetRight=3;
        public static final int SwipeListView_swipeOpenOnLongPress=0;
    };
}
