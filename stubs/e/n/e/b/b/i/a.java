// Stand-in for the media-select library's selection callback (obfuscated name, as the feedback send screen calls it).
package e.n.e.b.b.i;

import java.util.List;

public interface a {
    void onSelectMedia(List<String> paths);
}
