/*
 * Holds typed references to the views of the backgroundDialog layout, namely three buttons, two
 * ConstraintLayouts and a RoundCornerImage, and provides static factories that inflate or bind
 * that layout. It declares no variable or setter of its own, so callers use it only for direct
 * view access. Overloads without a component fill in DataBindingUtil's default component and pass
 * the layout id to ViewDataBinding, which builds the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.base.common.view.RoundCornerImage;

public abstract class DialogBinding6 extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final ConstraintLayout rootDialog;

  @NonNull
  public final RoundCornerImage backgroundContent;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * The parameters viewBackgroundContent and viewParent are stored as backgroundContent and
   * parentView; a subclass must pass its views in exactly this parameter order.
   */
  public DialogBinding6(Object _bindingComponent, View _root, int _localFieldCount, Button btnClose,
      Button btnFirst, Button btnSecond, ConstraintLayout rootDialog,
      RoundCornerImage viewBackgroundContent, ConstraintLayout viewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.rootDialog = rootDialog;
    this.backgroundContent = viewBackgroundContent;
    this.parentView = viewParent;
  }

  @NonNull
  public static DialogBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBinding6>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.backgroundDialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and carries
    // no layout params from a container.
    return ViewDataBinding.<DialogBinding6>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.backgroundDialog, null, false, component);
  }

  public static DialogBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBinding6 bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an existing view inflated from backgroundDialog instead of inflating a
    // new one.
    return (DialogBinding6)bind(component, view, com.tencent.start.AppResources.LayoutIds.backgroundDialog);
  }
}
