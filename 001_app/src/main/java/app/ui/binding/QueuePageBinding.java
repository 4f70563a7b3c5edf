/*
 * Abstract binding base for the queue_page layout, holding a bindable DialogViewModel in
 * mClickHandler and a CouponManager in mGameItem. Static bind and inflateView overloads attach to
 * or inflate that layout. Each short form forwards DataBindingUtil's default component to the full
 * one. Two getters read the fields back, and the setters are left to a concrete subclass.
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
import app.coupon2.CouponManager;
import viewmodel2.DialogViewModel;

public abstract class QueuePageBinding extends ViewDataBinding {

  /**
   * Field names do not follow the types they hold: getClickHandler returns this DialogViewModel,
   * and getGameItem returns the CouponManager below.
   */
  @Bindable
  public DialogViewModel mClickHandler;
  @Bindable
  public CouponManager mGameItem;

  public QueuePageBinding(
      Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static QueuePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueuePageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches to a view tree already inflated from queue_page and casts the generic result to
    // this type.
    return (QueuePageBinding)bind(bindingComponent, view, R.layout.queue_page);
  }

  @NonNull
  public static QueuePageBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QueuePageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the four-argument form with the default component.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueuePageBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QueuePageBinding)inflateInternal(inflater, R.layout.queue_page, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static QueuePageBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching; the caller must add the root view itself.
    return (QueuePageBinding)inflateInternal(inflater, R.layout.queue_page, null, false, bindingComponent);
  }

  /**
   * Takes a CouponManager, the type of mGameItem, even though its name refers to queue state;
   * setQueueViewModel below takes the DialogViewModel type of mClickHandler.
   */
  public abstract void setQueueState(@Nullable CouponManager gameItem);

  public abstract void setQueueViewModel(@Nullable DialogViewModel clickHandler);

  @Nullable
  public CouponManager getGameItem() {
    return mGameItem;
  }

  @Nullable
  public DialogViewModel getClickHandler() {
    return mClickHandler;
  }
}
