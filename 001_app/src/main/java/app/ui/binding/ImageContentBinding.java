/*
 * Binds a layout whose only required child is an image. inflate adds the layout directly into a
 * given parent and then binds against that parent. bind looks the image up by id and stops with an
 * error naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class ImageContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView contentImage;

  public ImageContentBinding(@NonNull View rootView, @NonNull ImageView contentImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.LayoutIds.IMAGE_CONTENT, parent);
    // The layout is attached to parent, so the image is searched for under parent, which also
    // becomes rootView.
    return bind(parent);
  }

  @NonNull
  public static ImageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.CONTENT_IMAGE;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new ImageContentBinding(rootView, contentImage);
    }
    // Reached only through the break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
