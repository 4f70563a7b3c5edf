/*
 * Connects a JoyStickControlViewModel to the root ConstraintLayout and the four ControlElement
 * views of a joystick layout. Setting the view model, or a change to one of its bindable
 * properties, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the properties whose bits are set, and pushes the
 * values into the views through static adapters on ControlViewModel, BaseViewModel and
 * JoyStickControlViewModel. Bit 0x4000 means a full refresh. invalidateAll sets it, and the
 * constructor calls invalidateAll, so the first pass also applies the fixed part numbers and
 * elevations.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;

public class ControlJoystickBindingImpl extends ControlJoystickBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views known only by
     * id, so mapBindings collects the five views from their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ControlJoystickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, filled in the order the private constructor reads them: 0 is
        // the root layout, 1 is touch, 2 is joystickCenter, 3 is joystickTip and 4 is stick.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, the view model, which setViewModel
        // registers at slot 0.
        super(bindingComponent, root, 1
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[2]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[4]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            );
        // The tags that mapBindings used to find these views are cleared once the fields hold
        // them, and setRootTag then makes the root view point back to this binding.
        this.joystickCenter.setTag(null);
        this.joystickTip.setTag(null);
        this.root.setTag(null);
        this.stick.setTag(null);
        this.touch.setTag(null);
        setRootTag(root);
        // This schedules the first full binding pass, so the views get their constant settings
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any pending bits are replaced by 0x4000 alone. Every
        // mask in executeBindings contains 0x4000, so every view is rebound.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is true while any bit is set. executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel ViewModel) {
        // updateRegistration moves the slot 0 observer from the old view model to the new one, so
        // that later property changes arrive in onFieldChange with localFieldId 0. Bit 0x1 is part
        // of every property mask except the constants-only mask, so a new view model causes all of
        // its properties to be read again.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so change events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each bindable property sets its own bit, and BR._all sets 0x1, which every property mask
     * includes. Returning true marks the change as relevant. An unknown field id returns false and
     * leaves mDirtyFlags unchanged.
     */
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel ViewModel, int fieldId) {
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

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 and null are what the adapters receive when a property's bit is not
        // set or viewModel is null.
        int viewModelStickWidth = 0;
        int viewModelStickHeight = 0;
        int viewModelWidth = 0;
        int viewModelHeight = 0;
        int viewModelControlType = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        java.lang.String viewModelMainImage = null;
        java.lang.String viewModelMainText = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelTipPosition = null;
        int viewModelControlId = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelStickPosition = null;
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel viewModel = mViewModel;

        // 0x7fff covers all 15 bits, 0x1 through 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the property's bit or its paired bits, plus 0x1 and 0x4000. A pair is
            // read together because a single adapter takes both values. For example, a height
            // change sets 0x4, which matches 0x4007, so width and height are both read and passed
            // to setLayoutSize.
            if (((dirtyFlags & 0x5801L) != 0) && (viewModel != null)) {
                    // read viewModel.stickWidth
                    viewModelStickWidth = viewModel.getStickWidth();
                    // read viewModel.stickHeight
                    viewModelStickHeight = viewModel.getStickHeight();
            }
            if (((dirtyFlags & 0x4007L) != 0) && (viewModel != null)) {
                    // read viewModel.width
                    viewModelWidth = viewModel.getWidth();
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();
            }
            if (((dirtyFlags & 0x4101L) != 0) && (viewModel != null)) {
                    // read viewModel.mainImage
                    viewModelMainImage = viewModel.getMainImage();
            }
            if (((dirtyFlags & 0x4021L) != 0) && (viewModel != null)) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
            }
            if (((dirtyFlags & 0x4081L) != 0) && (viewModel != null)) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
            }
            if (((dirtyFlags & 0x4011L) != 0) && (viewModel != null)) {
                    // read viewModel.controlType
                    viewModelControlType = viewModel.getControlType();
            }
            if (((dirtyFlags & 0x4009L) != 0) && (viewModel != null)) {
                    // read viewModel.controlId
                    viewModelControlId = viewModel.getControlId();
            }
            if (((dirtyFlags & 0x6001L) != 0) && (viewModel != null)) {
                    // read viewModel.stickPosition
                    viewModelStickPosition = viewModel.getStickPosition();
            }
            if (((dirtyFlags & 0x4041L) != 0) && (viewModel != null)) {
                    // read viewModel.viewLifeCycle
                    viewModelViewLifeCycle = viewModel.getViewLifeCycle();
            }
            if (((dirtyFlags & 0x4201L) != 0) && (viewModel != null)) {
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
            }
            if (((dirtyFlags & 0x4401L) != 0) && (viewModel != null)) {
                    // read viewModel.tipPosition
                    viewModelTipPosition = viewModel.getTipPosition();
            }
        }
        // A single control id is applied to all four elements.
        if ((dirtyFlags & 0x4009L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.joystickCenter, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.joystickTip, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.stick, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.touch, viewModelControlId);
        }
        // These values are applied only on a full refresh because they are constants. The touch
        // part number is 1, the center is 2, the stick is 3 and the tip is 4. The elevations stack
        // the stick (4) above the center (3), the tip (1) and the touch area (0).
        if ((dirtyFlags & 0x4000L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.joystickCenter, 2);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.joystickTip, 4);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.stick, 3);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.touch, 1);
            // setTranslationZ exists only from API level 21, so older devices keep the default
            // drawing order.
            if(getBuildSdkInt() >= 21) { 

                this.joystickCenter.setTranslationZ(3);
                this.joystickTip.setTranslationZ(1);
                this.stick.setTranslationZ(4);
                this.touch.setTranslationZ(0);
            }
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.joystickCenter, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.joystickTip, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.stick, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.touch, viewModelControlType);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.joystickCenter, viewModelMainImage);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.joystickCenter, viewModelMainText);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // Position is applied only to the center and touch elements. The tip and the stick get
            // their own positions below.
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.joystickCenter, viewModelPosition);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.touch, viewModelPosition);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.joystickCenter, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.joystickTip, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.stick, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.touch, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.joystickCenter, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.joystickTip, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.stick, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.touch, viewModelViewState);
        }
        if ((dirtyFlags & 0x4007L) != 0) {

            // The adapter takes height before width. The stick is left out here because it is
            // sized from stickWidth and stickHeight below.
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.joystickCenter, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.joystickTip, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.touch, viewModelHeight, viewModelWidth);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setTipPosition(this.joystickTip, viewModelTipPosition);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setStickPosition(this.stick, viewModelStickPosition);
        }
        if ((dirtyFlags & 0x5801L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.stick, viewModelStickHeight, viewModelStickWidth);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // The touch element receives the view model itself as its listener, and null is passed
            // when no view model is set.
            this.touch.setTouchListener(viewModel);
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
