package baseres;

/** Resource ids the code reads under these names: each points at the app's R. */
public final class AppStrings {
    private AppStrings() {
    }

    /** Animations. */
    public static final class Anims {
        private Anims() {
        }

        public static final int editPanelHide = com.tencent.start.R.anim.edit_panel_hide;
        public static final int editPanelShow = com.tencent.start.R.anim.edit_panel_show;
    }

    /** Dialog themes. */
    public static final class DialogThemes {
        private DialogThemes() {
        }

        public static final int alertTheme = com.tencent.start.R.style.alertTheme;
    }
}
