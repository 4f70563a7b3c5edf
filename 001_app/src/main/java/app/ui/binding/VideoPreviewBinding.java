/*
 * Holds the first-frame image and the texture view of the video_preview layout, either for a
 * layout the caller has already inflated or for one inflated into a parent. bind looks up both
 * children by id and fails on the first one that is absent. inflate adds the layout to the parent
 * and then binds the parent itself, so the binding's root is that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.R;

public final class VideoPreviewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView videoFirstFrame;

  @NonNull
  public final TextureView videoView;

  public VideoPreviewBinding(@NonNull View rootView, @NonNull ImageView videoFirstFrame,
      @NonNull TextureView videoView) {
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
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_first_frame;
      ImageView videoFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFirstFrame == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoPreviewBinding(rootView, videoFirstFrame, videoView);
    }
    // id still holds whichever lookup failed, so the message names that view's resource, for
    // example video_view when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.video_preview, parent);
    return bind(parent);
  }
}
