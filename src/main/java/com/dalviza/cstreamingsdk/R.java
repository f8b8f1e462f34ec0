package com.dalviza.cstreamingsdk;

/**
 * @Explain 静态资源的引用类
 */
public final class R {
    private R(){}
    public static final class color {
        public static int black = 2131099688;
        public static int purple_200 = 2131100529;
        public static int purple_500 = 2131100530;
        public static int purple_700 = 2131100531;
        public static int teal_200 = 2131100573;
        public static int teal_700 = 2131100574;
        public static int white = 2131100589;
        private color() {}
    }
    public static final class raw {
        public static int dalviza2 = 2131886080;
        public static int dalviza3 = 2131886081;
        public static int cheersucloud = 2131886082;
        public static int cheersucloud_com = 2131886083;
        public static int myservices = 2131886084;
        public static int ng = 2131886085;
        public static int server = 2131886086;
        private raw() {}
    }
    public static final class string {
        public static int app_name = 2131951691;
        private string() {}
    }
    public static final class xml {
        public static int network_security_config = 2132148227;
        private xml() {}
    }
}
