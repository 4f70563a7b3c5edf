/*
 * Gives typed access to a confirm-dialog layout with two buttons and a background view. inflate
 * loads the layout resource, optionally attaches it to a parent, and passes the root to bind. bind
 * looks up each child by ID and fails fast if any is missing. The resulting object only holds the
 * root and those three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final View viewBackground;

  public DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached, and attachment is done separately by addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.dialogConfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID of the first view
    // that was not found.
    int id;
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.btnFirst;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.btnSecond;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogConfirmBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
          viewBackground);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
