/*
 * Base binding for the edit dialog layout. It keeps typed references to its two buttons, content
 * layout, edit field and two texts, and carries a SolutionAdminViewModel for layout expressions.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_edit. setViewModel is left abstract for the concrete
 * binding.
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

import com.tencent.start.R;
import com.tencent.start.pc.common.view.StartLimitEditText;
import app.obnodex.home.SolutionAdminViewModel;

public abstract class EditDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StartLimitEditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Read by getViewModel; it stays null until a model is assigned.
   */
  @Bindable
  public SolutionAdminViewModel mViewModel;

  /**
   * Each view argument must come from the same inflated dialog_edit hierarchy as _root. The
   * constructor only assigns them, so these fields are fixed for the binding's lifetime.
   */
  public EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, ConstraintLayout contentLayout,
      StartLimitEditText editText, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Nullable
  public SolutionAdminViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SolutionAdminViewModel viewModel);

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated dialog is added to root. The missing component
    // argument falls back to the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three component-taking overloads name the same layout id, so swapping the layout means
    // updating each of them together.
    return ViewDataBinding.<EditDialogBinding>inflateInternal(inflater, R.layout.dialog_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditDialogBinding>inflateInternal(inflater, R.layout.dialog_edit, null, false, component);
  }

  @Deprecated
  public static EditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing root view instead of inflating; that view must come from dialog_edit.
    return ViewDataBinding.<EditDialogBinding>bind(component, view, R.layout.dialog_edit);
  }
}
