package com.tencent.start;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class ResourceIds {
    private ResourceIds() {
    }

    /** Layouts. */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int apkDownloadItem = com.tencent.start.R.layout.view_item_download_manager;
        public static final int itemData = com.tencent.start.R.layout.view_item_space_layout;
    }

    /** View ids. */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int splashAdContainer = com.tencent.start.R.id.splashAdContainer;
        public static final int splashFrame = com.tencent.start.R.id.splashFrame;
        public static final int splashImage = com.tencent.start.R.id.splashImage;
        public static final int splashOverlay = com.tencent.start.R.id.splashOverlay;
        public static final int splashProgress = com.tencent.start.R.id.splashProgress;
    }
}
