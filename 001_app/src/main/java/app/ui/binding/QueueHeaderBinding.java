/*
 * Abstract binding base for the queue_header layout, holding one bindable DialogViewModel. Its
 * static bindView and inflateView overloads attach to or inflate that layout. The shorter forms
 * pass DataBindingUtil's default component on to the longer ones. setQueueViewModel is left to a
 * concrete subclass, while getQueueViewModel only reads the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import viewmodel2.DialogViewModel;

public abstract class QueueHeaderBinding extends ViewDataBinding {

  @Bindable
  public DialogViewModel mQueueViewModel;

  public QueueHeaderBinding(
      Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static QueueHeaderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueueHeaderBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches to a view tree already inflated from queue_header and casts the generic result to
    // this type.
    return (QueueHeaderBinding)bind(bindingComponent, view, R.layout.queue_header);
  }

  @NonNull
  public static QueueHeaderBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QueueHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both paths share one
    // inflate call.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueueHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QueueHeaderBinding)inflateInternal(inflater, R.layout.queue_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QueueHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return (QueueHeaderBinding)inflateInternal(inflater, R.layout.queue_header, null, false, bindingComponent);
  }

  /**
   * Left abstract; the concrete subclass decides how the new value is stored and rebound.
   */
  public abstract void setQueueViewModel(@Nullable DialogViewModel queueViewModel);

  @Nullable
  public DialogViewModel getQueueViewModel() {
    // Returns null until a model has been set.
    return mQueueViewModel;
  }
}
