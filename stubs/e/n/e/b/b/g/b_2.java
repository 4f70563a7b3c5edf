// Stand-in for the media-select library's selection settings and their builder (obfuscated names, as the feedback send screen calls them).
package e.n.e.b.b.g;

import java.io.Serializable;

/** What the picker offers (media type, folder) and how many can be picked; its screen's title and button texts. */
public class b_2 implements Serializable {
    public int maxSize;
    public boolean showCamera;
    public int maxCount = 1;
    public int minCount = 1;
    public int checkedIcon;
    public int uncheckedIcon;
    public int themeColor;
    public int spanCount = 4;
    public boolean preview;
    public e.n.e.b.b.h.a mediaType = e.n.e.b.b.h.a.ALL;
    public String subTitle = "";
    public int titleTextColor;
    public int titleBackground;
    public String title = "";
    public int confirmTextColor;
    public int confirmBackground;
    public String confirmText = "";
    public int bottomTextColor;
    public String cachePath = "";
    public boolean compress;

    public static class Builder {
        private final b_2 config = new b_2();

        public Builder v(int maxSize) { config.maxSize = maxSize; return this; }

        public Builder b(boolean showCamera) { config.showCamera = showCamera; return this; }

        public Builder g(int maxCount) { config.maxCount = maxCount; return this; }

        public Builder h(int minCount) { config.minCount = minCount; return this; }

        public Builder e(int checkedIcon) { config.checkedIcon = checkedIcon; return this; }

        public Builder u(int uncheckedIcon) { config.uncheckedIcon = uncheckedIcon; return this; }

        public Builder m(int themeColor) { config.themeColor = themeColor; return this; }

        public Builder f(int spanCount) { config.spanCount = spanCount; return this; }

        public Builder g(boolean preview) { config.preview = preview; return this; }

        public Builder a(e.n.e.b.b.h.a mediaType) { config.mediaType = mediaType; return this; }

        public Builder b(String subTitle) { config.subTitle = subTitle; return this; }

        public Builder k(int titleTextColor) { config.titleTextColor = titleTextColor; return this; }

        public Builder l(int titleBackground) { config.titleBackground = titleBackground; return this; }

        public Builder d(String title) { config.title = title; return this; }

        public Builder t(int confirmTextColor) { config.confirmTextColor = confirmTextColor; return this; }

        public Builder s(int confirmBackground) { config.confirmBackground = confirmBackground; return this; }

        public Builder c(String confirmText) { config.confirmText = confirmText; return this; }

        public Builder r(int bottomTextColor) { config.bottomTextColor = bottomTextColor; return this; }

        public Builder a(String cachePath) { config.cachePath = cachePath; return this; }

        public Builder a(boolean compress) { config.compress = compress; return this; }

        public b_2 a() { return config; }
    }
}
