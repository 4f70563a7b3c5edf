/*
 * Declares the data-binding contract for the dialog_queue_status layout: seven view references
 * fixed at construction plus a bindable DialogQueueModel that a concrete subclass sets through
 * setDialogQueueModel. Callers obtain an instance through the inflate or bind overloads; the short
 * forms pass DataBindingUtil's default component to the deprecated forms, which delegate to
 * ViewDataBinding's inflateInternal or bind with that layout ID.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

import app.viewitem.DialogQueueModel;

public abstract class DialogQueueBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout dialogQueueContent;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read directly by getDialogQueueModel, so it is null until something assigns it.
   */
  @Bindable
  public DialogQueueModel mDialogQueueModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored as-is, in
   * the order the subclass supplies them.
   */
  public DialogQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, ConstraintLayout dialogContent,
      ConstraintLayout dialogQueueContent, LinearLayout llBtns, TextView tvDialogContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.dialogContent = dialogContent;
    this.dialogQueueContent = dialogQueueContent;
    this.llBtns = llBtns;
    this.tvDialogContent = tvDialogContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding; this class only declares it.
   */
  public abstract void setDialogQueueModel(@Nullable DialogQueueModel dialogQueueModel);

  @Nullable
  public DialogQueueModel getDialogQueueModel() {
    return mDialogQueueModel;
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_queue_status and returns its binding. The view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogQueueBinding>inflateInternal(inflater, R.layout.dialog_queue_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<DialogQueueBinding>inflateInternal(inflater, R.layout.dialog_queue_status, null, false, component);
  }

  @Deprecated
  public static DialogQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout ID.
    return (DialogQueueBinding)bind(component, view, R.layout.dialog_queue_status);
  }
}
