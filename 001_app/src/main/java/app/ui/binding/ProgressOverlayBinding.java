/*
 * Declares the abstract binding for the progress overlay layout, holding six views and three
 * bindable variables. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with that layout's id, and the result is cast back to this type. The shorter
 * overloads fill in DataBindingUtil's default component. The variable setters are abstract, so the
 * concrete binding decides how each value reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.base.common.view.CircularImageView;
import com.tencent.start.common.view.StartAnimView;

import app.auth.UserAuthManager;
import app.game.queue.GameQueueComponent;
import app.viewitem.AnimQueueItem;

@SuppressWarnings("NullableProblems")
public abstract class ProgressOverlayBinding extends ViewDataBinding {
  @NonNull
  public final StartAnimView animQueue;

  @NonNull
  public final StartAnimView animSuccess;

  @NonNull
  public final CircularImageView ivGameIcon;

  @NonNull
  public final ImageView ivUserBadge;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvQueueState;

  /**
   * Bindable fields are public and are read back as is by the getters below. Assigning one
   * directly bypasses the abstract setters.
   */
  @Bindable
  public AnimQueueItem mItem;

  @Bindable
  public GameQueueComponent mQueueComponent;

  @Bindable
  public UserAuthManager mUserAuthManager;

  /**
   * Parameters fill the fields in order, and several carry names that differ from their fields.
   * For example, ivBg becomes ivGameIcon and tvFloatState becomes tvQueueState. A caller that
   * passes views in a different order would place them in the wrong fields.
   */
  public ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StartAnimView animViewQueue, StartAnimView animViewSuccess, CircularImageView ivBg,
      ImageView ivBottomShadow, TextView tvCountDown, TextView tvFloatState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animQueue = animViewQueue;
    this.animSuccess = animViewSuccess;
    this.ivGameIcon = ivBg;
    this.ivUserBadge = ivBottomShadow;
    this.tvCountDown = tvCountDown;
    this.tvQueueState = tvFloatState;
  }

  public static ProgressOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the progress overlay layout.
    return ((ProgressOverlayBinding)bind(component, view, R.layout.layout_progress_overlay));
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ProgressOverlayBinding)inflateInternal(inflater, R.layout.layout_progress_overlay, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container's layout parameters are
    // applied to the root view.
    return ((ProgressOverlayBinding)inflateInternal(inflater, R.layout.layout_progress_overlay, null, false, component));
  }

  @Nullable
  public AnimQueueItem getItem() {
    return this.mItem;
  }

  public abstract void setItem(@Nullable AnimQueueItem item);

  @Nullable
  public GameQueueComponent getQueueComponent() {
    return this.mQueueComponent;
  }

  public abstract void setQueueComponent(@Nullable GameQueueComponent queueComponent);

  @Nullable
  public UserAuthManager getUserAuthManager() {
    return this.mUserAuthManager;
  }

  public abstract void setUserAuthManager(@Nullable UserAuthManager userAuthManager);
}
