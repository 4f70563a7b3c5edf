/*
 * Keeps one queue layout in step with eight view-model variables through the androidx data-binding
 * runtime. Setters and observable callbacks only record what changed, by setting bits in long
 * masks under the object lock, and then ask for a rebind. executeBindings later snapshots and
 * clears the masks and re-reads just the affected values, registering listeners on them again. It
 * then derives visibility, text, colour and click commands and pushes them into the views through
 * binding adapters. In dirtyFlags, bits 0 to 36 stand for observed fields, 37 to 44 for the
 * variables and 45 for full invalidation; higher bits and mDirtyFlags1 hold branch choices made
 * during the pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.business.view.OperateTipsView;
import com.tencent.start.common.view.StartAnimView;
import com.tencent.start.view.StartTextFlipperView;
import com.tencent.start.vo.GameItem;

import java.util.List;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.ButtonBindingAdapter;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.binding2.StartAnimViewBindingAdapter;
import app.binding2.TextFlipperBindings;
import app.coupon2.CouponManager;
import app.game.queue.GameQueueComponent;
import app.queue2.AdInfo;
import app.queue2.ChannelSort;
import app.queue2.QueueViewState;
import app.auth.UserAuthManager;
import common.CommonResources;
import game.search.MenuViewModel;

public class QueueItemBinding2 extends QueueBinding2  {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the two views that mapBindings finds by view id rather than by binding tag, with their
     * slots in the bindings array: tipText goes to slot 31 and rotateLayout to slot 32. The second
     * constructor passes slot 32 to the superclass as its first view argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.tipText, 31);
        sViewsWithIds.put(AppResources.ViewIds.rotateLayout, 32);
    }
    /**
     * Comes from slot 0 of the bindings array; its tag is cleared in the constructor like those of
     * the other bound views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown or gone according to indexLayoutVisible, which executeBindings derives from AdInfo's
     * show-button flag, the queue component's waiting count and the game item's paid time left.
     */
    @NonNull
    public final android.widget.LinearLayout indexLayout;
    /**
     * Takes its text, click command and colours from AdInfo when AdInfo's show-button flag is
     * true; otherwise it shows the default queue-button string and runs the item's first command.
     */
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * Made visible only when the waiting count is zero and the game item reports a paid time left
     * greater than zero.
     */
    @NonNull
    public final android.widget.LinearLayout packUpLayout;
    /**
     * Clicks run the item's fourth command, the same command that adLayout receives.
     */
    @NonNull
    public final android.widget.LinearLayout rotateLayout2;
    /**
     * Its visibility follows the item's getEnabled flag, shared with adTextView and bgButton in
     * one update step.
     */
    @NonNull
    public final android.widget.TextView initFinishText;
    /**
     * Clicks run the item's first command whenever that command's field or the item changes.
     */
    @NonNull
    public final android.widget.Button switchButton;
    /**
     * Clicks run the item's fourth command; its visibility is the final testTagActive value at the
     * end of executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout adLayout;
    /**
     * Its visibility always matches initFinishText, since both are set from the same flag in the
     * same step.
     */
    @NonNull
    public final android.widget.TextView adTextView;
    /**
     * Shows the drawable id read from the queue component's getTextResId; a missing value becomes
     * 0.
     */
    @NonNull
    public final android.widget.ImageView iconImage;
    /**
     * Shown only when the final testTagInactive value is true and the coupon manager reports a
     * valid coupon count above zero.
     */
    @NonNull
    public final com.tencent.start.business.view.OperateTipsView tipsView;

    /**
     * Lets mapBindings walk the root's view hierarchy and fill a 33-slot array, with slots 31 and
     * 32 located by the ids in sViewsWithIds, and then hands that array to the second constructor.
     */
    public QueueItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 37 to the superclass as the number of observable slots, which matches local ids 0 to
     * 36 in onFieldChange. The same call passes the views for the inherited fields, taken from the
     * bindings array. The instance initialisers at the bottom of the class run before this body,
     * so the all-ones masks they set are replaced when invalidateAll runs at the end.
     */
    public QueueItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 37
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.tencent.start.view.StartTextFlipperView) bindings[7]
            , (com.tencent.start.base.common.view.RoundCornerImage) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[21]
            , (com.tencent.start.common.view.StartAnimView) bindings[8]
            , (com.tencent.start.common.view.StartAnimView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // The bound views' tags are cleared one by one so that none of them keeps the marker
        // mapBindings used to locate it.
        this.rotatePreLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indexLayout = (android.widget.LinearLayout) bindings[22];
        this.indexLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[23];
        this.actionButton.setTag(null);
        this.packUpLayout = (android.widget.LinearLayout) bindings[24];
        this.packUpLayout.setTag(null);
        this.rotateLayout2 = (android.widget.LinearLayout) bindings[25];
        this.rotateLayout2.setTag(null);
        this.initFinishText = (android.widget.TextView) bindings[26];
        this.initFinishText.setTag(null);
        this.switchButton = (android.widget.Button) bindings[27];
        this.switchButton.setTag(null);
        this.adLayout = (android.widget.LinearLayout) bindings[28];
        this.adLayout.setTag(null);
        this.adTextView = (android.widget.TextView) bindings[29];
        this.adTextView.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.tipsView = (com.tencent.start.business.view.OperateTipsView) bindings[30];
        this.tipsView.setTag(null);
        this.baseView.setTag(null);
        this.bgButton.setTag(null);
        this.cancelButton.setTag(null);
        this.channelSort1.setTag(null);
        this.channelSort1Pre.setTag(null);
        this.channelSort2.setTag(null);
        this.channelSort2Pre.setTag(null);
        this.channelSort3.setTag(null);
        this.channelSort3Pre.setTag(null);
        this.channelTips.setTag(null);
        this.channelTipsPre.setTag(null);
        this.gameAdList.setTag(null);
        this.gameIcon.setTag(null);
        this.gameName.setTag(null);
        this.ingBottomButton.setTag(null);
        this.stateAnim.setTag(null);
        this.stateAnimReverseAd.setTag(null);
        this.closeText.setTag(null);
        this.watchAdText.setTag(null);
        // Ties this binding to the root view so that the runtime can look the binding up from the
        // root later.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings pass computes and applies
        // every expression.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-invalidation bit 45 (0x200000000000) alone and clears
     * mDirtyFlags1. Every gate that first reads a variable's fields includes bit 45, so the next
     * pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200000000000L;
                mDirtyFlags1 = 0L;
        }
        // Only schedules the pass; no view is touched synchronously here.
        requestRebind();
    }

    /**
     * Reports pending work while either mask is non-zero; both are read inside the same lock that
     * the setters and handlers use to write them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0 || mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter. For an id this layout does not
     * declare, it stores nothing and returns false. The cast throws ClassCastException when the
     * object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.queueGameItem == variableId) {
            setQueueItem((game.search.MenuViewModel) variable);
        }
        else if (BR.queueConfigItem == variableId) {
            setAdInfo((app.queue2.AdInfo) variable);
        }
        else if (BR.queueComponent == variableId) {
            setQueueTipsInfo((app.game.queue.GameQueueComponent) variable);
        }
        else if (BR.game == variableId) {
            setGameItem((com.tencent.start.vo.GameItem) variable);
        }
        else if (BR.couponManager == variableId) {
            setQueueConfig((app.coupon2.CouponManager) variable);
        }
        else if (BR.queueFlipperData == variableId) {
            setTipsInfo((app.queue2.QueueViewState) variable);
        }
        else if (BR.queueAdItem == variableId) {
            setChannelSort((app.queue2.ChannelSort) variable);
        }
        else if (BR.userAuthManager == variableId) {
            setWatchAdInfo((app.auth.UserAuthManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the reference, set the variable's bit under the
     * lock (bit 37, 0x2000000000, for this one), notify property listeners, then request a rebind.
     * Listeners on the old object's fields stay in place until executeBindings re-reads the fields
     * and updateRegistration moves each listener to the new observable.
     */
    @Override
    public void setQueueItem(@Nullable game.search.MenuViewModel Item) {
        this.mQueueItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Sets bit 38. executeBindings reads the button colours, button title, click command and
     * show-button flag from this object.
     */
    @Override
    public void setAdInfo(@Nullable app.queue2.AdInfo QueueConfigItem) {
        this.mAdInfo = QueueConfigItem;
        synchronized(this) {
            dirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.queueConfigItem);
        super.requestRebind();
    }
    /**
     * Sets bit 39. This object supplies the position digits, channel images, dialog backgrounds,
     * loading animation, queue tip, game image and waiting count.
     */
    @Override
    public void setQueueTipsInfo(@Nullable app.game.queue.GameQueueComponent QueueComponent) {
        this.mQueueTipsInfo = QueueComponent;
        synchronized(this) {
            dirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(BR.queueComponent);
        super.requestRebind();
    }
    /**
     * Sets bit 40. Only plain getters are called on the game item and nothing is registered on it,
     * so a change inside it shows up only when this setter runs again or another dirty bit forces
     * those getters to be called.
     */
    @Override
    public void setGameItem(@Nullable com.tencent.start.vo.GameItem GameItem) {
        this.mGameItem = GameItem;
        synchronized(this) {
            dirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(BR.gameItem);
        super.requestRebind();
    }
    /**
     * Sets bit 41. Its valid-coupon count is consulted only to decide whether tipsView is visible.
     */
    @Override
    public void setQueueConfig(@Nullable app.coupon2.CouponManager CouponManager) {
        this.mQueueConfig = CouponManager;
        synchronized(this) {
            dirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(BR.couponManager);
        super.requestRebind();
    }
    /**
     * Sets bit 42. All five values read from this object go to the flipper view gameAdList.
     */
    @Override
    public void setTipsInfo(@Nullable app.queue2.QueueViewState QueueFlipperData) {
        this.mTipsInfo = QueueFlipperData;
        synchronized(this) {
            dirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(BR.queueFlipperData);
        super.requestRebind();
    }
    /**
     * Sets bit 43. This object feeds the rotation animation, closeText's click command and
     * watchAdText's text and click command.
     */
    @Override
    public void setChannelSort(@Nullable app.queue2.ChannelSort QueueAdItem) {
        this.mChannelSort = QueueAdItem;
        synchronized(this) {
            dirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(BR.queueAdItem);
        super.requestRebind();
    }
    /**
     * Sets bit 44. Its isAnyVip flag selects watchAdText's text colour and background drawable.
     */
    @Override
    public void setWatchAdInfo(@Nullable app.auth.UserAuthManager UserAuthManager) {
        this.mWatchAdInfo = UserAuthManager;
        synchronized(this) {
            dirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(BR.userAuthManager);
        super.requestRebind();
    }

    /**
     * The runtime calls this with the local id under which executeBindings registered an
     * observable through updateRegistration. The id selects a handler that sets bit 1 << id, and a
     * true return tells the runtime a rebind is needed. An unknown id returns false. For example,
     * a change to the waiting count, registered as id 30, sets 0x40000000.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return itemSwitchQueueCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return queueFlipperDataNeedStopFlipperAnimationChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return queueDialogBgLayerResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return queueComponentIsVipQueueChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return itemCancelDialogCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 5 :
                return queueFlipperDataShowCommandChanged((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 6 :
                return itemInitFinishChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return queueIngIndex2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return itemQueueToBackgroundCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 9 :
                return itemPackUpVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return queueFlipperDataNeedShowFlipperViewChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return queueConfigItemClickCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 12 :
                return queueAdItemRotateForwardChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return queueIngChannelTitleResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 14 :
                return couponSizeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return queueIngIndex1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return queueDialogBgResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return queueConfigItemConfigBackgroundColorChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return queueAdItemCloseCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 19 :
                return queueIngChannelIndexColorResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return queueAdItemStartAnimChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return queueConfigItemNeedShowConfigTitleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return queueIngChannelIndexBgResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 23 :
                return queueAdItemQueueButtonTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return queueConfigItemConfigTitleColorChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return queueConfigItemConfigTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return queueComponentAnimQueueVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 27 :
                return queueAdItemClickCommandChanged((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.String>>) object, fieldId);
            case 28 :
                return itemQueueVipCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 29 :
                return queueFlipperDataClickCommandChanged((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 30 :
                return queueComponentAccTypeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 31 :
                return queueAdItemTaskIdChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 32 :
                return queueFlipperDataConfigTitlesChanged((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 33 :
                return animQueueFileChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return queueIngIndex3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return userAuthManagerIsGodUserChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 36 :
                return gameImgBannerChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler reacts only to fieldId BR._all, the id sent when an observable's whole value
     * changes; a notification for a specific property id sets nothing and returns false. This
     * handler sets bit 0, the gate bit for the fourth command.
     */
    public final boolean itemSwitchQueueCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemSwitchQueueCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2), which makes the next pass re-read the paused flag handed to gameAdList.
     */
    public final boolean queueFlipperDataNeedStopFlipperAnimationChanged(androidx.databinding.ObservableBoolean QueueFlipperDataNeedStopFlipperAnimation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which refreshes the drawable on iconImage.
     */
    private boolean queueDialogBgLayerResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueDialogBgLayerRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8). This bit appears in the masks of the expanded and not-VIP chain, which
     * ends at adLayout, tipsView and ingBottomButton.
     */
    public final boolean queueComponentIsVipQueueChanged(androidx.databinding.ObservableBoolean QueueComponentIsVipQueue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10), which gates only the cancelButton click command.
     */
    public final boolean itemCancelDialogCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemCancelDialogCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 (0x20), which refreshes the show command on gameAdList.
     */
    public final boolean queueFlipperDataShowCommandChanged(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> QueueFlipperDataShowCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40). The expanded flag starts the visibility chain, so this bit sits in the
     * same masks as bit 3.
     */
    public final boolean itemInitFinishChanged(androidx.databinding.ObservableBoolean ItemInitFinish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80), which refreshes the tens digit on channelSort2 and channelSort2Pre.
     */
    private boolean queueIngIndex2Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 (0x100), which refreshes bgButton's click command.
     */
    public final boolean itemQueueToBackgroundCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemQueueToBackgroundCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 (0x200), which updates the visibility of three views in one step.
     */
    public final boolean itemPackUpVisibleChanged(androidx.databinding.ObservableBoolean ItemPackUpVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10 (0x400), which refreshes gameAdList's visibility.
     */
    public final boolean queueFlipperDataNeedShowFlipperViewChanged(androidx.databinding.ObservableBoolean QueueFlipperDataNeedShowFlipperView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11 (0x800). It is in the action-button command mask, because AdInfo's click command
     * is used there when the button is shown.
     */
    public final boolean queueConfigItemClickCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> QueueConfigItemClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12 (0x1000). Together with bit 20, it re-runs playRotateAnim with both flags.
     */
    public final boolean queueAdItemRotateForwardChanged(androidx.databinding.ObservableBoolean QueueAdItemRotateForward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 (0x2000), which refreshes the channelTips and channelTipsPre images.
     */
    private boolean queueIngChannelTitleResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14 (0x4000). It is in the tipsView mask, so a new coupon count recomputes tips
     * visibility along with the VIP chain that visibility depends on.
     */
    private boolean couponSizeChanged(androidx.databinding.ObservableInt CouponSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15 (0x8000), which refreshes the hundreds digit on channelSort1 and
     * channelSort1Pre.
     */
    private boolean queueIngIndex1Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16 (0x10000), which refreshes baseView's drawable.
     */
    private boolean queueDialogBgResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueDialogBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17 (0x20000). Text colour and background colour are re-read together, because
     * setColors takes both at once.
     */
    public final boolean queueConfigItemConfigBackgroundColorChanged(androidx.databinding.ObservableField<java.lang.String> QueueConfigItemConfigBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18 (0x40000), which refreshes closeText's click command.
     */
    public final boolean queueAdItemCloseCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> QueueAdItemCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19 (0x80000), which re-applies one text colour id to all six channelSort views.
     */
    private boolean queueIngChannelIndexColorResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelIndexColorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20 (0x100000), which takes part in the rotation animation mask with bit 12.
     */
    public final boolean queueAdItemStartAnimChanged(androidx.databinding.ObservableBoolean QueueAdItemStartAnim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21 (0x200000), the show-button flag. It appears in the action-button, index-layout
     * and bottom-button masks, because all three branch on it.
     */
    public final boolean queueConfigItemNeedShowConfigTitleChanged(androidx.databinding.ObservableBoolean QueueConfigItemNeedShowConfigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22 (0x400000), which re-applies one background to all six channelSort views.
     */
    private boolean queueIngChannelIndexBgResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelIndexBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 23 (0x800000), which refreshes watchAdText's text.
     */
    public final boolean queueAdItemQueueButtonTextChanged(androidx.databinding.ObservableField<java.lang.String> QueueAdItemQueueButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 24 (0x1000000), which shares the colour step with bit 17.
     */
    public final boolean queueConfigItemConfigTitleColorChanged(androidx.databinding.ObservableField<java.lang.String> QueueConfigItemConfigTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 25 (0x2000000). It is in the action-button text mask, but the title is read only
     * when the show-button flag is true.
     */
    public final boolean queueConfigItemConfigTitleChanged(androidx.databinding.ObservableField<java.lang.String> QueueConfigItemConfigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 26 (0x4000000), the loading visibility, which is shared by both animation views.
     */
    private boolean queueComponentAnimQueueVisibleChanged(androidx.databinding.ObservableBoolean QueueComponentAnimQueueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 27 (0x8000000). The click command is re-read together with the task id handed to
     * it.
     */
    public final boolean queueAdItemClickCommandChanged(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.String>> QueueAdItemClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 28 (0x10000000). The first command goes to switchButton and, when the show-button
     * flag is false, to actionButton.
     */
    public final boolean itemQueueVipCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemQueueVipCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 29 (0x20000000), which refreshes the item click command on gameAdList.
     */
    public final boolean queueFlipperDataClickCommandChanged(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> QueueFlipperDataClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 30 (0x40000000), the waiting count. Through its zero test it reaches packUpLayout,
     * indexLayout and adLayout.
     */
    public final boolean queueComponentAccTypeChanged(androidx.databinding.ObservableInt QueueComponentAccType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 31 (0x80000000). The task id is re-read with the click command, because both go
     * into one adapter call.
     */
    public final boolean queueAdItemTaskIdChanged(androidx.databinding.ObservableField<java.lang.String> QueueAdItemTaskId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 32 (0x100000000), which rebinds the title list shown by gameAdList.
     */
    public final boolean queueFlipperDataConfigTitlesChanged(androidx.databinding.ObservableField<java.util.List<java.lang.String>> QueueFlipperDataConfigTitles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 33 (0x200000000), which refreshes only stateAnim's file, since stateAnimReverseAd
     * is always bound with a null file.
     */
    private boolean animQueueFileChanged(androidx.databinding.ObservableField<java.lang.String> AnimQueueFile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 34 (0x400000000), which refreshes the units digit on channelSort3 and
     * channelSort3Pre.
     */
    private boolean queueIngIndex3Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 35 (0x800000000), which re-reads isAnyVip for watchAdText's colour and background.
     */
    public final boolean userAuthManagerIsGodUserChanged(androidx.databinding.ObservableBoolean UserAuthManagerIsGodUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 36 (0x1000000000), the highest observable id; bits from 37 upward are set by the
     * variable setters.
     */
    private boolean gameImgBannerChanged(androidx.databinding.ObservableField<java.lang.String> GameImgBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    // Each bit of the two dirty masks marks an expression that has to be re-read;
    // some bits are only set during this pass to select branch-dependent values.
    @Override
    public void executeBindings() {
        // Both masks are copied and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits and gets its own later pass instead of being lost. The eight
        // variables are then read once into locals, so a setter running concurrently cannot swap
        // an object halfway through the pass.
        long dirtyFlags;
        long dirtyFlags1;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags1 = this.mDirtyFlags1;
            this.mDirtyFlags1 = 0L;
        }
        MenuViewModel item = mQueueItem;
        AdInfo queueConfigItem = mAdInfo;
        GameQueueComponent queueComponent = mQueueTipsInfo;
        GameItem gameItem = mGameItem;
        CouponManager couponManager = mQueueConfig;
        QueueViewState queueFlipperData = mTipsInfo;
        ChannelSort queueAdItem = mChannelSort;
        UserAuthManager userAuthManager = mWatchAdInfo;
        ObservableBoolean itemInitFinishField;
        boolean itemPackUpVisible;
        boolean itemInitFinish;
        BindingCommand itemQueueToBackgroundCommand;
        BindingCommand itemCancelDialogCommand;
        BindingCommand itemQueueVipCommand;
        ObservableField<BindingCommand> itemQueueVipCommandField;
        BindingCommand itemSwitchQueueCommand;
        // The item group's gate is the union of the masks inside it. When no item-related bit is
        // dirty, the else branch leaves every item local at null or false.
        if ((dirtyFlags & 0x23a050004359L) != 0L) {
            if ((dirtyFlags & 0x202000000001L) != 0L) {
                ObservableField<BindingCommand> switchQueueCommandField;
                // Each read below follows one pattern. A null variable gives a null field;
                // updateRegistration(id, field) moves the listener for that id to the new field,
                // or drops it for null; a null field gives null or false. Here id 0 holds the
                // fourth command.
                if (item != null) {
                    switchQueueCommandField = item.getFourthCommand();
                } else {
                    switchQueueCommandField = null;
                }
                updateRegistration(0, switchQueueCommandField);
                if (switchQueueCommandField != null) {
                    itemSwitchQueueCommand = switchQueueCommandField.get();
                } else {
                    itemSwitchQueueCommand = null;
                }
            } else {
                itemSwitchQueueCommand = null;
            }
            // Id 4 holds the fifth command, which goes only to cancelButton.
            if ((dirtyFlags & 0x202000000010L) != 0L) {
                ObservableField<BindingCommand> cancelDialogCommandField;
                if (item != null) {
                    cancelDialogCommandField = item.getFifthCommand();
                } else {
                    cancelDialogCommandField = null;
                }
                updateRegistration(4, cancelDialogCommandField);
                if (cancelDialogCommandField != null) {
                    itemCancelDialogCommand = cancelDialogCommandField.get();
                } else {
                    itemCancelDialogCommand = null;
                }
            } else {
                itemCancelDialogCommand = null;
            }
            // More than item changes reload the expanded flag. Its mask 0x23a040004048 also
            // carries bits 41 (coupon manager), 40 (game item), 39 (component), 30 (waiting
            // count), 14 (coupon count) and 3 (VIP flag), because the visibility chain further
            // down starts from this flag.
            if ((dirtyFlags & 0x23a040004048L) != 0L) {
                if (item != null) {
                    itemInitFinishField = item.getExpanded();
                } else {
                    itemInitFinishField = null;
                }
                updateRegistration(6, itemInitFinishField);
                if (itemInitFinishField != null) {
                    itemInitFinish = itemInitFinishField.get();
                } else {
                    itemInitFinish = false;
                }
                // Records which way the flag went in mDirtyFlags1: 0x80 when expanded, 0x40
                // otherwise. Only 0x80 leads on to reading the component's VIP flag.
                if ((dirtyFlags & 0x1023a040004048L) != 0L) {
                    if (itemInitFinish) {
                        dirtyFlags1 |= 0x80L;
                    } else {
                        dirtyFlags1 |= 0x40L;
                    }
                }
            } else {
                itemInitFinish = false;
                itemInitFinishField = null;
            }
            // Id 8 holds the third command, which is bound to bgButton through the image adapter's
            // click binding.
            if ((dirtyFlags & 0x202000000100L) != 0L) {
                ObservableField<BindingCommand> queueToBackgroundCommandField;
                if (item != null) {
                    queueToBackgroundCommandField = item.getThirdCommand();
                } else {
                    queueToBackgroundCommandField = null;
                }
                updateRegistration(8, queueToBackgroundCommandField);
                if (queueToBackgroundCommandField != null) {
                    itemQueueToBackgroundCommand = queueToBackgroundCommandField.get();
                } else {
                    itemQueueToBackgroundCommand = null;
                }
            } else {
                itemQueueToBackgroundCommand = null;
            }
            // The getEnabled flag drives three visibilities in one step; a null item gives false,
            // so those views are hidden.
            if ((dirtyFlags & 0x202000000200L) != 0L) {
                ObservableBoolean packUpVisibleField;
                if (item != null) {
                    packUpVisibleField = item.getEnabled();
                } else {
                    packUpVisibleField = null;
                }
                updateRegistration(9, packUpVisibleField);
                if (packUpVisibleField != null) {
                    itemPackUpVisible = packUpVisibleField.get();
                } else {
                    itemPackUpVisible = false;
                }
            } else {
                itemPackUpVisible = false;
            }
            // Id 28 holds the first command. When only AdInfo changed, this gate is skipped, and
            // the command is loaded again after the mDirtyFlags1 0x1 check.
            if ((dirtyFlags & 0x202010000000L) != 0L) {
                if (item != null) {
                    itemQueueVipCommandField = item.getFirstCommand();
                } else {
                    itemQueueVipCommandField = null;
                }
                updateRegistration(28, itemQueueVipCommandField);
                if (itemQueueVipCommandField != null) {
                    itemQueueVipCommand = itemQueueVipCommandField.get();
                } else {
                    itemQueueVipCommand = null;
                }
            } else {
                itemQueueVipCommand = null;
                itemQueueVipCommandField = null;
            }
        } else {
            itemSwitchQueueCommand = null;
            itemQueueVipCommand = null;
            itemQueueToBackgroundCommand = null;
            itemCancelDialogCommand = null;
            itemQueueVipCommandField = null;
            itemInitFinishField = null;
            itemInitFinish = false;
            itemPackUpVisible = false;
        }
        int rotateTargetId;
        // The rotateLayout id is passed only when the rotation inputs are dirty; otherwise it
        // stays 0, and playRotateAnim is not called in that pass either.
        if ((dirtyFlags & 0x280000101000L) != 0L) {
            rotateTargetId = AppResources.ViewIds.rotateLayout;
        } else {
            rotateTargetId = 0;
        }
        boolean needShowConfigTitle;
        String configBackgroundColor;
        String configTitleColor;
        // The AdInfo group. Colours are read as strings and handed unchanged to
        // ButtonBindingAdapter.setColors; a null AdInfo gives null for both.
        if ((dirtyFlags & 0x21e053220848L) != 0L) {
            if ((dirtyFlags & 0x204001020000L) != 0L) {
                ObservableField<String> titleColorField;
                ObservableField<String> backgroundColorField;
                if (queueConfigItem != null) {
                    backgroundColorField = queueConfigItem.getButtonBgColor();
                    titleColorField = queueConfigItem.getButtonTitleColor();
                } else {
                    titleColorField = null;
                    backgroundColorField = null;
                }
                updateRegistration(17, backgroundColorField);
                updateRegistration(24, titleColorField);
                if (backgroundColorField != null) {
                    configBackgroundColor = backgroundColorField.get();
                } else {
                    configBackgroundColor = null;
                }
                if (titleColorField != null) {
                    configTitleColor = titleColorField.get();
                } else {
                    configTitleColor = null;
                }
            } else {
                configBackgroundColor = null;
                configTitleColor = null;
            }
            // The show-button flag steers several later choices, each recorded as a branch bit so
            // that later steps read only the side they need. When false, it sets bit 52 (re-read
            // the expanded flag), bit 60 (derive showIndex from the waiting count) and
            // mDirtyFlags1 0x1 (load the item's first command). When true, it sets 0x2 (load
            // AdInfo's click command) and 0x800 (load AdInfo's button title).
            if ((dirtyFlags & 0x21e052200848L) != 0L) {
                ObservableBoolean needShowConfigTitleField;
                if (queueConfigItem != null) {
                    needShowConfigTitleField = queueConfigItem.getShowButton();
                } else {
                    needShowConfigTitleField = null;
                }
                updateRegistration(21, needShowConfigTitleField);
                if (needShowConfigTitleField != null) {
                    needShowConfigTitle = needShowConfigTitleField.get();
                } else {
                    needShowConfigTitle = false;
                }
                if ((dirtyFlags & 0x21e000200048L) != 0L) {
                    // Each branch bit is set only when its consumer's mask is dirty; this mask is
                    // the same one that guards ingBottomButton.
                    dirtyFlags |= needShowConfigTitle ? 0x20000000000000L : 0x10000000000000L;
                }
                if ((dirtyFlags & 0x21c040200000L) != 0L) {
                    dirtyFlags |= needShowConfigTitle ? 0x2000000000000000L : 0x1000000000000000L;
                }
                // Same mask as the actionButton command step, so the command source is chosen
                // exactly when that step will run.
                if ((dirtyFlags & 0x206010200800L) != 0L) {
                    if (needShowConfigTitle) {
                        dirtyFlags1 |= 0x2L;
                    } else {
                        dirtyFlags1 |= 0x1L;
                    }
                }
                if ((dirtyFlags & 0x204002200000L) != 0L) {
                    dirtyFlags1 |= needShowConfigTitle ? 0x800L : 0x400L;
                }
            } else {
                needShowConfigTitle = false;
            }
        } else {
            needShowConfigTitle = false;
            configBackgroundColor = null;
            configTitleColor = null;
        }
        int accTypeIsZero;
        boolean animQueueVisible;
        int accType;
        int dialogBgLayerRes;
        String queueTip;
        String animQueueFile;
        String gameImgBanner;
        int dialogBgRes;
        ObservableInt accTypeField;
        String queueIngIndex1;
        int channelIndexBgRes;
        Integer channelIndexColorRes;
        String queueIngIndex2;
        String queueIngIndex3;
        int channelTitleRes;
        // The queue component group. Integer resource ids pass through safeUnbox, so a missing
        // component or a null value becomes 0 before it reaches the image and background adapters.
        if ((dirtyFlags & 0x21964449a084L) != 0L) {
            if ((dirtyFlags & 0x208000000004L) != 0L) {
                ObservableField<Integer> dialogBgLayerResField;
                if (queueComponent != null) {
                    dialogBgLayerResField = queueComponent.getTextResId();
                } else {
                    dialogBgLayerResField = null;
                }
                updateRegistration(2, dialogBgLayerResField);
                dialogBgLayerRes = ViewDataBinding.safeUnbox(dialogBgLayerResField != null ? dialogBgLayerResField.get() : null);
            } else {
                dialogBgLayerRes = 0;
            }
            if ((dirtyFlags & 0x208000000080L) != 0L) {
                ObservableField<String> queueIngIndex2Field;
                if (queueComponent != null) {
                    queueIngIndex2Field = queueComponent.getTensDigit();
                } else {
                    queueIngIndex2Field = null;
                }
                updateRegistration(7, queueIngIndex2Field);
                if (queueIngIndex2Field != null) {
                    queueIngIndex2 = queueIngIndex2Field.get();
                } else {
                    queueIngIndex2 = null;
                }
            } else {
                queueIngIndex2 = null;
            }
            if ((dirtyFlags & 0x208000002000L) != 0L) {
                ObservableField<Integer> channelTitleResField;
                if (queueComponent != null) {
                    channelTitleResField = queueComponent.getTitleResId();
                } else {
                    channelTitleResField = null;
                }
                updateRegistration(13, channelTitleResField);
                channelTitleRes = ViewDataBinding.safeUnbox(channelTitleResField != null ? channelTitleResField.get() : null);
            } else {
                channelTitleRes = 0;
            }
            // The hundreds, tens and units strings go to channelSort1, channelSort2 and
            // channelSort3 and to their Pre copies, each pair in one step.
            if ((dirtyFlags & 0x208000008000L) != 0L) {
                ObservableField<String> queueIngIndex1Field;
                if (queueComponent != null) {
                    queueIngIndex1Field = queueComponent.getHundredsDigit();
                } else {
                    queueIngIndex1Field = null;
                }
                updateRegistration(15, queueIngIndex1Field);
                if (queueIngIndex1Field != null) {
                    queueIngIndex1 = queueIngIndex1Field.get();
                } else {
                    queueIngIndex1 = null;
                }
            } else {
                queueIngIndex1 = null;
            }
            if ((dirtyFlags & 0x208000010000L) != 0L) {
                ObservableField<Integer> dialogBgResField;
                if (queueComponent != null) {
                    dialogBgResField = queueComponent.getBgResId();
                } else {
                    dialogBgResField = null;
                }
                updateRegistration(16, dialogBgResField);
                dialogBgRes = ViewDataBinding.safeUnbox(dialogBgResField != null ? dialogBgResField.get() : null);
            } else {
                dialogBgRes = 0;
            }
            // Unlike the other resource ids, this Integer is kept boxed and can reach
            // bindTextColorId as null.
            if ((dirtyFlags & 0x208000080000L) != 0L) {
                ObservableField<Integer> channelIndexColorResField;
                if (queueComponent != null) {
                    channelIndexColorResField = queueComponent.getIconResId();
                } else {
                    channelIndexColorResField = null;
                }
                updateRegistration(19, channelIndexColorResField);
                if (channelIndexColorResField != null) {
                    channelIndexColorRes = channelIndexColorResField.get();
                } else {
                    channelIndexColorRes = null;
                }
            } else {
                channelIndexColorRes = null;
            }
            // queueTip comes from a plain getter, not an observable, so it changes only when bit
            // 45 or bit 39 is dirty, that is, on invalidation or a new component.
            if ((dirtyFlags & 0x208000000000L) != 0L && queueComponent != null) {
                queueTip = queueComponent.getQueueTip();
            } else {
                queueTip = null;
            }
            if ((dirtyFlags & 0x208000400000L) != 0L) {
                ObservableField<Integer> channelIndexBgResField;
                if (queueComponent != null) {
                    channelIndexBgResField = queueComponent.getHintResId();
                } else {
                    channelIndexBgResField = null;
                }
                updateRegistration(22, channelIndexBgResField);
                channelIndexBgRes = ViewDataBinding.safeUnbox(channelIndexBgResField != null ? channelIndexBgResField.get() : null);
            } else {
                channelIndexBgRes = 0;
            }
            // The loading flag and animation path are registered in one step. stateAnim receives
            // both, while stateAnimReverseAd receives only the flag.
            if ((dirtyFlags & 0x208204000000L) != 0L) {
                ObservableBoolean animQueueVisibleField;
                ObservableField<String> animQueueFileField;
                if (queueComponent != null) {
                    animQueueVisibleField = queueComponent.getLoadingVisible();
                    animQueueFileField = queueComponent.getAnimationPath();
                } else {
                    animQueueFileField = null;
                    animQueueVisibleField = null;
                }
                updateRegistration(26, animQueueVisibleField);
                updateRegistration(33, animQueueFileField);
                if (animQueueVisibleField != null) {
                    animQueueVisible = animQueueVisibleField.get();
                } else {
                    animQueueVisible = false;
                }
                if (animQueueFileField != null) {
                    animQueueFile = animQueueFileField.get();
                } else {
                    animQueueFile = null;
                }
            } else {
                animQueueFile = null;
                animQueueVisible = false;
            }
            // accTypeDirty holds bits 45, 40, 39 and 30. The zero test is kept as an int and also
            // recorded as bit 63 for zero or bit 62 otherwise; bit 63 later enables the paid-time
            // check. Example: waiting count 0 gives accTypeIsZero 1 and sets bit 63. Bit 63 is the
            // sign bit of the long, which is harmless because masks are only tested against zero.
            long accTypeDirty = dirtyFlags & 0x218040000000L;
            if (accTypeDirty != 0L) {
                if (queueComponent != null) {
                    accTypeField = queueComponent.getWaitingCount();
                } else {
                    accTypeField = null;
                }
                updateRegistration(30, accTypeField);
                if (accTypeField != null) {
                    accType = accTypeField.get();
                } else {
                    accType = 0;
                }
                if (accType == 0) {
                    accTypeIsZero = 1;
                } else {
                    accTypeIsZero = 0;
                }
                if (accTypeDirty != 0L) {
                    if (accTypeIsZero != 0) {
                        dirtyFlags |= 0x8000000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000000L;
                    }
                }
            } else {
                accType = 0;
                accTypeField = null;
                accTypeIsZero = 0;
            }
            if ((dirtyFlags & 0x208400000000L) != 0L) {
                ObservableField<String> queueIngIndex3Field;
                if (queueComponent != null) {
                    queueIngIndex3Field = queueComponent.getUnitsDigit();
                } else {
                    queueIngIndex3Field = null;
                }
                updateRegistration(34, queueIngIndex3Field);
                if (queueIngIndex3Field != null) {
                    queueIngIndex3 = queueIngIndex3Field.get();
                } else {
                    queueIngIndex3 = null;
                }
            } else {
                queueIngIndex3 = null;
            }
            // The string read from getGameName is handed to gameIcon as an image URL, with
            // gameIconPlaceholderRes as its placeholder.
            if ((dirtyFlags & 0x209000000000L) != 0L) {
                ObservableField<String> gameImgBannerField;
                if (queueComponent != null) {
                    gameImgBannerField = queueComponent.getGameName();
                } else {
                    gameImgBannerField = null;
                }
                updateRegistration(36, gameImgBannerField);
                if (gameImgBannerField != null) {
                    gameImgBanner = gameImgBannerField.get();
                } else {
                    gameImgBanner = null;
                }
            } else {
                gameImgBanner = null;
            }
        } else {
            queueIngIndex1 = null;
            dialogBgLayerRes = 0;
            dialogBgRes = 0;
            gameImgBanner = null;
            accTypeField = null;
            accType = 0;
            accTypeIsZero = 0;
            animQueueVisible = false;
            channelIndexBgRes = 0;
            channelIndexColorRes = null;
            queueIngIndex2 = null;
            queueIngIndex3 = null;
            channelTitleRes = 0;
            animQueueFile = null;
            queueTip = null;
        }
        // The placeholder id is set under exactly the mask that updates gameIcon, so a non-zero
        // placeholder always accompanies a new URL.
        int gameIconPlaceholderRes = (dirtyFlags & 0x209000000000L) != 0L ? AppResources.Drawables.gameIconPlaceholder : 0;
        BooleanCommand<Integer> flipperShowCommand;
        BooleanCommand<Integer> flipperClickCommand;
        boolean needShowFlipperView;
        boolean needStopFlipperAnimation;
        List<String> configTitles;
        // The flipper group. Each of its five observables feeds exactly one TextFlipperBindings or
        // visibility call on gameAdList.
        if ((dirtyFlags & 0x240120000422L) != 0L) {
            if ((dirtyFlags & 0x240000000002L) != 0L) {
                ObservableBoolean needStopFlipperAnimationField;
                if (queueFlipperData != null) {
                    needStopFlipperAnimationField = queueFlipperData.getPaused();
                } else {
                    needStopFlipperAnimationField = null;
                }
                updateRegistration(1, needStopFlipperAnimationField);
                if (needStopFlipperAnimationField != null) {
                    needStopFlipperAnimation = needStopFlipperAnimationField.get();
                } else {
                    needStopFlipperAnimation = false;
                }
            } else {
                needStopFlipperAnimation = false;
            }
            if ((dirtyFlags & 0x240000000020L) != 0L) {
                ObservableField<BooleanCommand<Integer>> showCommandField;
                if (queueFlipperData != null) {
                    showCommandField = queueFlipperData.getShowCommand();
                } else {
                    showCommandField = null;
                }
                updateRegistration(5, showCommandField);
                if (showCommandField != null) {
                    flipperShowCommand = showCommandField.get();
                } else {
                    flipperShowCommand = null;
                }
            } else {
                flipperShowCommand = null;
            }
            if ((dirtyFlags & 0x240000000400L) != 0L) {
                ObservableBoolean needShowFlipperViewField;
                if (queueFlipperData != null) {
                    needShowFlipperViewField = queueFlipperData.getShowFlipper();
                } else {
                    needShowFlipperViewField = null;
                }
                updateRegistration(10, needShowFlipperViewField);
                if (needShowFlipperViewField != null) {
                    needShowFlipperView = needShowFlipperViewField.get();
                } else {
                    needShowFlipperView = false;
                }
            } else {
                needShowFlipperView = false;
            }
            if ((dirtyFlags & 0x240020000000L) != 0L) {
                ObservableField<BooleanCommand<Integer>> clickCommandField;
                if (queueFlipperData != null) {
                    clickCommandField = queueFlipperData.getClickCommand();
                } else {
                    clickCommandField = null;
                }
                updateRegistration(29, clickCommandField);
                if (clickCommandField != null) {
                    flipperClickCommand = clickCommandField.get();
                } else {
                    flipperClickCommand = null;
                }
            } else {
                flipperClickCommand = null;
            }
            if ((dirtyFlags & 0x240100000000L) != 0L) {
                ObservableField<List<String>> configTitlesField;
                if (queueFlipperData != null) {
                    configTitlesField = queueFlipperData.getTitles();
                } else {
                    configTitlesField = null;
                }
                updateRegistration(32, configTitlesField);
                if (configTitlesField != null) {
                    configTitles = configTitlesField.get();
                } else {
                    configTitles = null;
                }
            } else {
                configTitles = null;
            }
        } else {
            needShowFlipperView = false;
            needStopFlipperAnimation = false;
            configTitles = null;
            flipperClickCommand = null;
            flipperShowCommand = null;
        }
        String adTaskId;
        boolean adRotateForward;
        boolean adStartAnim;
        BooleanCommand<String> adClickCommand;
        String adQueueButtonText;
        BindingCommand adCloseCommand;
        if ((dirtyFlags & 0x280088941000L) != 0L) {
            if ((dirtyFlags & 0x280000101000L) != 0L) {
                ObservableBoolean startAnimField;
                ObservableBoolean rotateForwardField;
                // showReverse and startAnim are read together, because playRotateAnim takes both
                // every time either changes.
                if (queueAdItem != null) {
                    rotateForwardField = queueAdItem.getShowReverse();
                    startAnimField = queueAdItem.getStartAnim();
                } else {
                    startAnimField = null;
                    rotateForwardField = null;
                }
                updateRegistration(12, rotateForwardField);
                updateRegistration(20, startAnimField);
                if (rotateForwardField != null) {
                    adRotateForward = rotateForwardField.get();
                } else {
                    adRotateForward = false;
                }
                if (startAnimField != null) {
                    adStartAnim = startAnimField.get();
                } else {
                    adStartAnim = false;
                }
            } else {
                adRotateForward = false;
                adStartAnim = false;
            }
            // Id 18 holds the close command, which is used only by closeText.
            if ((dirtyFlags & 0x280000040000L) != 0L) {
                ObservableField<BindingCommand> closeCommandField;
                if (queueAdItem != null) {
                    closeCommandField = queueAdItem.getAdCloseCommand();
                } else {
                    closeCommandField = null;
                }
                updateRegistration(18, closeCommandField);
                if (closeCommandField != null) {
                    adCloseCommand = closeCommandField.get();
                } else {
                    adCloseCommand = null;
                }
            } else {
                adCloseCommand = null;
            }
            if ((dirtyFlags & 0x280000800000L) != 0L) {
                ObservableField<String> queueButtonTextField;
                if (queueAdItem != null) {
                    queueButtonTextField = queueAdItem.getSceneDesc();
                } else {
                    queueButtonTextField = null;
                }
                updateRegistration(23, queueButtonTextField);
                if (queueButtonTextField != null) {
                    adQueueButtonText = queueButtonTextField.get();
                } else {
                    adQueueButtonText = null;
                }
            } else {
                adQueueButtonText = null;
            }
            // The click command and task id are registered together, because both are handed to
            // setClickCommandWithValue in a single call.
            if ((dirtyFlags & 0x280088000000L) != 0L) {
                ObservableField<BooleanCommand<String>> clickCommandField;
                ObservableField<String> taskIdField;
                if (queueAdItem != null) {
                    clickCommandField = queueAdItem.getAdClickCommand();
                    taskIdField = queueAdItem.getTaskId();
                } else {
                    taskIdField = null;
                    clickCommandField = null;
                }
                updateRegistration(27, clickCommandField);
                updateRegistration(31, taskIdField);
                if (clickCommandField != null) {
                    adClickCommand = clickCommandField.get();
                } else {
                    adClickCommand = null;
                }
                if (taskIdField != null) {
                    adTaskId = taskIdField.get();
                } else {
                    adTaskId = null;
                }
            } else {
                adClickCommand = null;
                adTaskId = null;
            }
        } else {
            adRotateForward = false;
            adCloseCommand = null;
            adQueueButtonText = null;
            adClickCommand = null;
            adStartAnim = false;
            adTaskId = null;
        }
        // godUserDirty holds bits 45, 44 and 35. It records bit 57 when isAnyVip is true and bit
        // 56 otherwise; those bits select the background below. The text colour is resolved here
        // against watchAdText's resources.
        long godUserDirty = dirtyFlags & 0x300800000000L;
        boolean isGodUser;
        int watchAdTextColor;
        if (godUserDirty != 0L) {
            ObservableBoolean godUserField;
            if (userAuthManager != null) {
                godUserField = userAuthManager.isAnyVip();
            } else {
                godUserField = null;
            }
            updateRegistration(35, godUserField);
            if (godUserField != null) {
                isGodUser = godUserField.get();
            } else {
                isGodUser = false;
            }
            if (godUserDirty != 0L) {
                dirtyFlags |= isGodUser ? 0x200000000000000L : 0x100000000000000L;
            }
            if (isGodUser) {
                watchAdTextColor = ViewDataBinding.getColorFromResource(watchAdText, CommonResources.Colors.godUserText);
            } else {
                watchAdTextColor = ViewDataBinding.getColorFromResource(watchAdText, CommonResources.Colors.normalText);
            }
        } else {
            watchAdTextColor = 0;
            isGodUser = false;
        }
        // These are second-stage reads. When the show-button flag is false (bit 52), the expanded
        // flag and its 0x80/0x40 branch are refreshed even if only AdInfo changed. Example: only
        // setAdInfo ran, so bit 38 alone is set. The block at 811 is skipped because its mask
        // lacks bit 38, but a false flag sets mDirtyFlags1 0x1, so the first command is read below
        // and actionButton still gets a command.
        long initFinishDirty = dirtyFlags & 0x10000000000000L;
        if (initFinishDirty != 0L || (dirtyFlags1 & 0x1L) != 0L) {
            if (initFinishDirty != 0L) {
                // When the item is null, this falls back to the field captured earlier, which is
                // then also null, so itemInitFinish keeps its earlier value.
                ObservableBoolean initFinishField = item != null ? item.getExpanded() : itemInitFinishField;
                updateRegistration(6, initFinishField);
                if (initFinishField != null) {
                    itemInitFinish = initFinishField.get();
                }
                if ((dirtyFlags & 0x1023a040004048L) != 0L) {
                    if (itemInitFinish) {
                        dirtyFlags1 |= 0x80L;
                    } else {
                        dirtyFlags1 |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags1 & 0x1L) != 0L) {
                if (item != null) {
                    itemQueueVipCommandField = item.getFirstCommand();
                }
                updateRegistration(28, itemQueueVipCommandField);
                if (itemQueueVipCommandField != null) {
                    itemQueueVipCommand = itemQueueVipCommandField.get();
                }
            }
        }
        BindingCommand configClickCommand;
        // AdInfo's click command is loaded under id 11 only when the show-button flag is true.
        if ((dirtyFlags1 & 0x2L) != 0L) {
            ObservableField<BindingCommand> configClickCommandField;
            if (queueConfigItem != null) {
                configClickCommandField = queueConfigItem.getClickCommand();
            } else {
                configClickCommandField = null;
            }
            updateRegistration(11, configClickCommandField);
            if (configClickCommandField != null) {
                configClickCommand = configClickCommandField.get();
            } else {
                configClickCommand = null;
            }
        } else {
            configClickCommand = null;
        }
        int godUserBgRes;
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            godUserBgRes = AppResources.Drawables.godUserButtonBg;
        } else {
            godUserBgRes = 0;
        }
        int showIndex;
        // Bit 60 (show-button flag false): showIndex becomes 1 when the waiting count is non-zero.
        // The count is read again in case the component block skipped it.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            if (queueComponent != null) {
                accTypeField = queueComponent.getWaitingCount();
            }
            updateRegistration(30, accTypeField);
            if (accTypeField != null) {
                accType = accTypeField.get();
            }
            if (accType != 0) {
                showIndex = 1;
            } else {
                showIndex = 0;
            }
        } else {
            showIndex = 0;
        }
        String actionButtonText;
        // With mDirtyFlags1 0x800 (show-button flag true), the button text is AdInfo's title,
        // registered under id 25.
        if ((dirtyFlags1 & 0x800L) != 0L) {
            ObservableField<String> configTitleField;
            if (queueConfigItem != null) {
                configTitleField = queueConfigItem.getButtonTitle();
            } else {
                configTitleField = null;
            }
            updateRegistration(25, configTitleField);
            if (configTitleField != null) {
                actionButtonText = configTitleField.get();
            } else {
                actionButtonText = null;
            }
        } else {
            actionButtonText = null;
        }
        int normalBgRes = (dirtyFlags & 0x100000000000000L) != 0L ? AppResources.Drawables.normalButtonBg : 0;
        int watchAdBgRes;
        if ((dirtyFlags & 0x300800000000L) != 0L) {
            watchAdBgRes = !isGodUser ? normalBgRes : godUserBgRes;
        } else {
            watchAdBgRes = 0;
        }
        // A true show-button flag forces showIndex to 1. The result is recorded as bit 51 when
        // showIndex is set and bit 50 when it is not. Example: flag false and waiting count 0 give
        // showIndex 0 and bit 50, so visibility is decided by the paid time left.
        long indexLayoutDirty = dirtyFlags & 0x21c040200000L;
        if (indexLayoutDirty != 0L) {
            if (needShowConfigTitle) {
                showIndex = 1;
            }
            if (indexLayoutDirty != 0L) {
                dirtyFlags |= showIndex != 0 ? 0x8000000000000L : 0x4000000000000L;
            }
        } else {
            showIndex = 0;
        }
        BindingCommand actionButtonCommand;
        if ((dirtyFlags & 0x206010200800L) != 0L) {
            // A false show-button flag sends the item's first command to actionButton; a true flag
            // sends AdInfo's click command.
            actionButtonCommand = !needShowConfigTitle ? itemQueueVipCommand : configClickCommand;
        } else {
            actionButtonCommand = null;
        }
        // With the flag false, the default text is resolved through actionButton's own Resources;
        // outside this mask the text is cleared to null, matching the skipped setText.
        if ((dirtyFlags & 0x204002200000L) != 0L) {
            if (!needShowConfigTitle) {
                actionButtonText = actionButton.getResources().getString(AppResources.Strings.queueButtonDefault);
            }
        } else {
            actionButtonText = null;
        }
        boolean notVipQueue;
        // Only when expanded (0x80): notVipQueue is the negation of the component's VIP flag, so a
        // null component or field gives true.
        if ((dirtyFlags1 & 0x80L) != 0L) {
            ObservableBoolean vipQueueField;
            if (queueComponent != null) {
                vipQueueField = queueComponent.getVip();
            } else {
                vipQueueField = null;
            }
            updateRegistration(3, vipQueueField);
            notVipQueue = !(vipQueueField != null ? vipQueueField.get() : false);
        } else {
            notVipQueue = false;
        }
        int paidTimeLeft;
        boolean indexLayoutVisible;
        // Bit 50 (showIndex 0): the index layout is visible when paidTimeLeft is exactly 0, and a
        // null game item counts as 0. Example: paid time 30 hides it.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            if (gameItem != null) {
                paidTimeLeft = gameItem.getPaidTimeLeft();
            } else {
                paidTimeLeft = 0;
            }
            indexLayoutVisible = paidTimeLeft == 0;
        } else {
            indexLayoutVisible = false;
            paidTimeLeft = 0;
        }
        // Any non-zero showIndex overrides the paid-time result, so the index is shown whenever
        // the show-button flag is true or the waiting count is non-zero.
        if ((dirtyFlags & 0x21c040200000L) != 0L) {
            if (showIndex != 0) {
                indexLayoutVisible = true;
            }
        } else {
            indexLayoutVisible = false;
        }
        // notVipQueue can hold only while expanded. The outcome is recorded twice: bits 59 and 58
        // in dirtyFlags, and 0x200 and 0x100 in mDirtyFlags1.
        if ((dirtyFlags & 0x1023a040004048L) != 0L) {
            if (!itemInitFinish) {
                notVipQueue = false;
            }
            if ((dirtyFlags & 0x21a040000048L) != 0L) {
                dirtyFlags |= notVipQueue ? 0x800000000000000L : 0x400000000000000L;
            }
            if ((dirtyFlags & 0x1023a000004048L) != 0L) {
                dirtyFlags1 |= notVipQueue ? 0x200L : 0x100L;
            }
        } else {
            notVipQueue = false;
        }
        // Bit 59: the waiting count is re-read so that accTypeIsZero is current even when the
        // component block skipped it. Example: only the expanded flag changed, so bit 6 is set,
        // but bit 6 is not in mask 0x218040000000.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            ObservableInt waitingCountField = queueComponent != null ? queueComponent.getWaitingCount() : accTypeField;
            updateRegistration(30, waitingCountField);
            if ((waitingCountField != null ? waitingCountField.get() : accType) == 0) {
                accTypeIsZero = 1;
            } else {
                accTypeIsZero = 0;
            }
            if ((dirtyFlags & 0x218040000000L) != 0L) {
                if (accTypeIsZero != 0) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
        }
        boolean hideQueueVipBtn;
        boolean adLayoutShown;
        // With mDirtyFlags1 0x200 (not VIP), adLayoutShown starts as the negation of the game
        // item's hide flag; a null game item counts as not hidden.
        if ((dirtyFlags1 & 0x200L) != 0L) {
            if (gameItem != null) {
                hideQueueVipBtn = gameItem.getHideQueueVipBtn();
            } else {
                hideQueueVipBtn = false;
            }
            adLayoutShown = !hideQueueVipBtn;
        } else {
            hideQueueVipBtn = false;
            adLayoutShown = false;
        }
        // readyEmptyQueue is true only for a non-VIP queue with a waiting count of zero; it is
        // recorded as mDirtyFlags1 0x8 or 0x4.
        long adLayoutDirty = dirtyFlags & 0x21a040000048L;
        int readyEmptyQueue;
        if (adLayoutDirty != 0L) {
            if (notVipQueue) {
                readyEmptyQueue = accTypeIsZero;
            } else {
                readyEmptyQueue = 0;
            }
            if (adLayoutDirty != 0L) {
                dirtyFlags1 |= readyEmptyQueue != 0 ? 0x8L : 0x4L;
            }
        } else {
            readyEmptyQueue = 0;
        }
        // readyShowVip is true only for a non-VIP queue whose VIP button is not hidden; it is
        // recorded as 0x2000 or 0x1000.
        long tipsDirty = dirtyFlags & 0x1023a000004048L;
        boolean readyShowVip;
        if (tipsDirty != 0L) {
            if (notVipQueue) {
                readyShowVip = adLayoutShown;
            } else {
                readyShowVip = false;
            }
            if (tipsDirty != 0L) {
                dirtyFlags1 |= readyShowVip ? 0x2000L : 0x1000L;
            }
        } else {
            readyShowVip = false;
        }
        long waitingDirty = dirtyFlags & 0x8000000000000000L;
        boolean hasPaidTime;
        boolean testTagActive;
        boolean testTagInactive;
        if (waitingDirty == 0L && (dirtyFlags1 & 0x2008L) == 0L) {
            hasPaidTime = false;
            testTagActive = false;
            testTagInactive = false;
        } else {
            // hasPaidTime is true only when bit 63 or 0x8 is set and the paid time left is above
            // zero. A null game item falls back to the paidTimeLeft local computed earlier.
            // Example: waiting count 0 and paid time 30 give true, while paid time 0 gives false.
            if (waitingDirty == 0L && (dirtyFlags1 & 0x8L) == 0L || (gameItem != null ? gameItem.getPaidTimeLeft() : paidTimeLeft) <= 0) {
                hasPaidTime = false;
            } else {
                hasPaidTime = true;
            }
            // The test-tag flag is read only on the readyShowVip side (0x2000); otherwise both
            // results stay false.
            if ((dirtyFlags1 & 0x2000L) != 0L) {
                if (gameItem != null) {
                    testTagActive = gameItem.isTestTagActive();
                } else {
                    testTagActive = false;
                }
                testTagInactive = !testTagActive;
            } else {
                testTagActive = false;
                testTagInactive = false;
            }
        }
        // packUpLayout needs a waiting count of zero and hasPaidTime, and this is evaluated before
        // hasPaidTime is narrowed on the next lines.
        boolean packUpVisible = (dirtyFlags & 0x218040000000L) != 0L && accTypeIsZero != 0 ? hasPaidTime : false;
        // From here on, hasPaidTime also requires readyEmptyQueue; it is recorded as mDirtyFlags1
        // 0x20 or 0x10.
        if (adLayoutDirty != 0L) {
            if (readyEmptyQueue == 0) {
                hasPaidTime = false;
            }
            if (adLayoutDirty != 0L) {
                dirtyFlags1 |= hasPaidTime ? 0x20L : 0x10L;
            }
        } else {
            hasPaidTime = false;
        }
        // testTagInactive survives only with readyShowVip. The result becomes bit 47, which
        // enables the coupon check, or bit 46.
        if (tipsDirty != 0L) {
            if (!readyShowVip) {
                testTagInactive = false;
            }
            if ((dirtyFlags & 0x23a000004048L) != 0L) {
                dirtyFlags |= testTagInactive ? 0x800000000000L : 0x400000000000L;
            }
        } else {
            testTagInactive = false;
        }
        // The bottom button is shown when the show-button flag is true; otherwise it follows
        // testTagInactive.
        boolean bottomButtonVisible = (dirtyFlags & 0x21e000200048L) != 0L ? needShowConfigTitle ? true : testTagInactive : false;
        boolean tipsVisible;
        // tipsVisible starts true and is then narrowed by the checks below. With 0x20, the hide
        // flag is re-read for adLayoutShown, because the step at 1531 may have been skipped.
        if ((dirtyFlags1 & 0x20L) != 0L) {
            boolean hideVipBtn = gameItem != null ? gameItem.getHideQueueVipBtn() : hideQueueVipBtn;
            tipsVisible = true;
            adLayoutShown = !hideVipBtn;
        } else {
            tipsVisible = true;
        }
        // Bit 47 reads the valid coupon count under id 14. A null manager, a null field or a count
        // of zero or less hides the tips view.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            ObservableInt couponSizeField;
            if (couponManager != null) {
                couponSizeField = couponManager.getValidCouponCount();
            } else {
                couponSizeField = null;
            }
            updateRegistration(14, couponSizeField);
            if (couponSizeField == null || couponSizeField.get() <= 0) {
                tipsVisible = false;
            }
        } else {
            tipsVisible = false;
        }
        // A final gate also requires the tips mask to be dirty and testTagInactive to be true, so
        // both coupons and the inactive tag are needed.
        if ((dirtyFlags & 0x23a000004048L) == 0L || !testTagInactive) {
            tipsVisible = false;
        }
        // adLayoutShown also requires the narrowed hasPaidTime. It is recorded as bit 49, which
        // reads the test-tag flag, or bit 48.
        long adLayoutShownDirty = dirtyFlags & 0x21a040000048L;
        if (adLayoutShownDirty != 0L) {
            if (!hasPaidTime) {
                adLayoutShown = false;
            }
            if (adLayoutShownDirty != 0L) {
                dirtyFlags |= adLayoutShown ? 0x2000000000000L : 0x1000000000000L;
            }
        } else {
            adLayoutShown = false;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0L && gameItem != null) {
            testTagActive = gameItem.isTestTagActive();
        }
        long adLayoutVisibleDirty = dirtyFlags & 0x21a040000048L;
        // adLayout ends up visible only on the bit-49 path with the test-tag flag true. Example:
        // not VIP, waiting count 0, paid time 30 and the VIP button not hidden give bit 49, and
        // the view is then shown exactly when isTestTagActive returns true.
        if (adLayoutVisibleDirty == 0L || !adLayoutShown) {
            testTagActive = false;
        }
        // In the apply phase, each view is set under the same mask that guarded the computation of
        // its value, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x280000101000L) != 0L) {
            StartAnimViewBindingAdapter.playRotateAnim(this.rotatePreLayout, adStartAnim, adRotateForward, rotateTargetId);
        }
        if ((dirtyFlags & 0x21c040200000L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.indexLayout, indexLayoutVisible);
        }
        if ((dirtyFlags & 0x204002200000L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x206010200800L) != 0L) {
            BindingAdapters.setClickCommand(this.actionButton, actionButtonCommand);
        }
        // Title colour and background colour are applied in one call, so a change to either colour
        // re-applies both.
        if ((0x204001020000L & dirtyFlags) != 0L) {
            ButtonBindingAdapter.setColors(this.actionButton, configTitleColor, configBackgroundColor);
        }
        if ((dirtyFlags & 0x218040000000L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.packUpLayout, packUpVisible);
        }
        if ((dirtyFlags & 0x202000000001L) != 0L) {
            // rotateLayout2 and adLayout share the fourth command and are always updated together.
            BindingAdapters.setClickCommand(this.rotateLayout2, itemSwitchQueueCommand);
            BindingAdapters.setClickCommand(this.adLayout, itemSwitchQueueCommand);
        }
        if ((0x202000000200L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(this.initFinishText, itemPackUpVisible);
            BindingAdapters.setVisibleOrGone(this.adTextView, itemPackUpVisible);
            BindingAdapters.setVisibleOrGone(this.bgButton, itemPackUpVisible);
        }
        if ((0x202010000000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(this.switchButton, itemQueueVipCommand);
        }
        if (adLayoutVisibleDirty != 0L) {
            BindingAdapters.setVisibleOrGone(this.adLayout, testTagActive);
        }
        if ((0x208000000004L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindResId(this.iconImage, dialogBgLayerRes);
        }
        if ((dirtyFlags & 0x23a000004048L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.tipsView, tipsVisible);
        }
        if ((0x208000010000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindResId(this.baseView, dialogBgRes);
        }
        if ((0x202000000100L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindClickCommand(this.bgButton, itemQueueToBackgroundCommand);
        }
        if ((dirtyFlags & 0x202000000010L) != 0L) {
            BindingAdapters.setClickCommand(this.cancelButton, itemCancelDialogCommand);
        }
        if ((0x208000008000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort1, queueIngIndex1);
            TextViewBindingAdapter.setText(this.channelSort1Pre, queueIngIndex1);
        }
        // All six channel views receive the same background, and next the same text colour id, so
        // the three digits and their Pre copies look alike.
        if ((0x208000400000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter2.bindTextBackground(this.channelSort1, channelIndexBgRes);
            TextViewBindingAdapter2.bindTextBackground(this.channelSort1Pre, channelIndexBgRes);
            TextViewBindingAdapter2.bindTextBackground(this.channelSort2, channelIndexBgRes);
            TextViewBindingAdapter2.bindTextBackground(this.channelSort2Pre, channelIndexBgRes);
            TextViewBindingAdapter2.bindTextBackground(this.channelSort3, channelIndexBgRes);
            TextViewBindingAdapter2.bindTextBackground(this.channelSort3Pre, channelIndexBgRes);
        }
        if ((0x208000080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter2.bindTextColorId(this.channelSort1, channelIndexColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort1Pre, channelIndexColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort2, channelIndexColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort2Pre, channelIndexColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort3, channelIndexColorRes);
            TextViewBindingAdapter2.bindTextColorId(this.channelSort3Pre, channelIndexColorRes);
        }
        if ((0x208000000080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort2, queueIngIndex2);
            TextViewBindingAdapter.setText(this.channelSort2Pre, queueIngIndex2);
        }
        if ((0x208400000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.channelSort3, queueIngIndex3);
            TextViewBindingAdapter.setText(this.channelSort3Pre, queueIngIndex3);
        }
        if ((0x208000002000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter2.bindResId(this.channelTips, channelTitleRes);
            ImageViewBindingAdapter2.bindResId(this.channelTipsPre, channelTitleRes);
        }
        if ((0x240000000400L & dirtyFlags) != 0L) {
            BindingAdapters.setVisibleOrGone(this.gameAdList, needShowFlipperView);
        }
        if ((0x240000000002L & dirtyFlags) != 0L) {
            TextFlipperBindings.bindStopFlipperAnimation(this.gameAdList, needStopFlipperAnimation);
        }
        if ((0x240100000000L & dirtyFlags) != 0L) {
            TextFlipperBindings.bindFlipperData(this.gameAdList, configTitles);
        }
        if ((0x240020000000L & dirtyFlags) != 0L) {
            TextFlipperBindings.bindItemClickCommand(this.gameAdList, flipperClickCommand);
        }
        if ((0x240000000020L & dirtyFlags) != 0L) {
            TextFlipperBindings.bindItemShowCommand(this.gameAdList, flipperShowCommand);
        }
        if ((dirtyFlags & 0x209000000000L) != 0L) {
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.gameIcon, gameImgBanner, gameIconPlaceholderRes);
        }
        if ((0x208000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.gameName, queueTip);
        }
        if ((dirtyFlags & 0x21e000200048L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.ingBottomButton, bottomButtonVisible);
        }
        if ((0x208204000000L & dirtyFlags) != 0L) {
            StartAnimViewBindingAdapter.setAnimFile(this.stateAnim, animQueueFile, animQueueVisible);
        }
        // This mask lacks bit 33, because this view is never given an animation file and only the
        // loading flag matters for it.
        if ((0x208004000000L & dirtyFlags) != 0L) {
            StartAnimViewBindingAdapter.setAnimFile(this.stateAnimReverseAd, null, animQueueVisible);
        }
        if ((0x280000040000L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(this.closeText, adCloseCommand);
        }
        // Colour and background use godUserDirty's mask, so both follow every change of isAnyVip
        // together.
        if ((dirtyFlags & 0x300800000000L) != 0L) {
            this.watchAdText.setTextColor(watchAdTextColor);
            BindingAdapters.setBackgroundResId(this.watchAdText, watchAdBgRes);
        }
        if ((0x280000800000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.watchAdText, adQueueButtonText);
        }
        if ((dirtyFlags & 0x280088000000L) != 0L) {
            // The task id is handed to the adapter along with the command; both come from one
            // registration step.
            BindingAdapters.setClickCommandWithValue(this.watchAdText, adClickCommand, adTaskId);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with bit 45 before any
     * pass runs. The setters, handlers and executeBindings write this field under the object lock.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * After construction, the shown code writes only zero to this field; executeBindings builds
     * its branch bits in a local copy, which is discarded when the pass ends.
     */
    public long mDirtyFlags1 = 0xffffffffffffffffL;
}
