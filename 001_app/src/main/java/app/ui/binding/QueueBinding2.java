/*
 * Declares the queue screen's view references, eight bindable model slots, and factories that
 * inflate or bind the queue layout through the data binding runtime. Each model slot pairs an
 * abstract setter with a getter that returns the field as stored, so which views react to a model
 * depends wholly on the concrete subclass. Every inflate overload ends in inflateInternal and both
 * bind overloads in ViewDataBinding.bind, all keyed by the queue layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.UserAuthManager;
import app.coupon2.CouponManager;
import app.game.queue.GameQueueComponent;
import app.queue2.AdInfo;
import app.queue2.ChannelSort;
import app.queue2.QueueViewState;
import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.view.StartTextFlipperView;
import com.tencent.start.vo.GameItem;
import game.search.MenuViewModel;

/**
 * Callers of the constructor pass views positionally, so fields and parameters must stay in the
 * same order when views are added or removed.
 */
public abstract class QueueBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rotateLayout;

  @NonNull
  public final ConstraintLayout rotatePreLayout;

  @NonNull
  public final ImageView baseView;

  @NonNull
  public final ImageView bgButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView channelSort1;

  @NonNull
  public final TextView channelSort1Pre;

  @NonNull
  public final TextView channelSort2;

  @NonNull
  public final TextView channelSort2Pre;

  @NonNull
  public final TextView channelSort3;

  @NonNull
  public final TextView channelSort3Pre;

  @NonNull
  public final ImageView channelTips;

  @NonNull
  public final ImageView channelTipsPre;

  @NonNull
  public final StartTextFlipperView gameAdList;

  @NonNull
  public final RoundCornerImage gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final FrameLayout ingBottomButton;

  @NonNull
  public final StartAnimView stateAnim;

  @NonNull
  public final StartAnimView stateAnimReverseAd;

  @NonNull
  public final TextView stateTips;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView watchAdText;

  /**
   * Nothing in this class writes this or the seven slots below; each stays null until an
   * implementation of its setter assigns it.
   */
  @Bindable
  public CouponManager mQueueConfig;

  @Bindable
  public GameItem mGameItem;

  @Bindable
  public MenuViewModel mQueueItem;

  @Bindable
  public ChannelSort mChannelSort;

  @Bindable
  public GameQueueComponent mQueueTipsInfo;

  @Bindable
  public AdInfo mAdInfo;

  @Bindable
  public QueueViewState mTipsInfo;

  @Bindable
  public UserAuthManager mWatchAdInfo;

  /**
   * Twenty-two views, stored in parameter order; each parameter is renamed onto a field, for
   * example clRotate to rotateLayout, queueIngBottomBtn to ingBottomButton and tvWatchAd to
   * watchAdText.
   */
  public QueueBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRotate, ConstraintLayout clRotatePre, ImageView queueBaseView,
      ImageView queueBgBtn, TextView queueCancelBtn, TextView queueChannelSort1,
      TextView queueChannelSort1Pre, TextView queueChannelSort2, TextView queueChannelSort2Pre,
      TextView queueChannelSort3, TextView queueChannelSort3Pre, ImageView queueChannelTips,
      ImageView queueChannelTipsPre, StartTextFlipperView queueGameAdList,
      RoundCornerImage queueGameIcon, TextView queueGameName, FrameLayout queueIngBottomBtn,
      StartAnimView queueStateAnim, StartAnimView queueStateAnimReverseAd, TextView queueStateTips,
      TextView tvClose, TextView tvWatchAd) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rotateLayout = clRotate;
    this.rotatePreLayout = clRotatePre;
    this.baseView = queueBaseView;
    this.bgButton = queueBgBtn;
    this.cancelButton = queueCancelBtn;
    this.channelSort1 = queueChannelSort1;
    this.channelSort1Pre = queueChannelSort1Pre;
    this.channelSort2 = queueChannelSort2;
    this.channelSort2Pre = queueChannelSort2Pre;
    this.channelSort3 = queueChannelSort3;
    this.channelSort3Pre = queueChannelSort3Pre;
    this.channelTips = queueChannelTips;
    this.channelTipsPre = queueChannelTipsPre;
    this.gameAdList = queueGameAdList;
    this.gameIcon = queueGameIcon;
    this.gameName = queueGameName;
    this.ingBottomButton = queueIngBottomBtn;
    this.stateAnim = queueStateAnim;
    this.stateAnimReverseAd = queueStateAnimReverseAd;
    this.stateTips = queueStateTips;
    this.closeText = tvClose;
    this.watchAdText = tvWatchAd;
  }

  /**
   * All eight setters are abstract; a call on this type dispatches to the concrete binding, which
   * decides whether the matching field is updated and the views rebound.
   */
  public abstract void setQueueConfig(@Nullable CouponManager couponConfig);

  public abstract void setGameItem(@Nullable GameItem gameItem);

  public abstract void setQueueItem(@Nullable MenuViewModel queueItem);

  public abstract void setChannelSort(@Nullable ChannelSort sort);

  public abstract void setQueueTipsInfo(@Nullable GameQueueComponent queueTipsInfo);

  public abstract void setAdInfo(@Nullable AdInfo adInfo);

  public abstract void setTipsInfo(@Nullable QueueViewState tipsInfo);

  public abstract void setWatchAdInfo(@Nullable UserAuthManager watchAdInfo);

  /**
   * Each getter returns its field directly, without triggering a rebind.
   */
  @Nullable
  public CouponManager getQueueConfig() {
    return mQueueConfig;
  }

  @Nullable
  public GameItem getGameItem() {
    return mGameItem;
  }

  @Nullable
  public MenuViewModel getQueueItem() {
    return mQueueItem;
  }

  @Nullable
  public ChannelSort getChannelSort() {
    return mChannelSort;
  }

  @Nullable
  public GameQueueComponent getQueueTipsInfo() {
    return mQueueTipsInfo;
  }

  @Nullable
  public AdInfo getAdInfo() {
    return mAdInfo;
  }

  @Nullable
  public QueueViewState getTipsInfo() {
    return mTipsInfo;
  }

  @Nullable
  public UserAuthManager getWatchAdInfo() {
    return mWatchAdInfo;
  }

  @NonNull
  public static QueueBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with DataBindingUtil's default component, null unless set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QueueBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same default component, but the caller supplies the parent and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QueueBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime looks up the concrete class by the queue layout id; with attachToRoot true the
    // inflated view is added to root.
    return ViewDataBinding.<QueueBinding2>inflateInternal(inflater, AppResources.LayoutIds.queue, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QueueBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved until the caller adds
    // it to a container.
    return ViewDataBinding.<QueueBinding2>inflateInternal(inflater, AppResources.LayoutIds.queue, null, false, component);
  }

  public static QueueBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QueueBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returns a QueueBinding2 for the queue layout id; a view from
    // another layout fails here.
    return (QueueBinding2)ViewDataBinding.bind(component, view, AppResources.LayoutIds.queue);
  }
}
