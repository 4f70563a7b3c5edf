/*
 * Abstract base for the popup window layout binding. It holds final references to seven views of
 * that layout and offers static factories that either inflate LayoutIds.popupWindow or bind a view
 * that is already inflated. The inflate and bind overloads without a component argument add
 * DataBindingUtil's default component and forward to the overloads that take one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.LayoutIds;

public abstract class PopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout popupLayout;

  /**
   * The parameters arrive in a different order from the fields and are assigned by role, so
   * subclasses must pass their views in this parameter order.
   */
  public PopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, Button btnFirst, Button btnSecond, ImageView imageContent,
      LinearLayout llBtns, ConstraintLayout popupWindowConstraintLayout, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = viewBackground;
    this.closeButton = btnClose;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.contentImage = imageContent;
    this.buttonsLayout = llBtns;
    this.popupLayout = popupWindowConstraintLayout;
  }

  @NonNull
  public static PopupWindowBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return PopupWindowBinding.inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PopupWindowBinding.inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWindowBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the popupWindow layout id; the result is typed as
    // PopupWindowBinding.
    return ViewDataBinding.<PopupWindowBinding>inflateInternal(inflater, LayoutIds.popupWindow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWindowBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not added to
    // any view group.
    return ViewDataBinding.<PopupWindowBinding>inflateInternal(inflater, LayoutIds.popupWindow, null, false, component);
  }

  public static PopupWindowBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists against the popupWindow layout id and casts the result to
    // this type.
    return (PopupWindowBinding)bind(component, view, LayoutIds.popupWindow);
  }
}
