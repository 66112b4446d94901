package com.ldoublem.ringPregressLibrary;

public final class R {
    public static final class attr {
        public static final int bgColor = 0x7f030041;
        public static final int bgShadowColor = 0x7f030042;
        public static final int ringSweepAngle = 0x7f030180;
        public static final int ringWidthScale = 0x7f030181;
        public static final int rotate = 0x7f030183;
        public static final int showBackground = 0x7f030194;
        public static final int showBackgroundShadow = 0x7f030195;
        public static final int showRingCorner = 0x7f030199;
    }
    public static final class string {
        public static final int app_name = 0x7f0e0022;

    }
    public static final class styleable {
        public static final int[] RingProgress = {
            0x7f030041, 0x7f030042, 0x7f030180, 0x7f030181,
            0x7f030183, 0x7f030194, 0x7f030195, 0x7f030199
        };
        public static final int RingProgress_bgColor = 0;
        public static final int RingProgress_bgShadowColor = 1;
        public static final int RingProgress_ringSweepAngle = 2;
        public static final int RingProgress_ringWidthScale = 3;
        public static final int RingProgress_rotate = 4;
        public static final int RingProgress_showBackground = 5;
        public static final int RingProgress_showBackgroundShadow = 6;
        public static final int RingProgress_showRingCorner = 7;
    }
}
