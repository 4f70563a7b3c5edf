/*
 * Keeps a single toggle view inside a ConstraintLayout in step with a ToggleControlViewModel.
 * setViewModel and property-change events OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, calls only the getters whose masks match, and
 * passes the values to static binding adapters. Bit 0x400 is set alone by invalidateAll and
 * appears in every mask, so a full invalidation reapplies everything, including the fixed control
 * part that no property change touches.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.nba2kol2.start.plugin.BR;

public class ControlToggleBindingImpl extends ControlToggleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ControlToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two-slot array: slot 0 is the root layout and slot 1 the toggle. The 1 passed to super
        // is the single observed local field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ControlToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            );
        this.root.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Sets bit 0x400 so the first pass runs every block.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x400 rather than ORing it in; that one bit is enough because
     * every mask in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still waiting for executeBindings, which alone resets the flags.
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
     * Accepts only BR.viewModel; other ids return false, and a value of the wrong type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Observes the new model as local field 0, marks bit 0x1 and requests a rebind. Bit 0x1 is in
     * every mask except the control-part block, so a new or null model refreshes all data-driven
     * properties; with null, each adapter gets 0 or null and the touch listener is cleared.
     */
    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel ViewModel) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit numbering here differs from the joystick binding (position is 0x8, controlId 0x20), so
     * masks must be checked against this class's own flag mapping. Unknown property ids return
     * false and set nothing.
     */
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.position) {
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
        else if (fieldId == BR.controlId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.viewState) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.mainImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.viewLifeCycle) {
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
        return false;
    }

    /**
     * Flags are read and zeroed under the lock, so a change made during binding queues a fresh
     * pass instead of being dropped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelControlId = 0;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        int viewModelHeight = 0;
        java.lang.String viewModelMainImage = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        int viewModelWidth = 0;
        java.lang.String viewModelMainText = null;
        int viewModelControlType = 0;
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.ToggleControlViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7ffL) != 0) {


                if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                    // read viewModel.controlId
                    viewModelControlId = viewModel.getControlId();
                }
                if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Height and width share mask 0x407, so a change to either re-reads both and
                // setLayoutSize always gets a matching pair. Example: flags 0x4 pass 0x7ff, match
                // 0x407 only, so both getters run and only the size adapter is called.
                if ((dirtyFlags & 0x407L) != 0 && viewModel != null) {
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();
                }
                if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                    // read viewModel.mainImage
                    viewModelMainImage = viewModel.getMainImage();
                }
                if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                    // read viewModel.viewLifeCycle
                    viewModelViewLifeCycle = viewModel.getViewLifeCycle();
                }
                if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                if ((dirtyFlags & 0x407L) != 0 && viewModel != null) {
                    // read viewModel.width
                    viewModelWidth = viewModel.getWidth();
                }
                if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
                }
                if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
                    // read viewModel.controlType
                    viewModelControlType = viewModel.getControlType();
                }
        }
        // The toggle's touch listener is the view model itself, reassigned only on a full
        // invalidation or a new view model.
        if ((dirtyFlags & 0x401L) != 0) {

            this.toggle.setTouchListener(viewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.toggle, viewModelPosition);
        }
        // Matches only 0x400, so control part 0 is written on a full invalidation and on no
        // property change.
        if ((dirtyFlags & 0x400L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.toggle, 0);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.toggle, viewModelControlType);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.toggle, viewModelControlId);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.toggle, viewModelViewState);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.toggle, viewModelMainImage);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.toggle, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.toggle, viewModelMainText);
        }
        // Arguments go height first, then width.
        if ((dirtyFlags & 0x407L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.toggle, viewModelHeight, viewModelWidth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.width
        flag 2 (0x4L): viewModel.height
        flag 3 (0x8L): viewModel.position
        flag 4 (0x10L): viewModel.controlType
        flag 5 (0x20L): viewModel.controlId
        flag 6 (0x40L): viewModel.viewState
        flag 7 (0x80L): viewModel.mainImage
        flag 8 (0x100L): viewModel.viewLifeCycle
        flag 9 (0x200L): viewModel.mainText
        flag 10 (0x400L): null
    flag mapping end*/
}
