/*
 * Binds a two-option network-delay setting to an ObnoDexPlayViewModel. setViewModel, or a change
 * to either registered observable (the click command field or the display flag), sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings tests one mask that covers every bit, so any
 * change re-reads both observables and rebinds both views. settingOneView is paired with TRUE and
 * the display flag, settingTwoView with FALSE and its negation.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.BR;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

public class NetworkDelayBindingImpl extends DelayDisplayItemBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; the constructor reads all three slots, 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public NetworkDelayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NetworkDelayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local observable slots, ids 0 and 1, matching the ids used by updateRegistration and
        // onFieldChange below.
        super(bindingComponent, root, 2
            , (SideMenuSelectTextView) bindings[1]
            , (SideMenuSelectTextView) bindings[2]
            );
        // The root ConstraintLayout from slot 0, kept here rather than in the base class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingOneView.setTag(null);
        this.settingTwoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within 0xf, the only mask used, so this forces a full pass. It
                // overwrites bits already set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.obnodex.home.ObnoDexPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.obnodex.home.ObnoDexPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model as replaced; it also falls in 0xf, so even a null model
            // triggers a full re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the click command field and case 1 the display flag, matching the registration
        // ids. Each handler sets bit 1 << id, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDelayClickCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeViewModelDelayDisplay((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDelayClickCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> ViewModelDelayClickCommand, int fieldId) {
        // Only a whole-field notification (BR._all) marks the slot dirty and returns true; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDelayDisplay(androidx.databinding.ObservableBoolean ViewModelDelayDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.obnodex.home.ObnoDexPlayViewModel viewModel = mViewModel;

                    // read viewModel != null ? viewModel.networkDelayDisplayClickCommand.get() : null
                    app.binding.BooleanCommand viewModelDelayClickCommandGet = null;
                    // read viewModel != null ? viewModel.networkDelayDisplay.get() : false
                    boolean viewModelDelayDisplayGet = false;
                    // read !(viewModel != null ? viewModel.networkDelayDisplay.get() : false)
                    boolean viewModelDelayDisplayGetViewModelDelayDisplayGetBoolean0 = false;

        // One mask covers every bit, so a change to the command alone still re-reads the display
        // flag and reapplies both views.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel != null ? viewModel.networkDelayDisplay : null
                    androidx.databinding.ObservableBoolean viewModelDelayDisplay = null;
                    // read viewModel != null ? viewModel.networkDelayDisplayClickCommand : null
                    androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> viewModelDelayClickCommand = null;

                    // With a null view model, both fields stay null, the registrations in slots 0
                    // and 1 are dropped, and the flag falls back to false.
                    if (viewModel != null) {
                        // read viewModel.networkDelayDisplayClickCommand
                        viewModelDelayClickCommand = viewModel.getNetworkDelayDisplayClickCommand();
                        // read viewModel.networkDelayDisplay
                        viewModelDelayDisplay = viewModel.getNetworkDelayDisplay();
                    }
                    updateRegistration(0, viewModelDelayClickCommand);
                    updateRegistration(1, viewModelDelayDisplay);


                    if (viewModelDelayClickCommand != null) {
                        // read viewModel.networkDelayDisplayClickCommand.get()
                        viewModelDelayClickCommandGet = viewModelDelayClickCommand.get();
                    }
                    if (viewModelDelayDisplay != null) {
                        // read viewModel.networkDelayDisplay.get()
                        viewModelDelayDisplayGet = viewModelDelayDisplay.get();
                    }


                    // read !(viewModel != null ? viewModel.networkDelayDisplay.get() : false)
                    viewModelDelayDisplayGetViewModelDelayDisplayGetBoolean0 = !viewModelDelayDisplayGet;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Exactly one of the two views gets true for its flag. Example: display true gives
            // settingOneView true and settingTwoView false; a null view model gives settingTwoView
            // true.
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.settingOneView, viewModelDelayClickCommandGet, java.lang.Boolean.TRUE, viewModelDelayDisplayGet, java.lang.Boolean.TRUE);
            viewbinding.SideMenuSelectBindingAdapter.bindSideMenuSelect(this.settingTwoView, viewModelDelayClickCommandGet, java.lang.Boolean.FALSE, viewModelDelayDisplayGetViewModelDelayDisplayGetBoolean0, java.lang.Boolean.TRUE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.networkDelayDisplayClickCommand
        flag 1 (0x2L): viewModel.networkDelayDisplay
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
