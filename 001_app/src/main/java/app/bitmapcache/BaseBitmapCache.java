/*
 * Keeps bitmaps behind java.lang.ref references in a synchronized map keyed by string, and
 * subclasses choose the reference kind through createReference. Lookups unwrap the reference, so
 * get and remove return null both for absent keys and for referents that have already been
 * cleared.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseBitmapCache implements BitmapCache {

    public final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    @Override
    public boolean put(String key, Bitmap value) {
        cache.put(key, createReference(value));
        return true;
    }

    public abstract Reference<Bitmap> createReference(Bitmap value);

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = cache.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public Collection<String> keys() {
        // Copying the key set iterates it, and a synchronizedMap must be locked on its own monitor
        // while it is iterated, so the returned set is a detached snapshot.
        synchronized (cache) {
            return new HashSet<String>(cache.keySet());
        }
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = cache.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }
}
