/*
 * Gives typed, non-null references to the six views of the dialog layout. inflate and
 * inflateWithParent inflate the layout and then call bind, which finds each child by id and
 * throws, naming the first missing id, rather than return a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final View viewBackground;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull LinearLayout btnLayout, @NonNull Button btnSecond, @NonNull TextView dlgTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnLayout = btnLayout;
    this.btnSecond = btnSecond;
    this.dlgTitle = dlgTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup returns null and control falls out of the
    // labeled block, id still holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst != null) {
        id = AppResources.ViewIds.btn_layout;
        LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
        if (btnLayout != null) {
          id = AppResources.ViewIds.btn_second;
          Button btnSecond = ViewBindings.findChildViewById(rootView, id);
          if (btnSecond != null) {
            id = AppResources.ViewIds.dlg_title;
            TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (dlgTitle != null) {
              id = AppResources.ViewIds.view_background;
              View viewBackground = ViewBindings.findChildViewById(rootView, id);
              if (viewBackground != null) {
                // The root must itself be a ConstraintLayout or this cast throws. Lookups run in a
                // fixed order: if btn_first and btn_layout are found but btn_second is not, the
                // message names btn_second even when later views are missing too.
                return new DialogBinding((ConstraintLayout) rootView, btnFirst, btnLayout, btnSecond,
                    dlgTitle, viewBackground);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only; the view is then
    // added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
