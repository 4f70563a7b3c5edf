/*
 * Keeps four joystick views (center, stick, tip and touch area) inside a ConstraintLayout in step
 * with a ScalableJoyStickControlViewModel. Setting the view model, or a property-change event from
 * it, only ORs a bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, calls just the getters whose masks match, and pushes the values through
 * static binding adapters. Bit 0x4000 is set by invalidateAll and is part of every mask, so a full
 * invalidation rewrites every view property, including the fixed part numbers and Z order that no
 * property change touches. Every read or write of the flags happens inside synchronized(this).
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.nba2kol2.start.plugin.BR;

/**
 * Concrete binding for the scalable joystick layout; the four view fields it writes to are
 * declared in the superclass and filled by the private constructor.
 */
public class ControlScalableJoystickBindingImpl extends ControlScalableJoystickBinding  {

    /**
     * Both lookup tables are null, so mapBindings gets no included layouts and no extra id-only
     * views to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the root and fills a five-slot array, one slot per bound view, which the
     * private constructor then unpacks.
     */
    public ControlScalableJoystickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlScalableJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // used in setViewModel. Slots are passed in the order 0, 2, 4, 3, 1, so each index must
        // stay paired with its cast if the layout's views change.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[2]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[4]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[3]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            );
        // Clears the tags the views carried during mapping, before setRootTag gives the root the
        // binding's own tag.
        this.root.setTag(null);
        this.scalableJoystickCenter.setTag(null);
        this.scalableJoystickStick.setTag(null);
        this.scalableJoystickTip.setTag(null);
        this.scalableJoystickTouch.setTag(null);
        setRootTag(root);
        // Sets only 0x4000 and requests a rebind, so the first executeBindings runs every block.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4000 rather than ORing it in. Because every mask in
     * executeBindings contains that bit, the next pass re-reads every getter and reapplies every
     * adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting; executeBindings is the only place that resets the flags
     * to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing, and a value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Registers the new view model as observed local field 0 so its property changes reach
     * onFieldChange, then stores it, marks bit 0x1 and requests a rebind. Bit 0x1 is in every mask
     * except the 0x4000-only block, so a swap refreshes all data-driven properties; with null
     * every getter is skipped, adapters receive 0 or null, and the touch listener becomes null.
     */
    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed object; any other id returns false and leaves the flags
     * untouched.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit (see the flag mapping at the end of the class) and
     * returns true once a bit is set. BR._all sets bit 0x1, which refreshes every data-driven
     * property just as a new view model does; an unrecognized property id returns false.
     */
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.controlId) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.controlType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.position) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.viewLifeCycle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.viewState) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.mainImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.mainText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.tipPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.stickWidth) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.stickHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.stickPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change arriving mid-binding sets fresh bits
     * for the next pass instead of being lost. Locals keep their 0 or null defaults when a mask
     * does not match or the view model is null, and those defaults are what the adapters then
     * receive.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMainImage = null;
        int viewModelStickWidth = 0;
        int viewModelWidth = 0;
        int viewModelStickHeight = 0;
        int viewModelHeight = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;
        int viewModelControlId = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelStickPosition = null;
        java.lang.String viewModelMainText = null;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        int viewModelControlType = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel viewModel = mViewModel;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelTipPosition = null;

        // 0x7fff covers bits 0 through 14; when none is set, no getter is called.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Mask 0x5801 is 0x4000 | 0x1000 | 0x800 | 0x1, so a change to either stick
                // dimension re-reads both, and the stick's size is always applied as a pair.
                if ((dirtyFlags & 0x5801L) != 0 && viewModel != null) {
                    // read viewModel.stickWidth
                    viewModelStickWidth = viewModel.getStickWidth();
                    // read viewModel.stickHeight
                    viewModelStickHeight = viewModel.getStickHeight();
                }
                // Width and height share mask 0x4007, so a width change (0x2) alone still re-reads
                // height. Example: flags 0x2 pass 0x7fff and match only 0x4007, so setLayoutSize
                // runs for the center, tip and touch views and nothing else is rebound.
                if ((dirtyFlags & 0x4007L) != 0 && viewModel != null) {
                    // read viewModel.width
                    viewModelWidth = viewModel.getWidth();
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();
                }
                if ((dirtyFlags & 0x4101L) != 0 && viewModel != null) {
                    // read viewModel.mainImage
                    viewModelMainImage = viewModel.getMainImage();
                }
                if ((dirtyFlags & 0x4041L) != 0 && viewModel != null) {
                    // read viewModel.viewLifeCycle
                    viewModelViewLifeCycle = viewModel.getViewLifeCycle();
                }
                if ((dirtyFlags & 0x4009L) != 0 && viewModel != null) {
                    // read viewModel.controlId
                    viewModelControlId = viewModel.getControlId();
                }
                if ((dirtyFlags & 0x6001L) != 0 && viewModel != null) {
                    // read viewModel.stickPosition
                    viewModelStickPosition = viewModel.getStickPosition();
                }
                if ((dirtyFlags & 0x4201L) != 0 && viewModel != null) {
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
                }
                if ((dirtyFlags & 0x4081L) != 0 && viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                if ((dirtyFlags & 0x4011L) != 0 && viewModel != null) {
                    // read viewModel.controlType
                    viewModelControlType = viewModel.getControlType();
                }
                if ((dirtyFlags & 0x4021L) != 0 && viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                if ((dirtyFlags & 0x4401L) != 0 && viewModel != null) {
                    // read viewModel.tipPosition
                    viewModelTipPosition = viewModel.getTipPosition();
                }
        }
        // The same control id is written to all four views, so they always report one control.
        if ((dirtyFlags & 0x4009L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.scalableJoystickCenter, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.scalableJoystickStick, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.scalableJoystickTip, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.scalableJoystickTouch, viewModelControlId);
        }
        // Matches only bit 0x4000, so part numbers and Z order are written on a full invalidation
        // and never on a property change.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.scalableJoystickCenter, 2);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.scalableJoystickStick, 3);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.scalableJoystickTip, 4);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.scalableJoystickTouch, 1);
            // setTranslationZ exists from API 21 on, so older builds skip this step. The values
            // stack the stick (4) above the center (3), then the tip (1) and the touch area (0).
            if(getBuildSdkInt() >= 21) { // api target 21

                this.scalableJoystickCenter.setTranslationZ(3);
                this.scalableJoystickStick.setTranslationZ(4);
                this.scalableJoystickTip.setTranslationZ(1);
                this.scalableJoystickTouch.setTranslationZ(0);
            }
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.scalableJoystickCenter, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.scalableJoystickStick, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.scalableJoystickTip, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.scalableJoystickTouch, viewModelControlType);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.scalableJoystickCenter, viewModelMainImage);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.scalableJoystickCenter, viewModelMainText);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // Only the center and the touch area follow the control's position; the stick and tip
            // are placed by their own adapters further down.
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.scalableJoystickCenter, viewModelPosition);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.scalableJoystickTouch, viewModelPosition);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.scalableJoystickCenter, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.scalableJoystickStick, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.scalableJoystickTip, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.scalableJoystickTouch, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.scalableJoystickCenter, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.scalableJoystickStick, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.scalableJoystickTip, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.scalableJoystickTouch, viewModelViewState);
        }
        // setLayoutSize takes height before width; the stick is left out because it gets its own
        // stick size below.
        if ((dirtyFlags & 0x4007L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.scalableJoystickCenter, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.scalableJoystickTip, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.scalableJoystickTouch, viewModelHeight, viewModelWidth);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setStickPosition(this.scalableJoystickStick, viewModelStickPosition);
        }
        if ((dirtyFlags & 0x5801L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.scalableJoystickStick, viewModelStickHeight, viewModelStickWidth);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setTipPosition(this.scalableJoystickTip, viewModelTipPosition);
        }
        // The touch area uses the view model itself as its touch listener. Mask 0x4001 means this
        // is reassigned only on a full invalidation or a new view model, never on a property
        // change.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.scalableJoystickTouch.setTouchListener(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.width
        flag 2 (0x4L): viewModel.height
        flag 3 (0x8L): viewModel.controlId
        flag 4 (0x10L): viewModel.controlType
        flag 5 (0x20L): viewModel.position
        flag 6 (0x40L): viewModel.viewLifeCycle
        flag 7 (0x80L): viewModel.viewState
        flag 8 (0x100L): viewModel.mainImage
        flag 9 (0x200L): viewModel.mainText
        flag 10 (0x400L): viewModel.tipPosition
        flag 11 (0x800L): viewModel.stickWidth
        flag 12 (0x1000L): viewModel.stickHeight
        flag 13 (0x2000L): viewModel.stickPosition
        flag 14 (0x4000L): null
    flag mapping end*/
}
