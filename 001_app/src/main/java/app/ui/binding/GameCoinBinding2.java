/*
 * Binds a bottom banner layout to a DetailViewModel through Android data binding, on top of
 * BottomBannerBinding. The constructor finds 20 views in the inflated hierarchy, passes most of
 * them to the superclass, and calls invalidateAll to schedule the first pass. All pending work is
 * held in dirtyFlags: bits 0x1 to 0x2000000 each stand for one view-model observable, 0x4000000
 * for a new view model and 0x8000000 for a full refresh. setViewModel and the per-observable
 * handlers only set bits and request a rebind. executeBindings then takes the bits, reads just the
 * observables they cover, re-registers listeners and writes values into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.base.common.view.MenuTagView;

import app.binding2.MenuTagViewBindingAdapter;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import viewmodel2.DetailViewModel;

public class GameCoinBinding2 extends BottomBannerBinding {

    /**
     * Always null, so mapBindings is told that no included layouts need binding.
     */
    @Nullable
    public static final IncludedLayouts includes = null;
    /**
     * Maps layout ids to the slots in the bindings array that mapBindings fills. Filled once in
     * the static block below.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bit set, guarded by synchronized(this). Starts as -1 (every bit set), but the
     * constructor's invalidateAll overwrites it with the full-refresh bit 0x8000000. Every mask in
     * executeBindings includes 0xc000000, so a new view model or a full refresh updates every
     * view.
     */
    public long dirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array; only its tag is cleared here, and no binding expression writes
     * to it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Slot 1 of the bindings array; its background resource comes from the view model's
     * getProgress() value during executeBindings.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Builds the bindings array by walking root with mapBindings, using a length of 20 so that
     * slots 0 to 19 can hold views. It then delegates to the array constructor below.
     */
    public GameCoinBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIds));
    }

    static {
        // Gives the four layout ids fixed slots 16 to 19, so the array constructor can cast those
        // slots by position.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bottom_vip_space, 16);
        viewIds.put(R.id.bottom_welfare_layout, 17);
        viewIds.put(R.id.bottom_vip_btn_icon, 18);
        viewIds.put(R.id.bottom_vip_btn_arrow, 19);
    }

    /**
     * Receives the 20-slot view array from mapBindings. The 26 passed to super is the number of
     * observable slots, which matches localFieldId 0 to 25 in onFieldChange and the ids given to
     * updateRegistration.
     */
    public GameCoinBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: each slot must hold a view of the cast type, or a
        // ClassCastException is thrown while the binding is being built.
        super(bindingComponent, root, 26, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (MenuTagView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[16], (TextView) bindings[14], (ConstraintLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[15], (View) bindings[13], (ConstraintLayout) bindings[10], (ImageView) bindings[18], (TextView) bindings[19], (ConstraintLayout) bindings[17], (TextView) bindings[5], (View) bindings[6]);
        // Clears the tags that mapBindings read to locate these views, so they do not keep them
        // after binding.
        this.bottomLeftTitle.setTag(null);
        this.bottomMiddleTitle.setTag(null);
        this.bottomRightTitle.setTag(null);
        this.bottomTags.setTag(null);
        this.bottomTextLeft.setTag(null);
        this.bottomTextRight.setTag(null);
        this.bottomVipButton.setTag(null);
        this.bottomVipButtonLayout.setTag(null);
        this.bottomVipCoupon.setTag(null);
        this.bottomVipExpireText.setTag(null);
        this.bottomVipSpace.setTag(null);
        this.bottomWelfareLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.textCoinDetail.setTag(null);
        this.viewArrow.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first executeBindings,
        // so the views are filled before any observable has changed.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with the full-refresh bit 0x8000000 rather than OR-ing it in.
     * This is enough because each mask in executeBindings contains that bit, so every branch runs
     * on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit, including the full-refresh bit, is waiting for executeBindings
     * to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so the caller can tell that
     * the variable was not taken; the cast throws if the object is not a DetailViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new view model, then marks bit 0x4000000. Every mask in executeBindings contains
     * that bit, so all observables are read again from the new object and each listener is moved
     * to it through updateRegistration.
     */
    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4000000L;
        }
        // Notifies listeners of this binding that the viewModel property changed, then schedules a
        // rebind instead of binding at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change callback to the handler for the slot the observable was registered under.
     * localFieldId is the id that executeBindings passed to updateRegistration, so slot 7 is the
     * getLevel() observable and slot 14 the getLabel() one.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGameCoinVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onDetailGameCoinCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onVipExpireTextChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onVipExpireTextVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onVipBtnVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onMiddleTitleTextVisibleChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onVipBtnBgResChanged((ObservableInt) object, fieldId);
            case 7 :
                return onGameCoinBalanceChanged((ObservableInt) object, fieldId);
            case 8 :
                return onLeftTitleTextColorChanged((ObservableInt) object, fieldId);
            case 9 :
                return onRightTitleTextChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onBgResChanged((ObservableInt) object, fieldId);
            case 11 :
                return onGameCoinAgreementAgreedChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onTagsChanged((ObservableArrayList<MenuTagView.TagItem>) object, fieldId);
            case 13 :
                return onVipBtnTextChanged((ObservableField<String>) object, fieldId);
            case 14 :
                return onGameCoinNameChanged((ObservableField<String>) object, fieldId);
            case 15 :
                return onMiddleTitleTextColorChanged((ObservableInt) object, fieldId);
            case 16 :
                return onRightTitleTextVisibleChanged((ObservableBoolean) object, fieldId);
            case 17 :
                return onMiddleTitleTextChanged((ObservableField<CharSequence>) object, fieldId);
            case 18 :
                return onCanShowCouponChanged((ObservableBoolean) object, fieldId);
            case 19 :
                return onRightTitleTextColorChanged((ObservableInt) object, fieldId);
            case 20 :
                return onWelfareTextClickCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 21 :
                return onLeftTitleTextChanged((ObservableField<String>) object, fieldId);
            case 22 :
                return onTagsVisibleChanged((ObservableBoolean) object, fieldId);
            case 23 :
                return onVipBtnCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 24 :
                return onVipBtnTextColorChanged((ObservableInt) object, fieldId);
            case 25 :
                return onWelfareTextVisibleChanged((ObservableBoolean) object, fieldId);
        }
        // An unknown slot id marks nothing dirty and reports that no rebind is needed.
        return false;
    }
    /**
     * Slot 0, bit 0x1, the getHidden() observable. It drives the visibility of textCoinDetail and
     * viewArrow and gates both coin texts. Like every handler below, it marks its bit only for
     * BR._all and returns false for any other field id.
     */
    public final boolean onGameCoinVisibleChanged(ObservableBoolean ViewModelGameCoinVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, the getClickCommand() observable; it sets the click command of
     * textCoinDetail and viewArrow.
     */
    public final boolean onDetailGameCoinCommandChanged(ObservableField<BindingCommand> ViewModelDetailGameCoinCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, the getHint() observable; it becomes the text of bottomVipExpireText.
     */
    public final boolean onVipExpireTextChanged(ObservableField<String> ViewModelVipExpireText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, the getActive() observable; it sets the visibility of bottomVipExpireText.
     */
    public final boolean onVipExpireTextVisibleChanged(ObservableBoolean ViewModelVipExpireTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, the getDirty() observable; it sets the visibility of
     * bottomVipButtonLayout.
     */
    public final boolean onVipBtnVisibleChanged(ObservableBoolean ViewModelVipBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, the getFavorite() observable; it sets the visibility of bottomMiddleTitle.
     */
    public final boolean onMiddleTitleTextVisibleChanged(ObservableBoolean ViewModelMiddleTitleTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, the getTotal() observable; it is the background resource id of
     * bottomVipButtonLayout.
     */
    public final boolean onVipBtnBgResChanged(ObservableInt ViewModelVipBtnBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, the getLevel() observable. It is the number formatted into bottomTextLeft;
     * bottomTextRight does not use it.
     */
    private boolean onGameCoinBalanceChanged(ObservableInt ViewModelGameCoinBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, the getCount() observable; it is the text color of bottomLeftTitle.
     */
    public final boolean onLeftTitleTextColorChanged(ObservableInt ViewModelLeftTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, the getDescription() observable; it becomes the text of bottomRightTitle.
     */
    public final boolean onRightTitleTextChanged(ObservableField<String> ViewModelRightTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, the getProgress() observable; it is the background resource id of
     * iconImage.
     */
    public final boolean onBgResChanged(ObservableInt ViewModelBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, the getLocked() observable. It only affects the visibility of
     * bottomTextRight and is registered only while the game coin is shown.
     */
    public final boolean onGameCoinAgreementAgreedChanged(ObservableBoolean ViewModelGameCoinAgreementAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, the getTagItems() list. The list is handed to
     * MenuTagViewBindingAdapter.setTags for bottomTags.
     */
    public final boolean onTagsChanged(ObservableArrayList<MenuTagView.TagItem> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, the getCode() observable; it becomes the text of bottomVipButton.
     */
    public final boolean onVipBtnTextChanged(ObservableField<String> ViewModelVipBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, the getLabel() observable. It is formatted into both bottomTextLeft and
     * bottomTextRight, so this bit refreshes both strings.
     */
    private boolean onGameCoinNameChanged(ObservableField<String> ViewModelGameCoinName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, the getRating() observable; it is the text color of bottomMiddleTitle.
     */
    public final boolean onMiddleTitleTextColorChanged(ObservableInt ViewModelMiddleTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, the getSelectable() observable; it sets the visibility of
     * bottomRightTitle.
     */
    public final boolean onRightTitleTextVisibleChanged(ObservableBoolean ViewModelRightTitleTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000, the getSubtitle() observable. It holds a CharSequence, so the middle
     * title can receive styled text.
     */
    public final boolean onMiddleTitleTextChanged(ObservableField<CharSequence> ViewModelMiddleTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, the getBusy() observable. It shows or hides bottomVipCoupon and
     * bottomVipSpace together.
     */
    public final boolean onCanShowCouponChanged(ObservableBoolean ViewModelCanShowCoupon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000, the getPosition() observable; it is the text color of
     * bottomRightTitle.
     */
    public final boolean onRightTitleTextColorChanged(ObservableInt ViewModelRightTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000, the getRemoveCommand() observable; it sets the click command of
     * bottomWelfareLayout.
     */
    public final boolean onWelfareTextClickCommandChanged(ObservableField<BindingCommand> ViewModelWelfareTextClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000, the getTitle() observable; it becomes the text of bottomLeftTitle.
     */
    public final boolean onLeftTitleTextChanged(ObservableField<String> ViewModelLeftTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000, the getMultiSelect() observable. It sets the visibility of bottomTags
     * and, inverted, is part of the visibility of both coin texts.
     */
    public final boolean onTagsVisibleChanged(ObservableBoolean ViewModelTagsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, the getSaveCommand() observable; it sets the click command of
     * bottomVipButtonLayout.
     */
    public final boolean onVipBtnCommandChanged(ObservableField<BindingCommand> ViewModelVipBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000, the getIndex() observable; it is the text color of bottomVipButton.
     */
    public final boolean onVipBtnTextColorChanged(ObservableInt ViewModelVipBtnTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000, the getPinned() observable; it sets the visibility of
     * bottomWelfareLayout.
     */
    public final boolean onWelfareTextVisibleChanged(ObservableBoolean ViewModelWelfareTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: read the observables whose bits are dirty, derive the coin-text
     * visibilities, then write only to the views whose masks match. A value that was not read
     * keeps its default of null, 0 or false, but its setter is skipped by the same mask, so the
     * default never reaches a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears the field under the lock. A change that arrives
        // during this pass sets a fresh bit and schedules another pass instead of being lost. From
        // here on, only the local copy is changed.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewModel viewModel = this.viewModel;
        int viewModelLeftTitleTextColorGet;
        String viewModelRightTitleTextGet;
        int viewModelBgResGet;
        boolean viewModelRightTitleTextVisibleGet;
        boolean viewModelCanShowCouponGet;
        boolean viewModelTagsVisibleGet;
        int viewModelMiddleTitleTextColorGet;
        CharSequence viewModelMiddleTitleTextGet;
        boolean viewModelWelfareTextVisibleGet;
        boolean viewModelMiddleTitleTextVisibleGet;
        boolean viewModelVipBtnVisibleGet;
        ObservableArrayList<MenuTagView.TagItem> viewModelTags;
        String bottomTextRightText;
        boolean viewModelVipExpireTextVisibleGet;
        String bottomTextLeftText;
        boolean viewModelGameCoinVisibleGet;
        String viewModelLeftTitleTextGet;
        int viewModelVipBtnBgResGet;
        String viewModelVipExpireTextGet;
        int viewModelRightTitleTextColorGet;
        BindingCommand viewModelWelfareTextClickCommandGet;
        String viewModelVipBtnTextGet;
        BindingCommand viewModelVipBtnCommandGet;
        ObservableBoolean viewModelTagsVisible;
        int viewModelVipBtnTextColorGet;
        BindingCommand viewModelDetailGameCoinCommandGet;

        // 0xfffffff covers all 28 tracked bits, so the read phase is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0xfffffffL) != 0) {
            // Mask 0xc400801 joins the coin-visible, tags-visible and agreement bits with the
            // view-model and full-refresh bits. A change to any of them needs the getHidden()
            // value, because both coin texts depend on it.
            if ((dirtyFlags & 0xc400801L) != 0) {
                ObservableBoolean viewModelGameCoinVisible = viewModel != null ? viewModel.getHidden() : null;
                // Moves the slot-0 listener to the current observable. Passing null when there is
                // no view model leaves no listener, and the value defaults to false.
                updateRegistration(0, viewModelGameCoinVisible);
                viewModelGameCoinVisibleGet = viewModelGameCoinVisible != null ? viewModelGameCoinVisible.get() : false;
                // Sets a local-only bit above the 28 tracked ones: 0x20000000 if the coin is
                // visible, 0x10000000 if not. Only 0x20000000 makes the tags observable be read
                // for the left text below. This mask leaves out the agreement bit, because the
                // left text does not depend on it.
                if ((dirtyFlags & 0xc400001L) != 0) {
                    if (viewModelGameCoinVisibleGet) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Records the visibility again as 0x200000000 or 0x100000000. Only 0x200000000
                // lets the getLocked() agreement observable be read below. The condition repeats
                // the outer mask, so one of the two bits is always set here.
                if ((dirtyFlags & 0xc400801L) != 0) {
                    if (viewModelGameCoinVisibleGet) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                // With none of these bits dirty, the coin is treated as hidden; the setters that
                // use it are skipped by their masks.
                viewModelGameCoinVisibleGet = false;
            }
            // Each block below repeats one pattern: on its own bit or a common bit, it fetches the
            // observable from the view model, re-registers that slot, and reads the value, falling
            // back to null, 0 or false when the view model or observable is null.
            if ((dirtyFlags & 0xc000002L) != 0) {
                ObservableField<BindingCommand> viewModelDetailGameCoinCommand = viewModel != null ? viewModel.getClickCommand() : null;
                updateRegistration(1, viewModelDetailGameCoinCommand);
                viewModelDetailGameCoinCommandGet = viewModelDetailGameCoinCommand != null ? viewModelDetailGameCoinCommand.get() : null;
            } else {
                viewModelDetailGameCoinCommandGet = null;
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                ObservableField<String> viewModelVipExpireText = viewModel != null ? viewModel.getHint() : null;
                updateRegistration(2, viewModelVipExpireText);
                viewModelVipExpireTextGet = viewModelVipExpireText != null ? viewModelVipExpireText.get() : null;
            } else {
                viewModelVipExpireTextGet = null;
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                ObservableBoolean viewModelVipExpireTextVisible = viewModel != null ? viewModel.getActive() : null;
                updateRegistration(3, viewModelVipExpireTextVisible);
                viewModelVipExpireTextVisibleGet = viewModelVipExpireTextVisible != null ? viewModelVipExpireTextVisible.get() : false;
            } else {
                viewModelVipExpireTextVisibleGet = false;
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                ObservableBoolean viewModelVipBtnVisible = viewModel != null ? viewModel.getDirty() : null;
                updateRegistration(4, viewModelVipBtnVisible);
                viewModelVipBtnVisibleGet = viewModelVipBtnVisible != null ? viewModelVipBtnVisible.get() : false;
            } else {
                viewModelVipBtnVisibleGet = false;
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                ObservableBoolean viewModelMiddleTitleTextVisible = viewModel != null ? viewModel.getFavorite() : null;
                updateRegistration(5, viewModelMiddleTitleTextVisible);
                viewModelMiddleTitleTextVisibleGet = viewModelMiddleTitleTextVisible != null ? viewModelMiddleTitleTextVisible.get() : false;
            } else {
                viewModelMiddleTitleTextVisibleGet = false;
            }
            if ((dirtyFlags & 0xc000040L) != 0) {
                ObservableInt viewModelVipBtnBgRes = viewModel != null ? viewModel.getTotal() : null;
                updateRegistration(6, viewModelVipBtnBgRes);
                viewModelVipBtnBgResGet = viewModelVipBtnBgRes != null ? viewModelVipBtnBgRes.get() : 0;
            } else {
                viewModelVipBtnBgResGet = 0;
            }
            // The balance and the name share one block because bottomTextLeft formats both. For
            // example, a dirty 0x80 bit alone still reads and registers slots 7 and 14 together.
            if ((dirtyFlags & 0xc004080L) != 0) {
                ObservableInt viewModelGameCoinBalance;
                ObservableField<String> viewModelGameCoinName;
                if (viewModel != null) {
                    viewModelGameCoinBalance = viewModel.getLevel();
                    viewModelGameCoinName = viewModel.getLabel();
                } else {
                    viewModelGameCoinBalance = null;
                    viewModelGameCoinName = null;
                }
                updateRegistration(7, viewModelGameCoinBalance);
                updateRegistration(14, viewModelGameCoinName);
                int viewModelGameCoinBalanceGet = viewModelGameCoinBalance != null ? viewModelGameCoinBalance.get() : 0;
                String viewModelGameCoinNameGet = viewModelGameCoinName != null ? viewModelGameCoinName.get() : null;
                // Formats the name and balance with the bottom_text_left resource; with no view
                // model, the balance argument is 0.
                bottomTextLeftText = this.bottomTextLeft.getResources().getString(R.string.bottom_text_left, viewModelGameCoinNameGet, viewModelGameCoinBalanceGet);
                // The right string uses only the name, so it is rebuilt only for the name bit or a
                // common bit. A balance-only change leaves it null, and its setter below, which
                // has the same mask, does not run.
                if ((dirtyFlags & 0xc004000L) != 0) {
                    bottomTextRightText = this.bottomTextRight.getResources().getString(R.string.bottom_text_right, viewModelGameCoinNameGet);
                } else {
                    bottomTextRightText = null;
                }
            } else {
                bottomTextLeftText = null;
                bottomTextRightText = null;
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                ObservableInt viewModelLeftTitleTextColor = viewModel != null ? viewModel.getCount() : null;
                updateRegistration(8, viewModelLeftTitleTextColor);
                viewModelLeftTitleTextColorGet = viewModelLeftTitleTextColor != null ? viewModelLeftTitleTextColor.get() : 0;
            } else {
                viewModelLeftTitleTextColorGet = 0;
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                ObservableField<String> viewModelRightTitleText = viewModel != null ? viewModel.getDescription() : null;
                updateRegistration(9, viewModelRightTitleText);
                viewModelRightTitleTextGet = viewModelRightTitleText != null ? viewModelRightTitleText.get() : null;
            } else {
                viewModelRightTitleTextGet = null;
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                ObservableInt viewModelBgRes = viewModel != null ? viewModel.getProgress() : null;
                updateRegistration(10, viewModelBgRes);
                viewModelBgResGet = viewModelBgRes != null ? viewModelBgRes.get() : 0;
            } else {
                viewModelBgResGet = 0;
            }
            // The list itself is registered, so changes inside the ObservableArrayList mark bit
            // 0x1000 through onTagsChanged.
            if ((dirtyFlags & 0xc001000L) != 0) {
                viewModelTags = viewModel != null ? viewModel.getTagItems() : null;
                updateRegistration(12, viewModelTags);
            } else {
                viewModelTags = null;
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                ObservableField<String> viewModelVipBtnText = viewModel != null ? viewModel.getCode() : null;
                updateRegistration(13, viewModelVipBtnText);
                viewModelVipBtnTextGet = viewModelVipBtnText != null ? viewModelVipBtnText.get() : null;
            } else {
                viewModelVipBtnTextGet = null;
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                ObservableInt viewModelMiddleTitleTextColor = viewModel != null ? viewModel.getRating() : null;
                updateRegistration(15, viewModelMiddleTitleTextColor);
                viewModelMiddleTitleTextColorGet = viewModelMiddleTitleTextColor != null ? viewModelMiddleTitleTextColor.get() : 0;
            } else {
                viewModelMiddleTitleTextColorGet = 0;
            }
            if ((dirtyFlags & 0xc010000L) != 0) {
                ObservableBoolean viewModelRightTitleTextVisible = viewModel != null ? viewModel.getSelectable() : null;
                updateRegistration(16, viewModelRightTitleTextVisible);
                viewModelRightTitleTextVisibleGet = viewModelRightTitleTextVisible != null ? viewModelRightTitleTextVisible.get() : false;
            } else {
                viewModelRightTitleTextVisibleGet = false;
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                ObservableField<CharSequence> viewModelMiddleTitleText = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(17, viewModelMiddleTitleText);
                viewModelMiddleTitleTextGet = viewModelMiddleTitleText != null ? viewModelMiddleTitleText.get() : null;
            } else {
                viewModelMiddleTitleTextGet = null;
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                ObservableBoolean viewModelCanShowCoupon = viewModel != null ? viewModel.getBusy() : null;
                updateRegistration(18, viewModelCanShowCoupon);
                viewModelCanShowCouponGet = viewModelCanShowCoupon != null ? viewModelCanShowCoupon.get() : false;
            } else {
                viewModelCanShowCouponGet = false;
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                ObservableInt viewModelRightTitleTextColor = viewModel != null ? viewModel.getPosition() : null;
                updateRegistration(19, viewModelRightTitleTextColor);
                viewModelRightTitleTextColorGet = viewModelRightTitleTextColor != null ? viewModelRightTitleTextColor.get() : 0;
            } else {
                viewModelRightTitleTextColorGet = 0;
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                ObservableField<BindingCommand> viewModelWelfareTextClickCommand = viewModel != null ? viewModel.getRemoveCommand() : null;
                updateRegistration(20, viewModelWelfareTextClickCommand);
                viewModelWelfareTextClickCommandGet = viewModelWelfareTextClickCommand != null ? viewModelWelfareTextClickCommand.get() : null;
            } else {
                viewModelWelfareTextClickCommandGet = null;
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                ObservableField<String> viewModelLeftTitleText = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(21, viewModelLeftTitleText);
                viewModelLeftTitleTextGet = viewModelLeftTitleText != null ? viewModelLeftTitleText.get() : null;
            } else {
                viewModelLeftTitleTextGet = null;
            }
            // The observable is kept in an outer variable, not a block-local one, so the coin-text
            // logic below can reuse it when the view model is null.
            if ((dirtyFlags & 0xc400000L) != 0) {
                viewModelTagsVisible = viewModel != null ? viewModel.getMultiSelect() : null;
                updateRegistration(22, viewModelTagsVisible);
                viewModelTagsVisibleGet = viewModelTagsVisible != null ? viewModelTagsVisible.get() : false;
            } else {
                viewModelTagsVisible = null;
                viewModelTagsVisibleGet = false;
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                ObservableField<BindingCommand> viewModelVipBtnCommand = viewModel != null ? viewModel.getSaveCommand() : null;
                updateRegistration(23, viewModelVipBtnCommand);
                viewModelVipBtnCommandGet = viewModelVipBtnCommand != null ? viewModelVipBtnCommand.get() : null;
            } else {
                viewModelVipBtnCommandGet = null;
            }
            // Mask 0xd000000 is the text-color bit 0x1000000 plus both common bits, the same
            // pattern as the other masks with the flag above 0xffffff.
            if ((dirtyFlags & 0xd000000L) != 0) {
                ObservableInt viewModelVipBtnTextColor = viewModel != null ? viewModel.getIndex() : null;
                updateRegistration(24, viewModelVipBtnTextColor);
                viewModelVipBtnTextColorGet = viewModelVipBtnTextColor != null ? viewModelVipBtnTextColor.get() : 0;
            } else {
                viewModelVipBtnTextColorGet = 0;
            }
            // Mask 0xe000000 is the welfare-visibility bit 0x2000000 plus both common bits.
            if ((dirtyFlags & 0xe000000L) != 0) {
                ObservableBoolean viewModelWelfareTextVisible = viewModel != null ? viewModel.getPinned() : null;
                updateRegistration(25, viewModelWelfareTextVisible);
                viewModelWelfareTextVisibleGet = viewModelWelfareTextVisible != null ? viewModelWelfareTextVisible.get() : false;
            } else {
                viewModelWelfareTextVisibleGet = false;
            }
        } else {
            // Nothing pending: every value takes its default, and no setter below runs, because
            // each mask needs a dirty bit.
            viewModelTags = null;
            viewModelLeftTitleTextGet = null;
            viewModelMiddleTitleTextGet = null;
            bottomTextLeftText = null;
            viewModelVipBtnTextGet = null;
            viewModelVipBtnCommandGet = null;
            viewModelRightTitleTextGet = null;
            bottomTextRightText = null;
            viewModelWelfareTextClickCommandGet = null;
            viewModelVipExpireTextGet = null;
            viewModelTagsVisible = null;
            viewModelDetailGameCoinCommandGet = null;
            viewModelMiddleTitleTextColorGet = 0;
            viewModelRightTitleTextColorGet = 0;
            viewModelVipBtnTextColorGet = 0;
            viewModelLeftTitleTextColorGet = 0;
            viewModelGameCoinVisibleGet = false;
            viewModelBgResGet = 0;
            viewModelVipExpireTextVisibleGet = false;
            viewModelVipBtnVisibleGet = false;
            viewModelMiddleTitleTextVisibleGet = false;
            viewModelRightTitleTextVisibleGet = false;
            viewModelWelfareTextVisibleGet = false;
            viewModelCanShowCouponGet = false;
            viewModelVipBtnBgResGet = 0;
            viewModelTagsVisibleGet = false;
        }

        // The agreement is read only when the coin was found visible, through local bit
        // 0x200000000. While the coin is hidden, slot 11 is neither read nor re-registered, and
        // the agreement counts as false.
        boolean viewModelGameCoinAgreementAgreedGet;
        if ((dirtyFlags & 0x200000000L) != 0) {
            ObservableBoolean viewModelGameCoinAgreementAgreed = viewModel != null ? viewModel.getLocked() : null;
            updateRegistration(11, viewModelGameCoinAgreementAgreed);
            viewModelGameCoinAgreementAgreedGet = viewModelGameCoinAgreementAgreed != null ? viewModelGameCoinAgreementAgreed.get() : false;
        } else {
            viewModelGameCoinAgreementAgreedGet = false;
        }
        boolean tagsHidden;
        // Bit 0x20000000 means the coin is visible and a coin-related bit is dirty. Only then is
        // tagsHidden derived from getMultiSelect(); otherwise it stays false, which hides the left
        // text.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (viewModel != null) {
                viewModelTagsVisible = viewModel.getMultiSelect();
            }
            updateRegistration(22, viewModelTagsVisible);
            if (viewModelTagsVisible != null) {
                viewModelTagsVisibleGet = viewModelTagsVisible.get();
            }
            tagsHidden = !viewModelTagsVisibleGet;
        } else {
            tagsHidden = false;
        }
        // the left coin text needs the game coin shown and no tags
        boolean bottomTextLeftVisible = (dirtyFlags & 0xc400001L) != 0 && viewModelGameCoinVisibleGet ? tagsHidden : false;
        // Works out the right-text condition: the agreement counts only while the coin is visible,
        // and the outcome is recorded as local bit 0x80000000 (agreed) or 0x40000000 (not agreed).
        long gameCoinAgreementFlags = dirtyFlags & 0xc400801L;
        if (gameCoinAgreementFlags != 0) {
            if (!viewModelGameCoinVisibleGet) {
                viewModelGameCoinAgreementAgreedGet = false;
            }
            if (gameCoinAgreementFlags != 0) {
                dirtyFlags |= viewModelGameCoinAgreementAgreedGet ? 0x80000000L : 0x40000000L;
            }
        } else {
            viewModelGameCoinAgreementAgreedGet = false;
        }
        // When agreed, tagsHidden is computed again from getMultiSelect(). This covers a pass in
        // which the left-text branch did not run, so the right text still follows the current tags
        // state.
        if ((dirtyFlags & 0x80000000L) != 0) {
            // Without a view model, it falls back to the observable already fetched above, which
            // may be null; then the previous value stands.
            ObservableBoolean tagsVisibleObservable = viewModel != null ? viewModel.getMultiSelect() : viewModelTagsVisible;
            updateRegistration(22, tagsVisibleObservable);
            if (tagsVisibleObservable != null) {
                viewModelTagsVisibleGet = tagsVisibleObservable.get();
            }
            tagsHidden = !viewModelTagsVisibleGet;
        }
        // the right coin text additionally needs the agreement accepted
        long bottomTextRightFlags = dirtyFlags & 0xc400801L;
        // Now that the left text has used tagsHidden, it is reused as the right text's visibility
        // and forced false unless the agreement holds. For example, coin visible, tags false and
        // agreement true gives true; the same state with the agreement false hides
        // bottomTextRight.
        if (bottomTextRightFlags == 0 || !viewModelGameCoinAgreementAgreedGet) {
            tagsHidden = false;
        }

        // From here each view is written only when its own bit, 0x4000000 or 0x8000000 is set, so
        // an unchanged view is not touched again.
        if ((dirtyFlags & 0xc000100L) != 0) {
            this.bottomLeftTitle.setTextColor(viewModelLeftTitleTextColorGet);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            TextViewBindingAdapter.setText(this.bottomLeftTitle, viewModelLeftTitleTextGet);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            this.bottomMiddleTitle.setTextColor(viewModelMiddleTitleTextColorGet);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {
            TextViewBindingAdapter.setText(this.bottomMiddleTitle, viewModelMiddleTitleTextGet);
        }
        if ((dirtyFlags & 0xc000020L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomMiddleTitle, viewModelMiddleTitleTextVisibleGet);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            this.bottomRightTitle.setTextColor(viewModelRightTitleTextColorGet);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            TextViewBindingAdapter.setText(this.bottomRightTitle, viewModelRightTitleTextGet);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomRightTitle, viewModelRightTitleTextVisibleGet);
        }
        // Passes the list, or null when there is no view model, on to
        // MenuTagViewBindingAdapter.setTags.
        if ((dirtyFlags & 0xc001000L) != 0) {
            MenuTagViewBindingAdapter.setTags(this.bottomTags, viewModelTags);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomTags, viewModelTagsVisibleGet);
        }
        // Uses the same mask as the string-building block, so a balance or name change always sets
        // new left text.
        if ((dirtyFlags & 0xc004080L) != 0) {
            TextViewBindingAdapter.setText(this.bottomTextLeft, bottomTextLeftText);
        }
        if ((dirtyFlags & 0xc400001L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomTextLeft, bottomTextLeftVisible);
        }
        // Matches the mask that built the right string, so the null left by a balance-only pass is
        // never written.
        if ((dirtyFlags & 0xc004000L) != 0) {
            TextViewBindingAdapter.setText(this.bottomTextRight, bottomTextRightText);
        }
        // Uses the same flags as the visibility derivation above, so the right text's visibility
        // is written whenever the coin, tags or agreement state changed.
        if (bottomTextRightFlags != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomTextRight, tagsHidden);
        }
        // A plain int passed to setTextColor is taken as a color value, not a resource id.
        if ((dirtyFlags & 0xd000000L) != 0) {
            this.bottomVipButton.setTextColor(viewModelVipBtnTextColorGet);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            TextViewBindingAdapter.setText(this.bottomVipButton, viewModelVipBtnTextGet);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            BindingAdapters.setClickCommand(this.bottomVipButtonLayout, viewModelVipBtnCommandGet);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomVipButtonLayout, viewModelVipBtnVisibleGet);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            BindingAdapters.setBackgroundResId(this.bottomVipButtonLayout, viewModelVipBtnBgResGet);
        }
        // The coupon and the space beside it share one flag, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0xc040000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomVipCoupon, viewModelCanShowCouponGet);
            BindingAdapters.setVisibleOrGone(this.bottomVipSpace, viewModelCanShowCouponGet);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            TextViewBindingAdapter.setText(this.bottomVipExpireText, viewModelVipExpireTextGet);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomVipExpireText, viewModelVipExpireTextVisibleGet);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            BindingAdapters.setClickCommand(this.bottomWelfareLayout, viewModelWelfareTextClickCommandGet);
        }
        if ((dirtyFlags & 0xe000000L) != 0) {
            BindingAdapters.setVisibleOrGone(this.bottomWelfareLayout, viewModelWelfareTextVisibleGet);
        }
        // Background resource id for the icon; 0 is passed through when there is no view model.
        if ((dirtyFlags & 0xc000400L) != 0) {
            ImageViewBindingAdapter2.bindBgResId(this.iconImage, viewModelBgResGet);
        }
        // One command is set on both the detail text and its arrow, so either view runs the same
        // action.
        if ((dirtyFlags & 0xc000002L) != 0) {
            BindingAdapters.setClickCommand(this.textCoinDetail, viewModelDetailGameCoinCommandGet);
            BindingAdapters.setClickCommand(this.viewArrow, viewModelDetailGameCoinCommandGet);
        }
        // The detail text and the arrow follow the coin's visibility directly, unlike the coin
        // texts, which also depend on the tags and the agreement.
        if ((dirtyFlags & 0xc000001L) != 0) {
            BindingAdapters.setVisibleOrGone(this.textCoinDetail, viewModelGameCoinVisibleGet);
            BindingAdapters.setVisibleOrGone(this.viewArrow, viewModelGameCoinVisibleGet);
        }
    }
}
