package com.alladex.health.sleepingMusic;

public final class R {
    public static final class anim {
        public static final int cloudmiddle_begin=0x7f040000;
        public static final int cloudmiddle_toleft=0x7f040001;
        public static final int cloudmiddle_toright=0x7f040002;
        public static final int cloudsmall_begin=0x7f040003;
        public static final int cloudsmall_toleft=0x7f040004;
        public static final int cloudsmall_toright=0x7f040005;
        public static final int linear_interpolator=0x7f040006;
    }
    public static final class array {
        public static final int fileEndingImage=0x7f070000;
        public static final int music=0x7f070001;
        public static final int fileEndingPackage=0x7f070002;
        public static final int fileEndingWebText=0x7f070003;
    }
    public static final class attr {
        public static final int resId=0x7f010000;
        public static final int backgroundColor=0x7f010001;
        public static final int textColor=0x7f010002;
        public static final int refreshInterval=0x7f010003;
        public static final int goneIfFail=0x7f010004;
        public static final int showLoadingHint=0x7f010005;
        public static final int autoStart=0x7f010006;
        public static final int testMode=0x7f010007;
        public static final int testAdType=0x7f010008;
        public static final int transition=0x7f010009;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int beauty=0x7f020001;
        public static final int begin=0x7f020002;
        public static final int begin_p=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int cloudmiddle=0x7f020005;
        public static final int cloudsmall=0x7f020006;
        public static final int end=0x7f020007;
        public static final int folder=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int image_bg=0x7f02000a;
        public static final int music=0x7f02000b;
        public static final int root=0x7f02000c;
        public static final int sex_girls=0x7f02000d;
        public static final int starsdefault=0x7f02000e;
        public static final int sudoku=0x7f02000f;
        public static final int timeline=0x7f020010;
        public static final int twinkle1=0x7f020011;
        public static final int twinkle2=0x7f020012;
        public static final int twinkle3=0x7f020013;
    }
    public static final class id {
        public static final int text=0x7f060000;
        public static final int banner=0x7f060001;
        public static final int fullscreen=0x7f060002;
        public static final int random=0x7f060003;
        public static final int flipX=0x7f060004;
        public static final int flipY=0x7f060005;
        public static final int leftPush=0x7f060006;
        public static final int rightPush=0x7f060007;
        public static final int topPush=0x7f060008;
        public static final int bottomPush=0x7f060009;
        public static final int fade=0x7f06000a;
        public static final int list_file=0x7f06000b;
        public static final int adLayout=0x7f06000c;
        public static final int file_icon=0x7f06000d;
        public static final int file_name=0x7f06000e;
        public static final int star=0x7f06000f;
        public static final int cloud_small=0x7f060010;
        public static final int cloud_middle=0x7f060011;
        public static final int time=0x7f060012;
        public static final int timebar=0x7f060013;
        public static final int music=0x7f060014;
        public static final int list=0x7f060015;
        public static final int music_name=0x7f060016;
    }
    public static final class layout {
        public static final int file_list=0x7f030000;
        public static final int file_list_item=0x7f030001;
        public static final int help=0x7f030002;
        public static final int main=0x7f030003;
        public static final int music_list=0x7f030004;
        public static final int music_list_item=0x7f030005;
    }
    public static final class raw {
        public static final int annies_wonderland=0x7f050000;
        public static final int childhood_memory=0x7f050001;
        public static final int moonlight=0x7f050002;
        public static final int sounds_of_silence=0x7f050003;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int begin=0x7f080001;
        public static final int end=0x7f080002;
        public static final int song1=0x7f080003;
        public static final int song2=0x7f080004;
        public static final int song3=0x7f080005;
        public static final int song4=0x7f080006;
        public static final int error=0x7f080007;
        public static final int sleep_for=0x7f080008;
        public static final int mins=0x7f080009;
        public static final int re_mins=0x7f08000a;
        public static final int check_file=0x7f08000b;
        public static final int switch_music=0x7f08000c;
        public static final int play_mode=0x7f08000d;
        public static final int add_music=0x7f08000e;
        public static final int get_help=0x7f08000f;
        public static final int repeat_one=0x7f080010;
        public static final int repeat_all=0x7f080011;
        public static final int insert_sdcard=0x7f080012;
        public static final int sleeping_music=0x7f080013;
        public static final int first=0x7f080014;
        public static final int last=0x7f080015;
        public static final int delete=0x7f080016;
        public static final int music_list=0x7f080017;
        public static final int ok=0x7f080018;
        public static final int yes=0x7f080019;
        public static final int no=0x7f08001a;
        public static final int back=0x7f08001b;
        public static final int begin_play=0x7f08001c;
        public static final int add=0x7f08001d;
        public static final int help=0x7f08001e;
        public static final int update=0x7f08001f;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_wiyun_ad_AdView.
           @see #com_wiyun_ad_AdView_autoStart
           @see #com_wiyun_ad_AdView_backgroundColor
           @see #com_wiyun_ad_AdView_goneIfFail
           @see #com_wiyun_ad_AdView_refreshInterval
           @see #com_wiyun_ad_AdView_resId
           @see #com_wiyun_ad_AdView_showLoadingHint
           @see #com_wiyun_ad_AdView_testAdType
           @see #com_wiyun_ad_AdView_testMode
           @see #com_wiyun_ad_AdView_textColor
           @see #com_wiyun_ad_AdView_transition
         */
        public static final int[] com_wiyun_ad_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009
        };
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#autoStart}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_autoStart = 6;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_backgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#goneIfFail}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_goneIfFail = 4;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_refreshInterval = 3;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#resId}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_resId = 0;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#showLoadingHint}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_showLoadingHint = 5;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#testAdType}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_testAdType = 8;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#testMode}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_testMode = 7;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#textColor}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_textColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.alladex.health.sleepingMusic.R.attr#transition}
          attribute's value can be found in the {@link #com_wiyun_ad_AdView} array.
         */
        public static final int com_wiyun_ad_AdView_transition = 9;
    };
}
