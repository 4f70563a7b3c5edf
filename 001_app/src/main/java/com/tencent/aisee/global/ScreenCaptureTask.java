package com.tencent.aisee.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.tencent.aisee.proguard.BitmapUtils;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Takes one screenshot through the screen capture that the user allowed (the result of the
 * system's capture request) and saves it as a PNG in the cache folder.
 */
public class ScreenCaptureTask {

    public interface ScreenCaptureCallback {
        void onFinish(String result);
    }

    private final Context context;
    private final int resultCode;
    private final Intent data;

    public ScreenCaptureTask(Context context, int resultCode, Intent data) {
        this.context = context;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** The callback gets the screenshot's path ("" when the capture gives no picture). */
    public void start(final ScreenCaptureCallback callback) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MediaProjection projection = manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            callback.onFinish("");
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        final VirtualDisplay display = projection.createVirtualDisplay("aisee_screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                reader.setOnImageAvailableListener(null, null);
                String path = "";
                try (Image image = imageReader.acquireLatestImage()) {
                    if (image != null) {
                        Image.Plane plane = image.getPlanes()[0];
                        ByteBuffer buffer = plane.getBuffer();
                        int rowWidth = plane.getRowStride() / plane.getPixelStride();
                        Bitmap bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        File file = new File(context.getCacheDir(), "aisee_screenshot_" + System.currentTimeMillis() + ".png");
                        BitmapUtils.saveBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height), file);
                        path = file.getAbsolutePath();
                    }
                }
                display.release();
                projection.stop();
                reader.close();
                callback.onFinish(path);
            }
        }, handler);
    }
}
