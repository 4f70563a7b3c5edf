/*
 * Contract for a string-keyed bitmap store: put, lookup, removal, key listing and clearing.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {

    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
