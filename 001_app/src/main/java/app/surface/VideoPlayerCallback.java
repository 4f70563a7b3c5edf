/*
 * Contract for a player that receives its output target, as a SurfaceTexture or a SurfaceHolder,
 * and then starts playback.
 */
package app.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import org.jetbrains.annotations.Nullable;

public interface VideoPlayerCallback {

    void setSurface(@Nullable SurfaceTexture texture, @Nullable SurfaceHolder holder);

    void playVideo(boolean async);

    final class DefaultImpls {
        // Bridge for calls that leave out the default argument of playVideo
        public static void playVideo$default(VideoPlayerCallback callback, boolean async, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playVideo");
            }
            // Mask bit 1 marks async as omitted, so it becomes false; for example, mask 1 with
            // async true still calls playVideo(false).
            callback.playVideo((mask & 1) != 0 ? false : async);
        }
    }
}
