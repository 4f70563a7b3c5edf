/*
 * Declares the data-binding view for the dialog_queue_permission dialog. It holds typed references
 * to its two buttons, the dialog and queue containers, a button row, a QueueFloatView, the content
 * and title texts and a tips check box. A HangDialogViewModel is kept in mViewModel, which a
 * concrete subclass sets through setViewModel. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout, and the bind overloads use
 * ViewDataBinding.bind with the same layout id.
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

import app.viewitem.HangDialogViewModel;
import com.tencent.start.R;
import com.tencent.start.game.floatball.view.QueueFloatView;

/**
 * Abstract: the concrete binding that fills views from the view model is supplied for this layout
 * by the data binding framework.
 */
public abstract class QueueDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout queueContent;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final QueueFloatView queueFloatView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CheckBox tipsCheckBox;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setViewModel runs; getViewModel returns the field as is, so callers must handle
   * null.
   */
  @Bindable
  public HangDialogViewModel mViewModel;

  /**
   * The nine views are stored as given; the framework's base class keeps _localFieldCount as the
   * number of observable slots the subclass may register.
   */
  public QueueDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ConstraintLayout dialogContent,
      ConstraintLayout queueContent, LinearLayout buttonsLayout, QueueFloatView queueFloatView,
      TextView contentText, CheckBox tipsCheckBox, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.dialogContent = dialogContent;
    this.queueContent = queueContent;
    this.buttonsLayout = buttonsLayout;
    this.queueFloatView = queueFloatView;
    this.contentText = contentText;
    this.tipsCheckBox = tipsCheckBox;
    this.titleText = titleText;
  }

  /**
   * Implementations should assign mViewModel here so getViewModel reflects the latest value.
   */
  public abstract void setViewModel(@Nullable HangDialogViewModel viewModel);

  @Nullable
  public HangDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QueueDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload: null parent, not attached, default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QueueDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QueueDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever binding the framework maps to dialog_queue_permission, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_queue_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QueueDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_queue_permission, null, false, component);
  }

  public static QueueDialogBinding2 bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueueDialogBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from dialog_queue_permission; other layouts map to
    // other binding classes.
    return (QueueDialogBinding2)bind(component, view, R.layout.dialog_queue_permission);
  }
}
