/*
 * Binds the buttons dialog layout by plain view lookup, with no observable fields or data-binding
 * component. Callers get an instance from inflateView or inflateViewAttach, which inflate the
 * layout and pass the result to bindView, or they call bindView on a view tree they already hold.
 * bindView looks up each of the five child views by id. Only when all five are found does it build
 * the holder whose final fields point at those views; getRoot returns the ConstraintLayout passed
 * in.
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

public final class ButtonsDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public ButtonsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull LinearLayout llBtns,
      @NonNull TextView svContent, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.buttonLayout = llBtns;
    this.contentText = svContent;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonsDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is left detached and gets no layout params
    // from a parent.
    return inflateViewAttach(inflater, null, false);
  }

  @NonNull
  public static ButtonsDialogBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root rather than the parent, and the
    // view is then added by hand; parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View view = inflater.inflate(AppResources.LayoutIds.buttonsDialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bindView(view);
  }

  @NonNull
  public static ButtonsDialogBinding bindView(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    missingId: {
      id = AppResources.ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new ButtonsDialogBinding((ConstraintLayout) rootView, firstButton, secondButton,
          buttonLayout, contentText, titleText);
    }
    // Reached through any break, when id still holds the first id that was not found, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
