/*
 * Declares the data binding for the floating countdown layout: six view references handed in by a
 * subclass constructor and three bindable variables, an AnimQueueItem, a GameQueueComponent and a
 * UserAuthManager. Subclasses supply the three setters, while the getters here only return the
 * stored fields. The static inflate and bind methods create or attach the binding for
 * AppResources.LayoutIds.floatCountdownLayout and differ only in whether the caller gives a parent
 * view and a DataBindingComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.CircularImageView;

public abstract class FloatCountdownBinding extends ViewDataBinding {

    /** Variables */
    @Bindable
    public app.viewitem.AnimQueueItem floatItem;
    @Bindable
    public app.game.queue.GameQueueComponent queueItem;
    @Bindable
    public app.auth.UserAuthManager successItem;


  @NonNull
  public final com.tencent.start.common.view.StartAnimView animQueueView;
  @NonNull
  public final com.tencent.start.common.view.StartAnimView animSuccessView;
  @NonNull
  public final CircularImageView bgImage;
  @NonNull
  public final ImageView bottomShadow;
  @NonNull
  public final android.widget.TextView countDownText;
  @NonNull
  public final android.widget.TextView floatStateText;

  /**
   * _localFieldCount is passed through to ViewDataBinding and sets how many observable fields the
   * subclass can register.
   */
  public FloatCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tencent.start.common.view.StartAnimView animQueueView,
      com.tencent.start.common.view.StartAnimView animSuccessView, CircularImageView bgImage,
      ImageView bottomShadow, android.widget.TextView countDownText, android.widget.TextView floatStateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animQueueView = animQueueView;
    this.animSuccessView = animSuccessView;
    this.bgImage = bgImage;
    this.bottomShadow = bottomShadow;
    this.countDownText = countDownText;
    this.floatStateText = floatStateText;
  }
  public abstract void setFloatItem(@Nullable app.viewitem.AnimQueueItem floatItem);

    @Nullable
  public app.viewitem.AnimQueueItem getFloatItem() { return floatItem; }

  public abstract void setQueueItem(@Nullable app.game.queue.GameQueueComponent queueItem);

    @Nullable
  public app.game.queue.GameQueueComponent getQueueItem() { return queueItem; }

  public abstract void setSuccessItem(@Nullable app.auth.UserAuthManager successItem);

    @Nullable
  public app.auth.UserAuthManager getSuccessItem() { return successItem; }

  @NonNull
  public static FloatCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component from DataBindingUtil, so any binding adapters supplied
    // through it apply here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; attachToRoot true adds the
    // inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates floatCountdownLayout and returns the binding created for that
    // layout, cast to this type.
    return ViewDataBinding.<FloatCountdownBinding>inflateInternal(
                inflater, AppResources.LayoutIds.floatCountdownLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FloatCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FloatCountdownBinding>inflateInternal(
                inflater, AppResources.LayoutIds.floatCountdownLayout, null, false, component);
  }
  public static FloatCountdownBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated from floatCountdownLayout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FloatCountdownBinding bind(@NonNull View view, @Nullable Object component) {
  // Looks up or creates the binding for the existing view against the floatCountdownLayout id and
  // casts it to this class.
  return (FloatCountdownBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.floatCountdownLayout);
  }

}
