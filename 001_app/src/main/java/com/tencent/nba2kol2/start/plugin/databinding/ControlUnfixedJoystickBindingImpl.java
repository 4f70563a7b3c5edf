/*
 * Keeps the four joystick ControlElements in step with an UnFixedJoyStickControlViewModel by using
 * a 15-bit dirty mask. setViewModel and the view model's property callbacks, which reach
 * onFieldChange and then onChangeViewModel, each set one bit and ask for a rebind. executeBindings
 * later takes the mask, reads only the getters whose bits are set and passes the values to static
 * setters on ControlViewModel, BaseViewModel and JoyStickControlViewModel. invalidateAll sets bit
 * 14, which every mask in executeBindings includes, so a full pass also applies the fixed part ids
 * and elevations. All reads and writes of mDirtyFlags are synchronized on this binding.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;

public class ControlUnfixedJoystickBindingImpl extends ControlUnfixedJoystickBinding {

    /**
     * Both are null, so mapBindings finds the five views by their binding tags alone, with no
     * included layouts and no views known only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings returns an array of 5 views taken from the inflated hierarchy, and the private
     * constructor unpacks that array.
     */
    public ControlUnfixedJoystickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is root 0, tip 1, stick 2, touch 3, center 4, so changing the layout's tagged
     * views means updating these casts to match.
     */
    private ControlUnfixedJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[4]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[2]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, so the views no longer carry
        // binding markers.
        this.root.setTag(null);
        this.unfixedJoystickCenter.setTag(null);
        this.unfixedJoystickStick.setTag(null);
        this.unfixedJoystickTip.setTag(null);
        this.unfixedJoystickTouch.setTag(null);
        // Stores this binding on the root so bind() can find it later, then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 14 alone. Every mask in executeBindings includes 0x4000, so the
     * next pass rereads every property and also runs the constant block that sets control parts
     * and translationZ.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including the all-ones value the field starts with.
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
     * Accepts only BR.viewModel. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) makes this binding observe the new view model as local field 0,
     * so its property changes reach onFieldChange. Bit 0 then forces a reread of every property,
     * because every reading mask includes 0x1.
     */
    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists because the constructor passes a local field count of 1, so any other
     * slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed BR property id into its dirty bit, as listed in the flag mapping below.
     * Returning true lets the library schedule a rebind. BR._all sets bit 0 and so refreshes
     * everything, and an unknown id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.tipPosition) {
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
        else if (fieldId == BR.stickWidth) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.stickHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.stickPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.position) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.mainImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.mainText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the properties whose bits are set and pushes them to the views. For example, a
     * width change leaves 0x2: 0x2 & 0x4007 is not zero, so width and height are both read and set
     * on center, tip and touch, while 0x2 & 0x4301 is zero, so the stick's size is left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives while bindings
        // run sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStickWidth = 0;
        int viewModelWidth = 0;
        int viewModelStickHeight = 0;
        java.lang.String viewModelMainText = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        java.lang.String viewModelMainImage = null;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        int viewModelControlType = 0;
        int viewModelHeight = 0;
        int viewModelControlId = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelStickPosition = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelTipPosition = null;
        // Reads the field once, so every setter in this pass uses the same view model. When it is
        // null, each local keeps its default of 0 or null, and those defaults are what get
        // applied.
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel viewModel = mViewModel;

        // 0x7fff covers all 15 bits, so when any bit is set the reading block runs.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the property's own bit plus bit 0 (view model replaced) and bit 14
            // (invalidate all). Here 0x4301 means stickWidth 0x100 or stickHeight 0x200, and both
            // values are read together.
            if (((dirtyFlags & 0x4301L) != 0) && (viewModel != null)) {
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
            if (((dirtyFlags & 0x5001L) != 0) && (viewModel != null)) {
                    // read viewModel.mainImage
                    viewModelMainImage = viewModel.getMainImage();
            }
            if (((dirtyFlags & 0x4801L) != 0) && (viewModel != null)) {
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
            if (((dirtyFlags & 0x4401L) != 0) && (viewModel != null)) {
                    // read viewModel.stickPosition
                    viewModelStickPosition = viewModel.getStickPosition();
            }
            if (((dirtyFlags & 0x4041L) != 0) && (viewModel != null)) {
                    // read viewModel.viewLifeCycle
                    viewModelViewLifeCycle = viewModel.getViewLifeCycle();
            }
            if (((dirtyFlags & 0x4021L) != 0) && (viewModel != null)) {
                    // read viewModel.tipPosition
                    viewModelTipPosition = viewModel.getTipPosition();
            }
            if (((dirtyFlags & 0x6001L) != 0) && (viewModel != null)) {
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
            }
        }
        // The same control id goes to all four elements.
        if ((dirtyFlags & 0x4009L) != 0) {
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.unfixedJoystickCenter, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.unfixedJoystickStick, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.unfixedJoystickTip, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.unfixedJoystickTouch, viewModelControlId);
        }
        // Runs only on invalidateAll, because this mask has no view model bit. The part numbers
        // are constants and never come from the view model.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.unfixedJoystickCenter, 2);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.unfixedJoystickStick, 3);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.unfixedJoystickTip, 4);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.unfixedJoystickTouch, 1);
        // setTranslationZ exists only from API 21. The values stack the stick at 4 above the
        // center at 3, the tip at 1 and the touch area at 0, and older devices skip the step.
        if(getBuildSdkInt() >= 21) {
            this.unfixedJoystickCenter.setTranslationZ(3.0f);
            this.unfixedJoystickStick.setTranslationZ(4.0f);
            this.unfixedJoystickTip.setTranslationZ(1.0f);
            this.unfixedJoystickTouch.setTranslationZ(0.0f);
        }
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.unfixedJoystickCenter, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.unfixedJoystickStick, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.unfixedJoystickTip, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.unfixedJoystickTouch, viewModelControlType);
        }
        // mainImage and mainText go only to the center element.
        if ((dirtyFlags & 0x5001L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.unfixedJoystickCenter, viewModelMainImage);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.unfixedJoystickCenter, viewModelMainText);
        }
        // The shared position applies only to center and touch. The stick and the tip get their
        // own positions further down.
        if ((dirtyFlags & 0x4801L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.unfixedJoystickCenter, viewModelPosition);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.unfixedJoystickTouch, viewModelPosition);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.unfixedJoystickCenter, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.unfixedJoystickStick, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.unfixedJoystickTip, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.unfixedJoystickTouch, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.unfixedJoystickCenter, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.unfixedJoystickStick, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.unfixedJoystickTip, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.unfixedJoystickTouch, viewModelViewState);
        }
        // setLayoutSize takes height before width. The stick is left out here because it is sized
        // from stickWidth and stickHeight under 0x4301.
        if ((dirtyFlags & 0x4007L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.unfixedJoystickCenter, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.unfixedJoystickTip, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.unfixedJoystickTouch, viewModelHeight, viewModelWidth);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setStickPosition(this.unfixedJoystickStick, viewModelStickPosition);
        }
        if ((dirtyFlags & 0x4301L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.unfixedJoystickStick, viewModelStickHeight, viewModelStickWidth);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel.setTipPosition(this.unfixedJoystickTip, viewModelTipPosition);
        }
        // Runs when the view model is replaced or on a full invalidate, and hands the touch
        // element whatever view model is current, null included.
        if ((dirtyFlags & 0x4001L) != 0) {

            this.unfixedJoystickTouch.setTouchListener(viewModel);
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
        flag 5 (0x20L): viewModel.tipPosition
        flag 6 (0x40L): viewModel.viewLifeCycle
        flag 7 (0x80L): viewModel.viewState
        flag 8 (0x100L): viewModel.stickWidth
        flag 9 (0x200L): viewModel.stickHeight
        flag 10 (0x400L): viewModel.stickPosition
        flag 11 (0x800L): viewModel.position
        flag 12 (0x1000L): viewModel.mainImage
        flag 13 (0x2000L): viewModel.mainText
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
