package com.dorravel.oapp;

public final class R {
    private R() {}

    public static final class color {
        public static final int black =2131099705;
        public static final int purple_200 =2131100262;
        public static final int purple_500 =2131100263;
        public static final int purple_700 =2131100264;
        public static final int teal_200 =2131100277;
        public static final int teal_700 =2131100278;
        public static final int white =2131100281;
        private color() {}
    }

    public static final class mipmap {
        public static final int ic_launcher =2131755008;
        public static final int ic_launcher_foreground =2131755009;
        public static final int ic_launcher_round =2131755010;
        private mipmap() {}
    }

    public static final class drawable {

        public static final int howtoactivate =2131230985;
        public static final int howtoactivate2 =2131230986;
        public static final int ic_baseline_arrow_back_24 =2131230987;
        public static final int ic_baseline_new_releases_24 =2131230988;
        public static final int ic_baseline_share_24 =2131230989;
        public static final int ic_launcher_background =2131230992;
        public static final int ic_launcher_foreground =2131230993;
        public static final int picturefour =2131231069;
        public static final int pictureone =2131231070;
        public static final int picturethree =2131231071;
        public static final int picturetwo =2131231072;
        private drawable() {}
    }

    public static final class id {
        public static final int asdaiwrbtdg8f =2131361939;
        public static final int bnvcccc =2131361955;
        public static final int cccvvvcc =2131361966;
        public static final int constraintToolbar =2131361988;
        public static final int cvvve44457 =2131362002;
        public static final int dhsgf83id3 =2131362016;
        public static final int dsfy544545y=2131362034;
        public static final int fet8wgyfebdsfdsf = 2131362058;
        public static final int fwf5y5u69 =2131362078;
        public static final int imageviewarrowback =2131362102;
        public static final int imageviewshare =2131362103;
        public static final int ivShare =2131362114;
        public static final int mcbxvzczxc =2131362151;
        public static final int mnbbbbbb =2131362155;
        public static final int mnmnmmnm =2131362156;
        public static final int mnnbmzzz =2131362157;
        public static final int mnvcxvc =2131362158;
        public static final int mxcvxmzmvcvcxv =2131362193;
        public static final int nmxvccc =2131362207;
        public static final int oneclockobtain1 =2131362220;
        public static final int oneclockobtain2 =2131362221;
        public static final int oneclockobtain3 =2131362222;
        public static final int oneclockobtain4 =2131362223;
        public static final int oneclockobtain5 =2131362224;
        public static final int oneclockobtain6 =2131362225;
        public static final int oneclockobtain7 =2131362226;
        public static final int openinstall1 =2131362227;
        public static final int openinstall2 =2131362228;
        public static final int openinstall3 =2131362229;
        public static final int openinstall4 =2131362230;
        public static final int openinstall5 =2131362231;
        public static final int openinstall6 =2131362232;
        public static final int openinstall7 =2131362233;
        public static final int sdjindonw =2131362279;
        public static final int sidg388ysydsAlert = 2131362301;
        private id() {}
    }

    public static final class layout {
        public static final int activity_fragment =2131558428;
        public static final int activity_fragment2 =2131558429;
        public static final int activity_fragmenttivity =2131558430;
        public static final int fragment_alert =2131558461;
        public static final int fragment_alert_done =2131558462;
        public static final int fragment_alert_done_ins =2131558463;
        public static final int fragment_principal =2131558464;
        public static final int fragment_principal_sp =2131558465;
        private layout() {}
    }

    public static final class string {
        public static final int mystring1 =2131951808;
        public static final int mystring2 =2131951809;
        public static final int mystring4interstitial =2131951810;
        public static final int mystring5native =2131951811;
        private string() {}
    }

    public static final class style {
        public static final int Theme_DorraVel =2132017771;
        private style() {}
    }

    public static final class xml {
        public static final int provider_paths =2132148224;
        private xml() {}
    }
}
