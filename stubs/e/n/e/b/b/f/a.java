// Stand-in for the media-select library's image loader hook (obfuscated name, as the feedback send screen calls it).
package e.n.e.b.b.f;

import android.content.Context;
import android.widget.ImageView;

public interface a {
    void displayImage(Context context, String url, ImageView imageView);
}
