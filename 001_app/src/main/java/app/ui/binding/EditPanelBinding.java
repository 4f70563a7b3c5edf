/*
 * Gives typed access to the views of the layout-editing panel and carries a LayoutEditViewModel
 * for the layout's bindings. The model goes in through setViewModel, which a concrete subclass
 * implements, and comes back out of mViewModel through getViewModel. Creation follows the data
 * binding path: inflate overloads call ViewDataBinding.inflateInternal and bind overloads call
 * ViewDataBinding.bind, both with AppResources.LayoutIds.editPanel.
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.LayoutEditViewModel;

public abstract class EditPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox expandCheckBox;

  @NonNull
  public final ImageView gameViewMask;

  @NonNull
  public final View gameViewMaskCover;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout virtualLayout;

  @Bindable
  public LayoutEditViewModel mViewModel;

  /**
   * Stores each located view unchanged in its public field, for example checkExpand into
   * expandCheckBox and the three divider views into divider1 to divider3 in order. It then hands
   * the component, root and observable-slot count to ViewDataBinding.
   */
  public EditPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, Button btnReset, Button btnSave, CheckBox checkExpand,
      ImageView gameViewMask, View gameViewMaskCover, ConstraintLayout layoutEdit,
      ConstraintLayout layoutRoot, TextView textTip, View viewDiv1, View viewDiv2, View viewDiv3,
      FrameLayout virtualLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = btnAdd;
    this.resetButton = btnReset;
    this.saveButton = btnSave;
    this.expandCheckBox = checkExpand;
    this.gameViewMask = gameViewMask;
    this.gameViewMaskCover = gameViewMaskCover;
    this.layoutEdit = layoutEdit;
    this.layoutRoot = layoutRoot;
    this.tipText = textTip;
    this.divider1 = viewDiv1;
    this.divider2 = viewDiv2;
    this.divider3 = viewDiv3;
    this.virtualLayout = virtualLayout;
  }

  /**
   * Abstract, so how the model is stored and when views refresh is decided by the concrete
   * binding; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable LayoutEditViewModel viewModel);

  @Nullable
  public LayoutEditViewModel getViewModel() {
    // Returns the field as it stands, null until it has been assigned.
    return mViewModel;
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the editPanel layout id resolves to a subclass of this type;
    // attachToRoot true also adds the root to root.
    return (EditPanelBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.editPanel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent, attachToRoot false.
    return (EditPanelBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.editPanel, null, false, component);
  }

  public static EditPanelBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of the editPanel layout, since the binding is looked up under
    // that id.
    return (EditPanelBinding)bind(component, view, AppResources.LayoutIds.editPanel);
  }
}
