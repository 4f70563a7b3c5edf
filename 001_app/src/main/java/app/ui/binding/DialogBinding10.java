/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds two Buttons, two
 * TextViews and an inner ConstraintLayout. The inflate overloads build the view tree from the
 * dialog_two_buttons layout and pass its root to bind. bind looks up each child by id in a fixed
 * order and builds the holder only when all five are found. A failed lookup ends in a
 * NullPointerException naming the missing id, so a layout edit that drops or renames one of these
 * views fails at bind time. All fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding10 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final TextView dlgDesc;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final ConstraintLayout viewBackground;

  public DialogBinding10(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull TextView dlgDesc, @NonNull TextView dlgTitle,
      @NonNull ConstraintLayout viewBackground) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.dlgDesc = dlgDesc;
    this.dlgTitle = dlgTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding10 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.dialog_two_buttons, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding10 bind(@NonNull View rootView) {
    // The id of the first child view that cannot be found is reported in the exception.
    int id;
    // The code falls out of this labeled block only after a failed lookup, with id left at that
    // view's id; success returns from inside.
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

      id = com.tencent.start.AppResources.ViewIds.dlg_desc;
      TextView dlgDesc = ViewBindings.findChildViewById(rootView, id);
      if (dlgDesc == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.view_background;
      ConstraintLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogBinding10((ConstraintLayout) rootView, btnFirst, btnSecond, dlgDesc,
          dlgTitle, viewBackground);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
