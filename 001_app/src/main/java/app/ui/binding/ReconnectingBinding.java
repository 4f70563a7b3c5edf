/*
 * Wraps the reconnecting screen layout with plain view binding: a root FrameLayout, an animation
 * view and two ConstraintLayout containers. inflate builds the layout and passes the root to bind.
 * bind looks up each child by id and either constructs the binding or throws if a child is absent.
 * No observation or rebinding is involved; the fields are fixed once built.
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

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;

/**
 * 断网重连页
 */
public final class ReconnectingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StartAnimView reconnectingAnim;

  @NonNull
  public final ConstraintLayout reconnectedContainer;

  @NonNull
  public final ConstraintLayout reconnectingContainer;

  public ReconnectingBinding(@NonNull FrameLayout rootView,
      @NonNull StartAnimView imgReconnecting,
      @NonNull ConstraintLayout reconnectedContainer,
      @NonNull ConstraintLayout reconnectingContainer) {
    this.rootView = rootView;
    this.reconnectingAnim = imgReconnecting;
    this.reconnectedContainer = reconnectedContainer;
    this.reconnectingContainer = reconnectingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards. attachToParent true therefore needs
    // a non-null parent, or addView fails on null.
    View root = inflater.inflate(AppResources.LayoutIds.reconnecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconnectingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found. The views are checked in the order anim, reconnected, reconnecting.
    missingId: {
      id = AppResources.ViewIds.reconnectingAnim;
      StartAnimView reconnectingAnim = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingAnim == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reconnectedContainer;
      ConstraintLayout reconnectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (reconnectedContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reconnectingContainer;
      ConstraintLayout reconnectingContainer = ViewBindings.findChildViewById(rootView, id);
      if (reconnectingContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ReconnectingBinding((FrameLayout) rootView, reconnectingAnim, reconnectedContainer,
          reconnectingContainer);
    }
    // Only reached through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
