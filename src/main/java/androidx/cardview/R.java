package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 0x7f040095;
        public static int cardCornerRadius = 0x7f040096;
        public static int cardElevation = 0x7f040097;
        public static int cardMaxElevation = 0x7f040099;
        public static int cardPreventCornerOverlap = 0x7f04009a;
        public static int cardUseCompatPadding = 0x7f04009b;
        public static int cardViewStyle = 0x7f04009c;
        public static int contentPadding = 0x7f04012a;
        public static int contentPaddingBottom = 0x7f04012b;
        public static int contentPaddingLeft = 0x7f04012d;
        public static int contentPaddingRight = 0x7f04012e;
        public static int contentPaddingTop = 0x7f040130;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 0x7f06002f;
        public static int cardview_light_background = 0x7f060030;
        public static int cardview_shadow_end_color = 0x7f060031;
        public static int cardview_shadow_start_color = 0x7f060032;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 0x7f070071;
        public static int cardview_default_elevation = 0x7f070072;
        public static int cardview_default_radius = 0x7f070073;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 0x7f13000f;
        public static int CardView = 0x7f130111;
        public static int CardView_Dark = 0x7f130112;
        public static int CardView_Light = 0x7f130113;

        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int[] CardView = {
                android.R.attr.minWidth, android.R.attr.minHeight, 0x7f040095,
                0x7f040096, 0x7f040097, 0x7f040099, 0x7f04009a, 0x7f04009b,
                0x7f04012a, 0x7f04012b, 0x7f04012d, 0x7f04012e, 0x7f040130
        };

        private styleable() {
        }
    }
}
