/*
 * Pushes values from three bound objects, a GameHangComponent, a HangItemViewModel and a
 * UserAuthManager, into the views of a hang item layout. Each of the three setters and each
 * onChange handler ORs one bit into mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits under the object lock and refreshes only the views whose masks overlap
 * them. While it reads each observable, it re-registers a listener under a fixed local id from 0
 * to 7, so a later change reaches onFieldChange and sets bit 1 << id. The isAnyVip value of the
 * auth manager chooses between a VIP and a normal drawable for each of three images.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.UserAuthManager;
import app.binding.ImageViewBindingAdapter2;
import app.binding2.StartAnimViewBindingAdapter;
import app.game.hang.GameHangComponent;
import app.viewitem.HangItemViewModel;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

/**
 * The superclass holds animViewHang, bgImage, bottomShadow, countDownText and floatStateText. This
 * class adds the root and three image views and implements the dirty-flag bookkeeping that drives
 * them.
 */
public class HangItemBinding extends CountDownFloatBinding  {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds all nine views
     * through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The index in each mboundView name is the slot of the bindings array that the view is taken
     * from in the constructor.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView4;

    public HangItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, one entry per bound view, and the slots 0–8 match the
        // casts in the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HangItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable slots, matching ids 0–7 used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 8
            , (com.tencent.start.common.view.StartAnimView) bindings[6]
            , (com.tencent.start.base.common.view.CircularImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the marker tags that mapBindings used to locate each view; every bound view below
        // gets the same treatment.
        this.animViewHang.setTag(null);
        this.bgImage.setTag(null);
        this.bottomShadow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.countDownText.setTag(null);
        this.floatStateText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer has already run by this point, so this call replaces the all-ones
        // value with 0x800 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11, which every mask in executeBindings contains (0x922, 0xa9d,
                // 0xc40 and all their sub-masks), so the next pass refreshes every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, an observable change
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter, and the cast throws ClassCastException if the
        // object has another type. Unknown ids return false and change nothing.
        boolean variableSet = true;
        if (BR.hangComponent == variableId) {
            setHangInfo((GameHangComponent) variable);
        }
        else if (BR.item == variableId) {
            setItemData((HangItemViewModel) variable);
        }
        else if (BR.userAuthManager == variableId) {
            setFloatInfo((UserAuthManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHangInfo(@Nullable GameHangComponent HangComponent) {
        // Stores the reference before setting flag 8 (0x100). That flag lies only in masks 0x922,
        // 0x902 and 0x920, so a new component refreshes just the countdown text and the background
        // image.
        this.mHangInfo = HangComponent;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners registered on this binding for this variable id, before the rebind is
        // queued.
        notifyPropertyChanged(BR.hangComponent);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable HangItemViewModel Item) {
        // Flag 9 (0x200) lies in 0xa9d and its sub-masks. Those cover the animation, the state
        // text colour and text, and the background resource of mboundView4.
        this.mItemData = Item;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setFloatInfo(@Nullable UserAuthManager UserAuthManager) {
        // Flag 10 (0x400) lies only in 0xc40, so a new auth manager refreshes just the three
        // VIP-dependent images.
        this.mFloatInfo = UserAuthManager;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.userAuthManager);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n maps to flag bit 1 << n; for example id 5 (hangDescription) sets 0x20.
        // Returning true marks the binding for a rebind, and ids outside 0–7 fall through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDataTvHangFile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHangInfoHangTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemDataTvHangColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemDataTvHangState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemDataIsAnimHangVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeHangInfoHangDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFloatInfoIsAnyVip((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItemDataBgResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemDataTvHangFile(androidx.databinding.ObservableField<java.lang.String> ItemTvHangFile, int fieldId) {
        // Only the catch-all field id sets the bit; any other field id returns false and leaves
        // the bindings unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the observable registered under id 1 (hangTimeText), whose value is written to
     * countDownText.
     */
    public final boolean onChangeHangInfoHangTimeText(androidx.databinding.ObservableField<java.lang.String> HangComponentSuccessCountDownData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDataTvHangColor(androidx.databinding.ObservableField<java.lang.Integer> ItemTvHangColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDataTvHangState(androidx.databinding.ObservableField<java.lang.String> ItemTvHangState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemDataIsAnimHangVisible(androidx.databinding.ObservableBoolean ItemIsAnimHangVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the observable registered under id 5 (hangDescription), whose value is later passed
     * as the image URL for bgImage.
     */
    public final boolean onChangeHangInfoHangDescription(androidx.databinding.ObservableField<java.lang.String> HangComponentBgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 watches isAnyVip, and setting 0x40 makes the next pass re-read it and choose all three
     * drawables again.
     */
    private boolean onChangeFloatInfoIsAnyVip(androidx.databinding.ObservableBoolean UserAuthManagerIsGodUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDataBgResId(androidx.databinding.ObservableField<java.lang.Integer> ItemBgResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are snapshot once and every read below uses these locals. A null variable
        // leaves every value derived from it at its default of null, false or 0.
        GameHangComponent hangInfo = mHangInfo;
        HangItemViewModel itemData = mItemData;
        UserAuthManager floatInfo = mFloatInfo;
        java.lang.String hangInfoHangTimeTextGet = null;
        java.lang.String hangInfoHangDescriptionGet = null;
        java.lang.String itemDataTvHangFileGet = null;
        boolean itemDataIsAnimHangVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemDataTvHangColor = 0;
        java.lang.String itemDataTvHangStateGet = null;
        java.lang.Integer itemDataBgResIdGet = null;
        boolean floatInfoIsAnyVipGet = false;

        // 0x922 is hangInfo (0x100) | invalidate (0x800) | hangTimeText (0x2) | hangDescription
        // (0x20), and the inner masks split it per observable.
        if ((dirtyFlags & 0x922L) != 0) {
                    if ((dirtyFlags & 0x902L) != 0) {
                            ObservableField<java.lang.String> hangInfoHangTimeText = null;
                            if (hangInfo != null) {
                                    // read hangInfo.hangTimeText
                                    hangInfoHangTimeText = hangInfo.getHangTimeText();
                            }
                            // Points listener slot 1 at the current observable, or drops it when
                            // null, so a later set() on hangTimeText arrives as onFieldChange case
                            // 1.
                            updateRegistration(1, hangInfoHangTimeText);
                            if (hangInfoHangTimeText != null) {
                                    // read hangInfo.hangTimeText.get()
                                    hangInfoHangTimeTextGet = hangInfoHangTimeText.get();
                            }
                    }
                    if ((dirtyFlags & 0x920L) != 0) {
                            ObservableField<java.lang.String> hangInfoHangDescription = null;
                            if (hangInfo != null) {
                                    // read hangInfo.hangDescription
                                    hangInfoHangDescription = hangInfo.getHangDescription();
                            }
                            updateRegistration(5, hangInfoHangDescription);
                            if (hangInfoHangDescription != null) {
                                    // read hangInfo.hangDescription.get()
                                    hangInfoHangDescriptionGet = hangInfoHangDescription.get();
                            }
                    }
        }
        // 0xa9d is itemData (0x200) | invalidate (0x800) | the five itemData observables 0x1, 0x4,
        // 0x8, 0x10 and 0x80.
        if ((dirtyFlags & 0xa9dL) != 0) {
                    // File and visibility are read together because setAnimFile takes both, so a
                    // change to either one re-reads both.
                    if ((dirtyFlags & 0xa11L) != 0) {
                            ObservableField<java.lang.String> itemDataTvHangFile = null;
                            ObservableBoolean itemDataIsAnimHangVisible = null;
                            if (itemData != null) {
                                    // read itemData.tvHangFile
                                    itemDataTvHangFile = itemData.getTvHangFile();
                                    // read itemData.isAnimHangVisible
                                    itemDataIsAnimHangVisible = itemData.getIsAnimHangVisible();
                            }
                            updateRegistration(0, itemDataTvHangFile);
                            updateRegistration(4, itemDataIsAnimHangVisible);
                            if (itemDataTvHangFile != null) {
                                    itemDataTvHangFileGet = itemDataTvHangFile.get();
                            }
                            if (itemDataIsAnimHangVisible != null) {
                                    itemDataIsAnimHangVisibleGet = itemDataIsAnimHangVisible.get();
                            }
                    }
                    if ((dirtyFlags & 0xa04L) != 0) {
                            ObservableField<java.lang.Integer> itemDataTvHangColor = null;
                            if (itemData != null) {
                                    // read itemData.tvHangColor
                                    itemDataTvHangColor = itemData.getTvHangColor();
                            }
                            updateRegistration(2, itemDataTvHangColor);
                            // safeUnbox turns a missing colour into 0, so setTextColor receives 0
                            // when itemData or its tvHangColor field is null.
                            androidxDatabindingViewDataBindingSafeUnboxItemDataTvHangColor = ViewDataBinding.safeUnbox(itemDataTvHangColor != null ? itemDataTvHangColor.get() : null);
                    }
                    if ((dirtyFlags & 0xa08L) != 0) {
                            ObservableField<java.lang.String> itemDataTvHangState = null;
                            if (itemData != null) {
                                    // read itemData.tvHangState
                                    itemDataTvHangState = itemData.getTvHangState();
                            }
                            updateRegistration(3, itemDataTvHangState);
                            if (itemDataTvHangState != null) {
                                    itemDataTvHangStateGet = itemDataTvHangState.get();
                            }
                    }
                    if ((dirtyFlags & 0xa80L) != 0) {
                            ObservableField<java.lang.Integer> itemDataBgResId = null;
                            if (itemData != null) {
                                    // read itemData.bgResId
                                    itemDataBgResId = itemData.getBgResId();
                            }
                            updateRegistration(7, itemDataBgResId);
                            if (itemDataBgResId != null) {
                                    itemDataBgResIdGet = itemDataBgResId.get();
                            }
                    }
        }
        // The placeholder is needed only when bgImage is rebound, which happens under the same
        // 0x920 mask used below.
        int hangBgPlaceholderRes = ((dirtyFlags & 0x920L) != 0) ? AppResources.DrawableRes.hangBgPlaceholder : 0;
        // 0xc40 is floatInfo (0x400) | invalidate (0x800) | isAnyVip (0x40).
        if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean floatInfoIsAnyVip = null;
                if (floatInfo != null) {
                        // read floatInfo.isAnyVip
                        floatInfoIsAnyVip = floatInfo.isAnyVip();
                }
                updateRegistration(6, floatInfoIsAnyVip);
                if (floatInfoIsAnyVip != null) {
                        // read floatInfo.isAnyVip.get()
                        floatInfoIsAnyVipGet = floatInfoIsAnyVip.get();
                }
            if((dirtyFlags & 0xc40L) != 0) {
                // Bits 0x1000–0x20000 exist only in the local copy and record which branch each
                // image takes. True sets 0x2000, 0x8000 and 0x20000, and false sets 0x1000, 0x4000
                // and 0x10000.
                if(floatInfoIsAnyVipGet) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Each drawable id is taken only when its branch bit is set, and it stays 0 otherwise. For
        // example, isAnyVip true leaves hangView2Res at 0 but sets hangView2VipRes, and the choice
        // below picks the VIP one.
        int hangShadowVipRes = ((dirtyFlags & 0x20000L) != 0) ? AppResources.DrawableRes.hangShadowVip : 0;
        int hangView2VipRes = ((dirtyFlags & 0x2000L) != 0) ? AppResources.DrawableRes.hangView2Vip : 0;
        int hangView2Res = ((dirtyFlags & 0x1000L) != 0) ? AppResources.DrawableRes.hangView2 : 0;
        int hangView1Res = ((dirtyFlags & 0x4000L) != 0) ? AppResources.DrawableRes.hangView1 : 0;
        int hangShadowRes = ((dirtyFlags & 0x10000L) != 0) ? AppResources.DrawableRes.hangShadow : 0;
        int hangView1VipRes = ((dirtyFlags & 0x8000L) != 0) ? AppResources.DrawableRes.hangView1Vip : 0;
        // These stay 0 unless 0xc40 is dirty, and in that case the bindResId calls that would use
        // them are skipped.
        int bottomShadowRes = 0;
        int mboundView1Res = 0;
        int mboundView2Res = 0;
        if ((dirtyFlags & 0xc40L) != 0) {
                // pick the VIP or the normal drawable for each image
                mboundView2Res = floatInfoIsAnyVipGet ? hangView2VipRes : hangView2Res;
                bottomShadowRes = floatInfoIsAnyVipGet ? hangShadowVipRes : hangShadowRes;
                mboundView1Res = floatInfoIsAnyVipGet ? hangView1VipRes : hangView1Res;
        }
        if ((dirtyFlags & 0xa11L) != 0) {
            // Runs when the file bit, the visibility bit, the item bit or the invalidate bit is
            // set. A null item passes a null file and false.
            StartAnimViewBindingAdapter.setAnimFile(this.animViewHang, itemDataTvHangFileGet, itemDataIsAnimHangVisibleGet);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            // The hangDescription string is used as the image address, with the placeholder
            // drawable chosen above.
            ImageViewBindingAdapter2.bindGlobalUrl(this.bgImage, hangInfoHangDescriptionGet, hangBgPlaceholderRes);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ImageViewBindingAdapter2.bindResId(this.bottomShadow, bottomShadowRes);
            ImageViewBindingAdapter2.bindResId(this.mboundView1, mboundView1Res);
            ImageViewBindingAdapter2.bindResId(this.mboundView2, mboundView2Res);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            // The boxed Integer is passed as it is, so it may be null when the item or its field
            // is missing.
            ImageViewBindingAdapter2.bindBgResId(this.mboundView4, itemDataBgResIdGet);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            TextViewBindingAdapter.setText(this.countDownText, hangInfoHangTimeTextGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            // Colour and text have separate masks (0xa04 and 0xa08), so a colour change does not
            // rewrite the text and the reverse holds too.
            this.floatStateText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxItemDataTvHangColor);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            this.floatStateText.setText(itemDataTvHangStateGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData.tvHangFile
        flag 1 (0x2L): hangInfo.hangTimeText
        flag 2 (0x4L): itemData.tvHangColor
        flag 3 (0x8L): itemData.tvHangState
        flag 4 (0x10L): itemData.isAnimHangVisible
        flag 5 (0x20L): hangInfo.hangDescription
        flag 6 (0x40L): floatInfo.isAnyVip
        flag 7 (0x80L): itemData.bgResId
        flag 8 (0x100L): hangInfo
        flag 9 (0x200L): itemData
        flag 10 (0x400L): floatInfo
        flag 11 (0x800L): null
        flag 12 (0x1000L): floatInfo.isAnyVip false, mboundView2
        flag 13 (0x2000L): floatInfo.isAnyVip true, mboundView2
        flag 14 (0x4000L): floatInfo.isAnyVip false, mboundView1
        flag 15 (0x8000L): floatInfo.isAnyVip true, mboundView1
        flag 16 (0x10000L): floatInfo.isAnyVip false, bottomShadow
        flag 17 (0x20000L): floatInfo.isAnyVip true, bottomShadow
    flag mapping end*/
}
