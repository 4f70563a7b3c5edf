/*
 * Binds the confirm_dialog_buttons layout without data binding. inflate creates the view tree, and
 * bind looks up the two buttons and the background view by id and returns them with the root cast
 * to ConstraintLayout. If any of the three is not found, bind throws a NullPointerException naming
 * the missing id.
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

public final class ConfirmDialogBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final View viewBackground;

  public ConfirmDialogBinding3(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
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
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because the inflater would otherwise return
    // the parent instead of the new root. The root is added by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.confirm_dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was just tried, so the
    // message after the block names that view. For example, a missing btn_second leaves id at
    // btn_second and the resource name of btn_second goes into the exception text.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ConfirmDialogBinding3((ConstraintLayout) rootView, btnFirst, btnSecond,
          viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
