// Stand-in for the media-select library's entry (obfuscated name, as the feedback send screen calls it): opens the tree's picker screen.
package e.n.e.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobilebase.mediaselect.media.ui.activity.DVMediaSelectActivity;

public final class a {
    private static final a instance = new a();
    private e.n.e.b.b.f.a imageLoader;

    /** The library's instance (where the app registers its image loader). */
    public static a g() {
        return instance;
    }

    /** Registers the loader that the picker shows pictures with. */
    public void a(e.n.e.b.b.f.a imageLoader) {
        this.imageLoader = imageLoader;
    }

    public e.n.e.b.b.f.a imageLoader() {
        return imageLoader;
    }

    /** A new selection settings builder. */
    public static e.n.e.b.b.g.b_2.Builder f() {
        return new e.n.e.b.b.g.b_2.Builder();
    }

    /**
     * Opens the picker with the settings; the picked paths come back to the activity's result
     * ("result", a list of paths) under requestCode.
     */
    public static void a(Context context, e.n.e.b.b.g.b_2 config, e.n.e.b.b.i.a callback, int requestCode) {
        Intent intent = new Intent(context, DVMediaSelectActivity.class).putExtra(DVMediaSelectActivity.EXTRA_CONFIG, config);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
