/*
 * Holds typed references to the buttons, background images, button row and text views of the
 * expireDate layout, and creates instances of itself through the Android data binding library.
 * Every static factory ends in one of two calls. ViewDataBinding.inflateInternal inflates the
 * layout resource AppResources.LayoutIds.expireDate. ViewDataBinding.bind wraps a view tree that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the object returned is
 * always some concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class ExpireDateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final ImageView viewBackgroundContent;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvHour;

  /**
   * The views arrive in a different order from the field declarations: llBtns and the three text
   * views come before the two images. A caller must therefore match the parameter order, not the
   * field order.
   */
  public ExpireDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, LinearLayout llBtns, TextView tvExpireDate,
      TextView tvFreeTime, TextView tvHour, ImageView viewBackground, ImageView viewBackgroundContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.viewBackground = viewBackground;
    this.viewBackgroundContent = viewBackgroundContent;
    this.llBtns = llBtns;
    this.tvExpireDate = tvExpireDate;
    this.tvFreeTime = tvFreeTime;
    this.tvHour = tvHour;
  }

  @NonNull
  public static ExpireDateBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which passes a null parent and attachToRoot
    // false, so the returned root view is not yet in any view hierarchy.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpireDateBinding inflateLayoutAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflateLayoutAttach(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpireDateBinding inflateLayoutAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpireDateBinding>inflateInternal(inflater, AppResources.LayoutIds.expireDate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExpireDateBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpireDateBinding>inflateInternal(inflater, AppResources.LayoutIds.expireDate, null, false, component);
  }

  /**
   * Despite its name, this overload inflates nothing: it binds a view that was already inflated
   * from the expireDate layout.
   */
  public static ExpireDateBinding inflateLayout(@NonNull View view) {
    return inflateLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpireDateBinding inflateLayout(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, hence the cast; the layout id
    // ties the result to the expireDate layout.
    return (ExpireDateBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.expireDate);
  }
}
