/*
 * Gives typed access to a dialog layout with two buttons, a title text and a background view. Both
 * inflate overloads pass the inflated root to bind. bind looks up the four children by id in a
 * fixed order and casts the root to ConstraintLayout. The first child it cannot find stops the
 * lookup, and it throws a NullPointerException that names that id.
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

import com.tencent.start.R;

public final class DialogWithBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View background;

  public DialogWithBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFirst, @NonNull Button btnSecond, @NonNull TextView dlgTitle,
      @NonNull View viewBackground) {
    this.root = rootView;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.titleText = dlgTitle;
    this.background = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to supply layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it, so attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.start_pc_dialog_with_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithBackgroundBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the failing id. For example,
    // with btn_second absent, the message names btn_second.
    int id;
    missingId: {
      id = R.id.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogWithBackgroundBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
          dlgTitle, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
