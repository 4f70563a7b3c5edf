/*
 * Drives a queue status card from three variables. An AnimQueueItem feeds the animations, the
 * state text and the background; a GameQueueComponent feeds the game icon and the success
 * countdown; a UserAuthManager's god-user flag picks between two decoration sets. The setters mark
 * bits 0x200, 0x400 and 0x800, the nine watched observables mark 0x1 to 0x100 through
 * onFieldChange, and invalidateAll marks 0x1000. executeBindings takes a snapshot of the flags,
 * re-reads and re-registers only the observables whose masks are hit, and then writes the values
 * into the views.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.CircularImageView;
import app.binding2.StartAnimViewBindingAdapter;
import com.tencent.start.common.view.StartAnimView;

import app.auth.UserAuthManager;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.game.queue.GameQueueComponent;
import app.viewitem.AnimQueueItem;

/**
 * Binding class for android view object.
 */
public class QueueItemBinding3 extends FloatCountdownBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ImageView ivFirst;

    @NonNull
    public final android.widget.ImageView ivSecond;

    @NonNull
    public final android.widget.ImageView ivThird;

    /**
     * Bits 0x1 to 0x100 follow observable slots 0 to 8, bits 0x200, 0x400 and 0x800 follow the
     * three variables, and 0x1000 is a full refresh. Bits 0x2000 to 0x40000 are set only on the
     * local copy inside executeBindings. The constructor's invalidateAll replaces this starting
     * value with 0x1000.
     */
    public long dirtyFlags = -1L;

    public QueueItemBinding3(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten views are collected from the layout. Indices 0, 1, 2 and 4 are kept as fields here,
        // and the other six are handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public QueueItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching the nine cases in onFieldChange and
        // the slot ids passed to updateRegistration.
        super(bindingComponent, root, 9,
                (StartAnimView) bindings[6],
                (StartAnimView) bindings[7],
                (CircularImageView) bindings[3],
                (ImageView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[9]);

        // Clearing each view's tag removes the marker mapBindings used to locate it. setRootTag
        // below then ties this binding to the root view.
        animQueueView.setTag(null);
        animSuccessView.setTag(null);
        bgImage.setTag(null);
        bottomShadow.setTag(null);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        this.ivFirst = (android.widget.ImageView) bindings[1];
        ivFirst.setTag(null);

        this.ivSecond = (android.widget.ImageView) bindings[2];
        ivSecond.setTag(null);

        this.ivThird = (android.widget.ImageView) bindings[4];
        ivThird.setTag(null);

        countDownText.setTag(null);
        floatStateText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 4096 is 0x1000, and that bit is part of every mask tested in executeBindings, so a
            // full refresh rewrites every bound view.
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each of the three ids goes to its own setter. An unknown id returns false and changes
        // nothing.
        if (BR.item == variableId) {
            setFloatItem((AnimQueueItem) variable);
        } else if (BR.queueComponent == variableId) {
            setQueueItem((GameQueueComponent) variable);
        } else if (BR.userAuthManager == variableId) {
            setSuccessItem((UserAuthManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFloatItem(@Nullable AnimQueueItem floatItem) {
        this.floatItem = floatItem;
        synchronized (this) {
            // Bit 0x200 is inside every floatItem mask (0x1201, 0x1212, 0x1204, 0x1208, 0x1300),
            // so replacing the item refreshes every view it feeds.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();

    }

    @Override
    public void setQueueItem(@Nullable GameQueueComponent queueItem) {
        this.queueItem = queueItem;
        synchronized (this) {
            // Bit 0x400 reaches only the game icon branch (0x1420) and the countdown branch
            // (0x1440).
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.queueComponent);
        super.requestRebind();

    }

    @Override
    public void setSuccessItem(@Nullable UserAuthManager successItem) {
        this.successItem = successItem;
        synchronized (this) {
            // Bit 0x800 reaches only the decoration branch guarded by 0x1880.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.userAuthManager);
        super.requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // slot's handler sets its own dirty bit, and an unknown slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeAnimSuccessVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeAnimQueueFile((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTvQueueColor((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeTvQueueState((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 4:
                return onChangeAnimQueueVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeGameIcon((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeSuccessCountDown((androidx.databinding.ObservableLong) object, fieldId);
            case 7:
                return onChangeIsAnyVip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeBgResId((androidx.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnimQueueFile(androidx.databinding.ObservableField<String> AnimQueueFile, int fieldId) {
        // Only a whole-value change (BR._all, which the observable types send from set) marks the
        // bit. Returning true tells the base class that a rebind is needed; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTvQueueColor(androidx.databinding.ObservableField<Integer> TvQueueColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTvQueueState(androidx.databinding.ObservableField<android.text.SpannableString> TvQueueState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnimQueueVisible(androidx.databinding.ObservableBoolean AnimQueueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGameIcon(androidx.databinding.ObservableField<String> gameIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSuccessCountDown(androidx.databinding.ObservableLong SuccessCountDown, int fieldId) {
        // Bit 0x40 drives both the countdown text and that text view's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsAnyVip(androidx.databinding.ObservableBoolean IsAnyVip, int fieldId) {
        // Bit 0x80 comes from the user manager's god-user flag registered in slot 7, not from a
        // field of the queue item.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnimSuccessVisible(androidx.databinding.ObservableField<Boolean> AnimSuccessVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBgResId(androidx.databinding.ObservableField<Integer> BgResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being written sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AnimQueueItem floatItem = this.floatItem;
        GameQueueComponent queueItem = this.queueItem;
        UserAuthManager successItem = this.successItem;

        int tvQueueColorGet = 0;
        boolean animQueueVisibleGet = false;
        boolean queueItemProgress = false;
        java.lang.String animQueueFileGet = null;
        java.lang.String queueItemGameIcon = null;
        java.lang.String queueItemCountDownJavaLangStringProgressCountGet = null;
        java.lang.Boolean animSuccessVisibleGet = null;
        java.lang.Integer bgResIdGet = null;
        SpannableString tvQueueStateGet = null;
        boolean isAnyVipProgress = false;
        long queueItemCountDown = 0;

        // 0x131f is the union of the floatItem masks below, so this whole block is skipped when
        // only the queue or user state changed.
        if ((dirtyFlags & 0x131fL) != 0) {

            if ((dirtyFlags & 0x1201L) != 0) {

                ObservableField<Boolean> animSuccessVisible = null;
                if (floatItem != null) {
                    // read item.isAnimSuccessVisible
                    animSuccessVisible = floatItem.getIsAnimSuccessVisible();
                }
                // Passing a null observable drops the listener from slot 0, so a removed item
                // stops triggering rebinds. A null item also leaves animSuccessVisibleGet null.
                updateRegistration(0, animSuccessVisible);
                if (animSuccessVisible != null) {
                    // read item.isAnimSuccessVisible.get()
                    animSuccessVisibleGet = animSuccessVisible.get();
                }
            }
            // The file name and the visibility flag are read together because setAnimFile takes
            // both. A change to either one (0x2 or 0x10) re-reads both.
            if ((dirtyFlags & 0x1212L) != 0) {

                ObservableField<String> animQueueFile = null;
                if (floatItem != null) {
                    // read item.animQueueFile
                    animQueueFile = floatItem.getAnimQueueFile();
                }
                ObservableBoolean animQueueVisible = null;
                if (floatItem != null) {
                    // read item.isAnimQueueVisible
                    animQueueVisible = floatItem.getIsAnimQueueVisible();
                }
                updateRegistration(1, animQueueFile);
                updateRegistration(4, animQueueVisible);
                if (animQueueFile != null) {
                    // read item.animQueueFile.get()
                    animQueueFileGet = animQueueFile.get();
                }
                if (animQueueVisible != null) {
                    // read item.isAnimQueueVisible.get()
                    animQueueVisibleGet = animQueueVisible.get();
                }
            }
            if ((dirtyFlags & 0x1204L) != 0) {

                ObservableField<Integer> tvQueueColor = null;
                if (floatItem != null) {
                    // read item.tvQueueColor
                    tvQueueColor = floatItem.getTvQueueColor();
                }
                updateRegistration(2, tvQueueColor);
                // read item.tvQueueColor.get(), null becomes 0
                tvQueueColorGet = ViewDataBinding.safeUnbox(tvQueueColor != null ? tvQueueColor.get() : null);
            }
            if ((dirtyFlags & 0x1208L) != 0) {

                ObservableField<SpannableString> tvQueueState = null;
                if (floatItem != null) {
                    // read item.tvQueueState
                    tvQueueState = floatItem.getTvQueueState();
                }
                updateRegistration(3, tvQueueState);
                if (tvQueueState != null) {
                    // read item.tvQueueState.get()
                    tvQueueStateGet = tvQueueState.get();
                }
            }
            // bgResIdGet stays a possibly null Integer and is handed to bindBgResId without
            // unboxing.
            if ((dirtyFlags & 0x1300L) != 0) {

                ObservableField<Integer> bgResId = null;
                if (floatItem != null) {
                    // read item.bgResId
                    bgResId = floatItem.getBgResId();
                }
                updateRegistration(8, bgResId);
                if (bgResId != null) {
                    // read item.bgResId.get()
                    bgResIdGet = bgResId.get();
                }
            }
        }
        // 0x1460 is the union of the game icon mask and the countdown mask for the queue
        // component.
        if ((dirtyFlags & 0x1460L) != 0) {

            if ((dirtyFlags & 0x1420L) != 0) {

                ObservableField<String> queueItemGameIcon1 = null;
                if (queueItem != null) {
                    // read queueItem.gameIcon
                    queueItemGameIcon1 = queueItem.getGameIcon();
                }
                updateRegistration(5, queueItemGameIcon1);
                if (queueItemGameIcon1 != null) {
                    // read queueItem.gameIcon.get()
                    queueItemGameIcon = queueItemGameIcon1.get();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                ObservableLong queueItemCountDown1 = null;
                if (queueItem != null) {
                    // read queueItem.successCountDownData
                    queueItemCountDown1 = queueItem.getCountDown();
                }
                updateRegistration(6, queueItemCountDown1);
                if (queueItemCountDown1 != null) {
                    // read queueItem.successCountDownData.get()
                    queueItemCountDown = queueItemCountDown1.get();
                }
                // read queueItem.successCountDownData > 0L
                queueItemProgress = queueItemCountDown > 0L;
                // For example, a countdown of 5 makes queueItemProgress true and formats the
                // string with 5, so the text is shown. A value of 0, or a missing observable,
                // gives false, and setVisibleOrGone hides the view, although its text is still
                // set.
                queueItemCountDownJavaLangStringProgressCountGet = countDownText.getResources().getString(AppResources.string.queue_success_countdown, Long.valueOf(queueItemCountDown));
            }
        }
        // The placeholder id is computed only when the icon branch below will run; otherwise it
        // stays 0 and is not used.
        int gameIconPlaceholderRes = (dirtyFlags & 0x1420L) != 0 ? AppResources.drawable.queue_game_icon_default : 0;

        if ((dirtyFlags & 0x1880L) != 0) {

            // A null successItem gives no observable, so slot 7 is unregistered, isAnyVipProgress
            // stays false and the normal decorations are chosen.
            ObservableBoolean successItemIsGodUser = successItem != null ? successItem.isGodUser() : null;
            updateRegistration(7, successItemIsGodUser);
            if (successItemIsGodUser != null) {
                // read userAuthManager.isGodUser.get()
                isAnyVipProgress = successItemIsGodUser.get();
            }
            // mark which of the god-user or normal decoration resources are needed
            dirtyFlags |= isAnyVipProgress ? 344064L : 172032L;
        }

        // The bits just added to the local flags choose a resource set. True adds 344064 (0x54000,
        // which is 0x40000 + 0x10000 + 0x4000, the god shadow, second and first drawables), and
        // false adds 172032 (0x2A000, which is 0x20000 + 0x8000 + 0x2000, the normal ones). Only
        // the chosen three ids become nonzero here.
        int shadowGodRes = (dirtyFlags & 0x40000L) != 0 ? AppResources.drawable.queue_shadow_god : 0;
        int secondNormalRes = (dirtyFlags & 0x8000L) != 0 ? AppResources.drawable.queue_second_normal : 0;
        int secondGodRes = (dirtyFlags & 0x10000L) != 0 ? AppResources.drawable.queue_second_god : 0;
        int firstGodRes = (dirtyFlags & 0x4000L) != 0 ? AppResources.drawable.queue_first_god : 0;
        int shadowNormalRes = (dirtyFlags & 0x20000L) != 0 ? AppResources.drawable.queue_shadow_normal : 0;
        int firstNormalRes = (dirtyFlags & 0x2000L) != 0 ? AppResources.drawable.queue_first_normal : 0;

        int ivSecondRes = 0;
        int bottomShadowRes = 0;
        int ivFirstRes = 0;
        // For example, for a god user ivFirst gets the first-god drawable, ivSecond the second-god
        // drawable and bottomShadow the shadow-god drawable. The other set stays 0 and is never
        // picked.
        if ((dirtyFlags & 0x1880L) != 0) {
            ivSecondRes = isAnyVipProgress ? secondGodRes : secondNormalRes;
            bottomShadowRes = isAnyVipProgress ? shadowGodRes : shadowNormalRes;
            ivFirstRes = isAnyVipProgress ? firstGodRes : firstNormalRes;
        }

        // Views are written only after every value has been read, each under the same mask that
        // guarded its read, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x1212L) != 0) {
            StartAnimViewBindingAdapter.setAnimFile(this.animQueueView, animQueueFileGet, animQueueVisibleGet);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            BindingAdapters.setVisibleOrGone(this.animSuccessView, animSuccessVisibleGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            ImageViewBindingAdapter2.bindGlobalUrl(this.bgImage, queueItemGameIcon, gameIconPlaceholderRes);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ImageViewBindingAdapter2.bindResId(this.bottomShadow, bottomShadowRes);
            ImageViewBindingAdapter2.bindResId(this.ivFirst, ivFirstRes);
            ImageViewBindingAdapter2.bindResId(this.ivSecond, ivSecondRes);
        }
        if ((dirtyFlags & 0x1300L) != 0) {
            ImageViewBindingAdapter2.bindBgResId(this.ivThird, bgResIdGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            TextViewBindingAdapter.setText(this.countDownText, queueItemCountDownJavaLangStringProgressCountGet);
            BindingAdapters.setVisibleOrGone(this.countDownText, queueItemProgress);
        }
        // Colour and text use separate masks, so a change to only the state text leaves the colour
        // untouched, and the reverse.
        if ((dirtyFlags & 0x1204L) != 0) {
            this.floatStateText.setTextColor(tvQueueColorGet);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
            TextViewBindingAdapter2.bindSpannableString(this.floatStateText, tvQueueStateGet);
        }
    }
}
