/*
 * Holds a menu dialog's three buttons, three ConstraintLayout containers and two text views, with
 * a bindable SolutionAdminViewModel item. The subclass passes the views to the constructor in a
 * fixed positional order and implements setItem; getItem returns whatever that stored. Every
 * inflate and bind overload ends in ViewDataBinding with the menuDialog layout id and uses
 * DataBindingUtil's default component when none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import app.obnodex.home.SolutionAdminViewModel;

public abstract class MenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvClose;

  @Bindable
  public SolutionAdminViewModel item;

  /**
   * Arguments are positional: btn1 to btn3 become btnFirst, btnSecond and btnThird, and tv1
   * becomes tvContent. A subclass that swaps two arguments of the same type still compiles but
   * wires the wrong view, so the order must match.
   */
  public MenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn1, Button btn2, Button btn3, ConstraintLayout clClose,
      ConstraintLayout clMain, ConstraintLayout clMenu, TextView tv1, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btn1;
    this.btnSecond = btn2;
    this.btnThird = btn3;
    this.clClose = clClose;
    this.clMain = clMain;
    this.clMenu = clMenu;
    this.tvContent = tv1;
    this.tvClose = tvClose;
  }

  /**
   * Abstract, so the concrete subclass decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable SolutionAdminViewModel item);

  @Nullable
  public SolutionAdminViewModel getItem() {
    return item;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot makes LayoutInflater add the new view to root, which must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.menuDialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching. This is the same path the single-argument
    // inflate takes with the default component.
    return ViewDataBinding.<MenuDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.menuDialog, null, false, component);
  }

  public static MenuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The menuDialog layout id selects which binding is built for the given view.
    return ViewDataBinding.<MenuDialogBinding>bind(component, view, AppResources.LayoutIds.menuDialog);
  }
}
