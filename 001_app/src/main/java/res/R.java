package res;

/** The resources this package reads, under the names it reads them by: each points at the app's R. */
public final class R {
    private R() {
    }

    /** Custom view attributes. */
    public static final class styleable {
        private styleable() {
        }

        public static final int[] CustomRadioGroup = com.tencent.start.R.styleable.CustomRadioGroup;
        public static final int[] RoundCornerImage = com.tencent.start.R.styleable.RoundCornerImage;
        public static final int centered = com.tencent.start.R.styleable.CustomRadioGroup_centered;
        public static final int horizontalSpacing = com.tencent.start.R.styleable.CustomRadioGroup_horizontalSpacing;
        public static final int radius = com.tencent.start.R.styleable.RoundCornerImage_radius;
        public static final int roundStyle = com.tencent.start.R.styleable.RoundCornerImage_roundStyle;
        public static final int verticalSpacing = com.tencent.start.R.styleable.CustomRadioGroup_verticalSpacing;
    }
}
