package org.libpag;

import android.graphics.Bitmap;

/**
 * Stand-in for the PAG animation library's image: the bitmap that replaces an image layer.
 */
public class PAGImage {

    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
