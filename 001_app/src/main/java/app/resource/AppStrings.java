package app.resource;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Colours. */
    public static final class ColorKeys {
        private ColorKeys() {
        }

        public static final int scene_item_text_normal = com.tencent.start.R.color.scene_item_text_normal;
        public static final int scene_item_text_selected = com.tencent.start.R.color.scene_item_text_selected;
    }
}
