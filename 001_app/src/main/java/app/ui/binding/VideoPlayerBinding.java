/*
 * View binding for a layout holding an ImageView and a SurfaceView, with no observable state.
 * inflate adds the layout into parent and binds the parent itself as root. bind looks up both
 * children by id and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView videoFirstFrame;

    @NonNull
    public final SurfaceView videoView;

    public VideoPlayerBinding(@NonNull View rootView, @NonNull ImageView videoFirstFrame,
            @NonNull SurfaceView videoView) {
        this.rootView = rootView;
        this.videoFirstFrame = videoFirstFrame;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is attached straight into it and then used as the
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(com.tencent.start.AppResources.LayoutIds.videoPlayer, parent);
        // The returned binding's rootView is parent itself, not a separately inflated view.
        return bind(parent);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing
        int id;
        // id is updated before each lookup. If videoFirstFrame is found but videoView is not, for
        // example, id still holds the videoView id when the block is left, so the message names
        // that view.
        missingId: {
            id = com.tencent.start.AppResources.ViewIds.videoFirstFrame;
            ImageView videoFirstFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoFirstFrame == null) {
                break missingId;
            }

            id = com.tencent.start.AppResources.ViewIds.videoView;
            SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new VideoPlayerBinding(rootView, videoFirstFrame, videoView);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
