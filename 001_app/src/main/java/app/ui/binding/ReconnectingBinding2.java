/*
 * Plain view binding, with no data binding or observers, for the reconnecting layout. It inflates
 * the layout, finds three required child views by id and holds them together with the root
 * FrameLayout. bind checks the ids in order and stops at the first view it cannot find, throwing
 * an exception that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.common.view.StartAnimView;

public final class ReconnectingBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StartAnimView reconnectingImage;

  @NonNull
  public final ConstraintLayout reconnectedContainer;

  @NonNull
  public final ConstraintLayout reconnectingContainer;

  public ReconnectingBinding2(@NonNull FrameLayout rootView,
      @NonNull StartAnimView imgReconnecting, @NonNull ConstraintLayout reconnectedContainer,
      @NonNull ConstraintLayout reconnectingContainer) {
    this.rootView = rootView;
    this.reconnectingImage = imgReconnecting;
    this.reconnectedContainer = reconnectedContainer;
    this.reconnectingContainer = reconnectingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconnectingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconnectingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the layout's own root view, then adds it
    // by hand. bind needs that root so it can cast it to FrameLayout.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.RECONNECTING, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconnectingBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing. When several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.IMG_RECONNECTING;
      StartAnimView imgReconnecting = (StartAnimView) ViewBindings.findChildViewById(rootView, id);
      if (imgReconnecting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.RECONNECTED_CONTAINER;
      ConstraintLayout reconnectedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reconnectedContainer == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.RECONNECTING_CONTAINER;
      ConstraintLayout reconnectingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reconnectingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all three
      // children were found.
      return new ReconnectingBinding2((FrameLayout) rootView, imgReconnecting, reconnectedContainer,
          reconnectingContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
