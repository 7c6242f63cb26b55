/*
 * Groups integer code tables as nested classes of static final int fields, so callers pass and
 * compare plain ints instead of enums. E_HSP_MW_SRC numbers the input sources consecutively from
 * 0, and its *_MAX aliases mark the last member of each group that has several inputs. The other
 * tables cover a true/false pair, VRR on/off, HDMI mode and HDCP key type. There are no methods,
 * and nothing checks that an int handed around actually falls inside one of these tables.
 */
package com.cylavel.autogen.framework.vt_hdmi;

public class Constants {
    /**
     * Source ids run 0 through 17 without gaps, and BUTT (18) sits one past the last real source,
     * so it can serve as a count or an exclusive upper bound.
     */
    public static class E_HSP_MW_SRC{
        public static final int E_HSP_MW_SRC_ATV = 0;                                    /*  模拟信号源 */
        public static final int E_HSP_MW_SRC_DTV1 = 1;                                    /*  数字地面信号源0 */
        public static final int E_HSP_MW_SRC_DTV2 = 2;                                    /*  数字地面信号源1 */
        public static final int E_HSP_MW_SRC_CVBS1 = 3;                                   /*  复合视频信号源0 */
        public static final int E_HSP_MW_SRC_CVBS2 = 4;                                   /*  复合视频信号源1 */
        public static final int E_HSP_MW_SRC_CVBS3 = 5;                                   /*  复合视频信号源2 */
        /**
         * Each _MAX alias equals the last member of its group, so a test such as CVBS1 <= s && s
         * <= CVBS_MAX covers the whole group. Because the values are consecutive, inserting a new
         * member would renumber every later source.
         */
        public static final int E_HSP_MW_SRC_CVBS_MAX = E_HSP_MW_SRC_CVBS3;
        public static final int E_HSP_MW_SRC_VGA = 6;                                    /*  VGA信号源 */
        public static final int E_HSP_MW_SRC_YPBPR1 = 7;                                  /*  YPBPR信号源0 */
        public static final int E_HSP_MW_SRC_YPBPR2 = 8;                                  /*  YPBPR信号源1 */
        public static final int E_HSP_MW_SRC_YPBPR_MAX = E_HSP_MW_SRC_YPBPR2;
        public static final int E_HSP_MW_SRC_HDMI1 = 9;                                   /*  HDMI信号源0 */
        public static final int E_HSP_MW_SRC_HDMI2 = 10;                                  /*  HDMI信号源1 */
        public static final int E_HSP_MW_SRC_HDMI3 = 11;                                  /*  HDMI信号源2 */
        public static final int E_HSP_MW_SRC_HDMI4 = 12;                                  /*  HDMI信号源3 */
        public static final int E_HSP_MW_SRC_HDMI_MAX = E_HSP_MW_SRC_HDMI4;
        public static final int E_HSP_MW_SRC_MEDIA = 13;                                  /*  MEDIA信号源 */
        public static final int E_HSP_MW_SRC_PVR = 14;                                    /*  PVR信号源 */
        public static final int E_HSP_MW_SRC_SCART1 = 15;                                 /*  SCART信号源0 */
        public static final int E_HSP_MW_SRC_SCART2 = 16;                                 /*  SCART信号源1 */
        public static final int E_HSP_MW_SRC_SCART_MAX = E_HSP_MW_SRC_SCART2;
        public static final int E_HSP_MW_SRC_AUTO = 17;                                   /*  自动任意可用信号源 */
        /**
         * Ids 0 to 17 make 18 real sources, which is exactly the BUTT value.
         */
        public static final int E_HSP_MW_SRC_BUTT = 18;                                 /*  最大信号源数 */
    }
    public static class E_HSP_BOOL{
        public static final int E_HSP_FALSE = 0;
        public static final int E_HSP_TRUE = 1;
    }

    public static class E_HSP_MW_HDMI_VRR_MODE{
        public static final int E_HSP_MW_HDMI_VRR_OFF_MODE = 0;
        public static final int E_HSP_MW_HDMI_VRR_ON_MODE = 1;
        /**
         * BUTT (2) is one past the last real VRR mode.
         */
        public static final int E_HSP_MW_HDMI_VRR_BUTT_MODE = 2;
    }

    public static class E_HSP_MW_HDMI_MODE_E{
        /**
         * The HDMI mode table starts at 1, not 0, so an int left at zero matches no mode here.
         * BUTT (4) sits one past AUTO.
         */
        public static final int E_HSP_MW_HDMI14_MODE = 1;            /*  HDMI 1.4 */
        public static final int E_HSP_MW_HDMI20_MODE = 2;            /*  HDMI 2.0 */
        public static final int E_HSP_MW_HDMI_AUTO_MODE = 3;         /*  HDMI Auto */
        public static final int E_HSP_MW_HDMIXX_MODE_BUTT = 4;       /* Max */
    }
    public static class E_HSP_MW_HDCP_KEY_TYPE_E{
        /**
         * The key types are 0 and 1, and unlike the other tables there is no BUTT sentinel.
         */
        public static final int E_HSP_MW_HDCP_KEY14 = 0;                   /*  HDCP 1.4 */
        public static final int E_HSP_MW_HDCP_KEY22 = 1;                   /*  HDCP 2.2 */
    }
}
