// Stand-in for the PAG animation library's image: what would replace an image layer (the stand-in's files have none).
package org.libpag;

import android.graphics.Bitmap;

public class PAGImage {

    private PAGImage() {
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage();
    }
}
