/*
 * Holds typed references to the queue dialog layout's two buttons, its content and button
 * containers, float view, title and content texts and tips checkbox, plus the ItemViewModel bound
 * to them. Each inflate overload ends in inflateInternal with the queue dialog layout id, and bind
 * wraps a view already inflated from that layout. setModel is abstract, so a concrete subclass
 * decides how the model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewdata.ItemViewModel;
import com.tencent.start.pc.game.floatball.view.ObnoDexFloatViewImpl;

public abstract class QueueDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ObnoDexFloatViewImpl floatView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CheckBox tipsCheckBox;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ItemViewModel mModel;

  /**
   * Subclasses must pass the views in this order; the float view arrives as queueFloatView and the
   * checkbox as checkBox, and they are stored as floatView and tipsCheckBox.
   */
  public QueueDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button first, Button second, ConstraintLayout contentLayout, LinearLayout buttonLayout,
      ObnoDexFloatViewImpl queueFloatView, TextView contentText, CheckBox checkBox,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = first;
    this.secondButton = second;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.floatView = queueFloatView;
    this.contentText = contentText;
    this.tipsCheckBox = checkBox;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ItemViewModel model);

  @Nullable
  public ItemViewModel getModel() {
    // Returns the stored model, or null before one is set; reading it does not cause a rebind.
    return mModel;
  }

  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates without a
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the deprecated four-argument form, so callers get a
    // parented inflation without passing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QueueDialogBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.queueDialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QueueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the dialog code must add
    // itself.
    return ViewDataBinding.<QueueDialogBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.queueDialog, null, false, component);
  }

  public static QueueDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueueDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which concrete binding to build for the view, and the
    // result is cast to this base type.
    return (QueueDialogBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.queueDialog);
  }
}
