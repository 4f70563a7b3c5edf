/*
 * Adds a byte budget on top of the reference map: a list of strong bitmap references and an atomic
 * running size. Subclasses define sizeOf and which bitmap counts as oldest. put evicts until the
 * new bitmap fits, and remove and clear keep the counter in step with the list.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import logging.DebugLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SizeLimitedBitmapCache extends BaseBitmapCache {

    /**
     * 16777216 is 16 * 1024 * 1024, matching the 16 MB quoted in the constructor's warning.
     */
    public static final int MAX_SIZE_LIMIT = 16777216;
    public static final int WARNING_SIZE_MB = 16;

    public final List<Bitmap> bitmaps;

    public final int sizeLimit;
    public final AtomicInteger currentSize;

    public SizeLimitedBitmapCache(int sizeLimit) {
        bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

        this.sizeLimit = sizeLimit;
        this.currentSize = new AtomicInteger();

        if (sizeLimit > MAX_SIZE_LIMIT) {
            DebugLog.i("You set too large memory cache size (more than %1$d Mb)", WARNING_SIZE_MB);
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = false;
        int valueSize = sizeOf(value);
        int sizeLimit = getSizeLimit();
        int curSize = currentSize.get();
        // Only bitmaps strictly smaller than the limit are tracked. With limit 100, current 80 and
        // a new bitmap of 30, evicting an oldest bitmap of 20 gives 60; 60 + 30 fits, and the
        // total becomes 90.
        if (valueSize < sizeLimit) {
            while (curSize + valueSize > sizeLimit) {
                Bitmap removedValue = getOldestBitmap();
                if (bitmaps.remove(removedValue)) {
                    curSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);
            result = true;
        }

        // Runs whether or not the bitmap was tracked, so an oversize bitmap is still stored in the
        // reference map but returns false and adds nothing to currentSize.
        super.put(key, value);
        return result;
    }

    public abstract int sizeOf(Bitmap value);

    public abstract Bitmap getOldestBitmap();

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before removal so its size can still be subtracted from
        // currentSize.
        Bitmap value = super.get(key);
        if (value != null) {
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        return super.remove(key);
    }
}
