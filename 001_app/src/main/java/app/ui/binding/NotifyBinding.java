/*
 * Binds the notify layout, whose root FrameLayout doubles as layoutRoot and contains a single text
 * view for the message. inflate delegates to bind, which throws with the resource name if
 * text_notify is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.R;

public final class NotifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView textNotify;

  public NotifyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
      @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false applies its layout params without adding the view twice.
    View root = inflater.inflate(R.layout.notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutRoot is the root itself, so rootView and layoutRoot always refer to the same
      // FrameLayout; a root of any other type fails this cast with ClassCastException.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.text_notify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      return new NotifyBinding((FrameLayout) rootView, layoutRoot, textNotify);
    }
    // Reached only through the break above, with id still holding R.id.text_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
