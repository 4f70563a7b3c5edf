package base.res.app;

/** The resources this package reads, under the names it reads them by: each points at the app's R. */
public final class R {
    private R() {
    }

    /** Layouts. */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int layout_start_video_view_s = com.tencent.start.R.layout.layout_start_video_view_s;
    }

    /** View ids. */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int video_first_frame = com.tencent.start.R.id.video_first_frame;
        public static final int video_view = com.tencent.start.R.id.video_view;
    }
}
