/*
 * Keeps a plugin-update panel in step with a DialogViewModel: a title, a description, a progress
 * bar, an update-content text inherited as updateInfoText, and three buttons. A call to
 * setViewModel, or a change in any of sixteen observable fields, sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits, re-reads only the fields whose
 * bits are set, re-registers listeners on them, and pushes the values into the views. Bits 16 and
 * 17 (new view model, invalidate all) are part of every mask, so either one reloads the whole
 * panel. Every method that reads or writes mDirtyFlags does so under a lock on this.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.BR;

public class UpgradePluginBinding extends PluginUpdateInfoBinding {

    /**
     * Both are null: the layout has no included sub-layouts and no views found only by id, so
     * mapBindings returns just the nine tagged views used by the constructors below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Each mboundViewN holds bindings[N] from mapBindings; index 4 has no field here because that
     * TextView goes to the superclass as updateInfoText.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ProgressBar mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.Button mboundView6;
    @NonNull
    public final android.widget.Button mboundView7;
    @NonNull
    public final android.widget.Button mboundView8;

    /**
     * Finds the layout's nine bound views under root, then hands the array to the three-argument
     * constructor, which casts each slot to its view type.
     */
    public UpgradePluginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * bindings must hold at least nine entries in mapBindings' order; a cast throws
     * ClassCastException if a slot holds a different view type.
     */
    public UpgradePluginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots, numbered 0 to 15, that onFieldChange dispatches on
        // and that executeBindings fills with updateRegistration.
        super(bindingComponent, root, 16
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for every
        // bound view, including the inherited updateInfoText below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.updateInfoText.setTag(null);
        // Links this binding to root; invalidateAll then replaces the all-ones start value of
        // mDirtyFlags with bit 17 alone and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // requestRebind asks for an executeBindings pass; the flags just set decide what that pass
        // refreshes.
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

    /**
     * Only BR.viewModel is accepted. The value is cast to DialogViewModel, so an object of another
     * type throws ClassCastException, while null passes through and clears the model. Any other id
     * leaves the binding untouched and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((viewmodel2.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel) {
        this.viewModel3 = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // notifyPropertyChanged tells listeners on this binding's own viewModel property that it
        // changed; requestRebind then asks for a later executeBindings pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case casts object to the observable type its slot is registered with in
                // executeBindings; registering a different type under a slot would make this cast
                // fail.
                return onChangeViewModelPluginLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPluginRightBtnCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 2 :
                return onChangeViewModelPluginUpdateBtnLayoutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPluginUpdateDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPluginLeftBtnValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPluginUpdateContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelUpgradeAppBtnCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 7 :
                return onChangeViewModelPluginIgnoreCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 8 :
                return onChangeViewModelUpgradeAppVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelPluginUpdateContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPluginUpdateProgressValue((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelPluginUpdateProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelPluginUpdateLeftBtnVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelPluginUpdateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelPluginUpdateDescVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelPluginRightBtnValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows this pattern. Slot k sets bit 1 << k, for example slot 13
     * (pluginUpdateTitle) sets 0x2000, but only when fieldId is BR._all, meaning the observable's
     * whole value changed. A notice for any other property id changes nothing and is reported as
     * unhandled.
     */
    public final boolean onChangeViewModelPluginLayoutVisible(androidx.databinding.ObservableBoolean ViewModelPluginLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginRightBtnCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelPluginRightBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateBtnLayoutVisible(androidx.databinding.ObservableBoolean ViewModelPluginUpdateBtnLayoutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelPluginUpdateDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginLeftBtnValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPluginLeftBtnValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateContentVisible(androidx.databinding.ObservableBoolean ViewModelPluginUpdateContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike most of its neighbours this handler is private; it is reached only through slot 6 of
     * onFieldChange, as the upgradeAppVisible handler is through slot 8.
     */
    private boolean onChangeViewModelUpgradeAppBtnCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelUpgradeAppBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginIgnoreCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelPluginIgnoreCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpgradeAppVisible(androidx.databinding.ObservableBoolean ViewModelUpgradeAppVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateContent(androidx.databinding.ObservableField<java.lang.String> ViewModelPluginUpdateContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateProgressValue(androidx.databinding.ObservableInt ViewModelPluginUpdateProgressValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelPluginUpdateProgressBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateLeftBtnVisible(androidx.databinding.ObservableBoolean ViewModelPluginUpdateLeftBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelPluginUpdateTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginUpdateDescVisible(androidx.databinding.ObservableBoolean ViewModelPluginUpdateDescVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPluginRightBtnValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPluginRightBtnValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets a fresh bit and triggers another pass, instead of being
        // wiped out by a late reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null: null text and commands, false visibility, progress 0.
        java.lang.String viewModelPluginRightBtnValueGet = null;
        java.lang.String viewModelPluginUpdateContentGet = null;
        java.lang.String viewModelPluginUpdateDescGet = null;
        app.binding.BindingCommand viewModelUpgradeAppBtnCommandGet = null;
        int viewModelPluginUpdateProgressValueGet = 0;
        androidx.databinding.ObservableBoolean viewModelPluginLayoutVisible = null;
        androidx.databinding.ObservableBoolean viewModelPluginUpdateBtnLayoutVisible = null;
        app.binding.BindingCommand viewModelPluginIgnoreCommandGet = null;
        boolean viewModelPluginUpdateContentVisibleGet = false;
        boolean viewModelPluginUpdateProgressBarVisibleGet = false;
        boolean ViewModelPluginLeftBtnVisibleGet = false;
        java.lang.String viewModelPluginUpdateTitleGet = null;
        // Reads the model field once, so the whole pass works from one view model even if
        // setViewModel runs meanwhile.
        viewmodel2.DialogViewModel viewModel = viewModel3;
        boolean ViewModelPluginUpdateBtnLayoutVisible = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPluginLeftBtnValue = null;
        boolean viewModelPluginLayoutVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelPluginUpdateDescVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPluginUpdateTitle = null;
        boolean viewModelPluginUpdateDescVisibleGet = false;
        java.lang.String viewModelPluginLeftBtnValueGet = null;
        app.binding.BindingCommand viewModelPluginRightBtnCommandGet = null;
        androidx.databinding.ObservableBoolean viewModelPluginUpdateContentVisible = null;
        androidx.databinding.ObservableBoolean viewModelUpgradeAppVisible = null;
        androidx.databinding.ObservableInt viewModelPluginUpdateProgressValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPluginUpdateDesc = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelPluginRightBtnCommand = null;
        androidx.databinding.ObservableBoolean viewModelPluginUpdateProgressBarVisible = null;
        androidx.databinding.ObservableBoolean ViewModelPluginLeftBtnVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPluginUpdateContent = null;
        boolean ViewModelUpgradeAppVisible = false;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelUpgradeAppBtnCommand = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelPluginIgnoreCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPluginRightBtnValue = null;
        // upgrade button is shown only when both the upgrade and the button layout are visible
        boolean upgradeAppButtonVisible = false;

        // 0x3ffff covers bits 0 to 17, which includes every bit that onFieldChange, setViewModel
        // or invalidateAll can set; the derived bits 18 and 19 are added only inside this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block's mask is its own field bit plus bits 16 and 17. For example, a
            // pluginLayoutVisible change sets 0x1, and 0x1 & 0x30001 is non-zero, while a title
            // change (0x2000) skips this block.
            if ((dirtyFlags & 0x30001L) != 0) {

                    // Each getter call is guarded, so a null model leaves the observable null, and
                    // the registration and value steps after it tolerate that.
                    if (viewModel != null) {
                        // read ViewModel.pluginLayoutVisible
                        viewModelPluginLayoutVisible = viewModel.getPluginLayoutVisible();
                    }
                    // Points slot 0's listener at the current observable and moves it off any
                    // earlier one; passing null, as happens with no view model, leaves the slot
                    // with no listener.
                    updateRegistration(0, viewModelPluginLayoutVisible);


                    // The observable itself can be null even when a model is present; the local
                    // then keeps its default, and the view shows that default.
                    if (viewModelPluginLayoutVisible != null) {
                        // read ViewModel.pluginLayoutVisible.get()
                        viewModelPluginLayoutVisibleGet = viewModelPluginLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginRightBtnCommand
                        viewModelPluginRightBtnCommand = viewModel.getPluginRightBtnCommand();
                    }
                    updateRegistration(1, viewModelPluginRightBtnCommand);


                    if (viewModelPluginRightBtnCommand != null) {
                        // read ViewModel.pluginRightBtnCommand.get()
                        viewModelPluginRightBtnCommandGet = viewModelPluginRightBtnCommand.get();
                    }
            }
            // Slot 2 is read here for the button row; the same observable may be read again in the
            // bit-19 block further down.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateBtnLayoutVisible
                        viewModelPluginUpdateBtnLayoutVisible = viewModel.getPluginUpdateBtnLayoutVisible();
                    }
                    updateRegistration(2, viewModelPluginUpdateBtnLayoutVisible);


                    if (viewModelPluginUpdateBtnLayoutVisible != null) {
                        // read ViewModel.pluginUpdateBtnLayoutVisible.get()
                        ViewModelPluginUpdateBtnLayoutVisible = viewModelPluginUpdateBtnLayoutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateDesc
                        viewModelPluginUpdateDesc = viewModel.getPluginUpdateDesc();
                    }
                    updateRegistration(3, viewModelPluginUpdateDesc);


                    if (viewModelPluginUpdateDesc != null) {
                        // read ViewModel.pluginUpdateDesc.get()
                        viewModelPluginUpdateDescGet = viewModelPluginUpdateDesc.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginLeftBtnValue
                        viewModelPluginLeftBtnValue = viewModel.getPluginLeftBtnValue();
                    }
                    updateRegistration(4, viewModelPluginLeftBtnValue);


                    if (viewModelPluginLeftBtnValue != null) {
                        // read ViewModel.pluginLeftBtnValue.get()
                        viewModelPluginLeftBtnValueGet = viewModelPluginLeftBtnValue.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateContentVisible
                        viewModelPluginUpdateContentVisible = viewModel.getPluginUpdateContentVisible();
                    }
                    updateRegistration(5, viewModelPluginUpdateContentVisible);


                    if (viewModelPluginUpdateContentVisible != null) {
                        // read ViewModel.pluginUpdateContentVisible.get()
                        viewModelPluginUpdateContentVisibleGet = viewModelPluginUpdateContentVisible.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.upgradeAppBtnCommand
                        viewModelUpgradeAppBtnCommand = viewModel.getUpgradeAppBtnCommand();
                    }
                    updateRegistration(6, viewModelUpgradeAppBtnCommand);


                    if (viewModelUpgradeAppBtnCommand != null) {
                        // read ViewModel.upgradeAppBtnCommand.get()
                        viewModelUpgradeAppBtnCommandGet = viewModelUpgradeAppBtnCommand.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginIgnoreCommand
                        viewModelPluginIgnoreCommand = viewModel.getPluginIgnoreCommand();
                    }
                    updateRegistration(7, viewModelPluginIgnoreCommand);


                    if (viewModelPluginIgnoreCommand != null) {
                        // read ViewModel.pluginIgnoreCommand.get()
                        viewModelPluginIgnoreCommandGet = viewModelPluginIgnoreCommand.get();
                    }
            }
            // The mask adds bit 2 (0x4) to upgradeAppVisible's own bit 8, because the upgrade
            // button's visibility depends on both. A change to pluginUpdateBtnLayoutVisible alone
            // therefore re-reads upgradeAppVisible too.
            if ((dirtyFlags & 0x30104L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.upgradeAppVisible
                        viewModelUpgradeAppVisible = viewModel.getUpgradeAppVisible();
                    }
                    updateRegistration(8, viewModelUpgradeAppVisible);


                    if (viewModelUpgradeAppVisible != null) {
                        // read ViewModel.upgradeAppVisible.get()
                        ViewModelUpgradeAppVisible = viewModelUpgradeAppVisible.get();
                    }
                // Records which side of the upgrade-button condition applies: bit 19 when
                // upgradeAppVisible is true, bit 18 when false. Bit 19 is tested below to load
                // pluginUpdateBtnLayoutVisible.
                if((dirtyFlags & 0x30104L) != 0) {
                    if(ViewModelUpgradeAppVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateContent
                        viewModelPluginUpdateContent = viewModel.getPluginUpdateContent();
                    }
                    updateRegistration(9, viewModelPluginUpdateContent);


                    if (viewModelPluginUpdateContent != null) {
                        // read ViewModel.pluginUpdateContent.get()
                        viewModelPluginUpdateContentGet = viewModelPluginUpdateContent.get();
                    }
            }
            // The progress value is an ObservableInt, so its unset default here is 0 rather than
            // null.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateProgressValue
                        viewModelPluginUpdateProgressValue = viewModel.getPluginUpdateProgressValue();
                    }
                    updateRegistration(10, viewModelPluginUpdateProgressValue);


                    if (viewModelPluginUpdateProgressValue != null) {
                        // read ViewModel.pluginUpdateProgressValue.get()
                        viewModelPluginUpdateProgressValueGet = viewModelPluginUpdateProgressValue.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateProgressBarVisible
                        viewModelPluginUpdateProgressBarVisible = viewModel.getPluginUpdateProgressBarVisible();
                    }
                    updateRegistration(11, viewModelPluginUpdateProgressBarVisible);


                    if (viewModelPluginUpdateProgressBarVisible != null) {
                        // read ViewModel.pluginUpdateProgressBarVisible.get()
                        viewModelPluginUpdateProgressBarVisibleGet = viewModelPluginUpdateProgressBarVisible.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    // The getter is getPluginUpdateLeftBtnVisible while the locals are named
                    // ViewModelPluginLeftBtnVisible; both refer to slot 12.
                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateLeftBtnVisible
                        ViewModelPluginLeftBtnVisible = viewModel.getPluginUpdateLeftBtnVisible();
                    }
                    updateRegistration(12, ViewModelPluginLeftBtnVisible);


                    if (ViewModelPluginLeftBtnVisible != null) {
                        // read ViewModel.pluginUpdateLeftBtnVisible.get()
                        ViewModelPluginLeftBtnVisibleGet = ViewModelPluginLeftBtnVisible.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateTitle
                        viewModelPluginUpdateTitle = viewModel.getPluginUpdateTitle();
                    }
                    updateRegistration(13, viewModelPluginUpdateTitle);


                    if (viewModelPluginUpdateTitle != null) {
                        // read ViewModel.pluginUpdateTitle.get()
                        viewModelPluginUpdateTitleGet = viewModelPluginUpdateTitle.get();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginUpdateDescVisible
                        viewModelPluginUpdateDescVisible = viewModel.getPluginUpdateDescVisible();
                    }
                    updateRegistration(14, viewModelPluginUpdateDescVisible);


                    if (viewModelPluginUpdateDescVisible != null) {
                        // read ViewModel.pluginUpdateDescVisible.get()
                        viewModelPluginUpdateDescVisibleGet = viewModelPluginUpdateDescVisible.get();
                    }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.pluginRightBtnValue
                        viewModelPluginRightBtnValue = viewModel.getPluginRightBtnValue();
                    }
                    updateRegistration(15, viewModelPluginRightBtnValue);


                    if (viewModelPluginRightBtnValue != null) {
                        // read ViewModel.pluginRightBtnValue.get()
                        viewModelPluginRightBtnValueGet = viewModelPluginRightBtnValue.get();
                    }
            }
        }
        // Bit 19 is set by the branch above when upgradeAppVisible is true, so the button-layout
        // value the condition needs gets loaded. Example: only upgradeAppVisible changes to true,
        // so dirtyFlags is 0x100. The 0x30004 block is skipped, bit 19 is set, and this block
        // reads pluginUpdateBtnLayoutVisible so the button can be shown.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.pluginUpdateBtnLayoutVisible
                    viewModelPluginUpdateBtnLayoutVisible = viewModel.getPluginUpdateBtnLayoutVisible();
                }
                updateRegistration(2, viewModelPluginUpdateBtnLayoutVisible);


                if (viewModelPluginUpdateBtnLayoutVisible != null) {
                    // read ViewModel.pluginUpdateBtnLayoutVisible.get()
                    ViewModelPluginUpdateBtnLayoutVisible = viewModelPluginUpdateBtnLayoutVisible.get();
                }
        }

        // The upgrade button (mboundView8) is visible only when both values are true.
        // upgradeAppVisible true with the button layout true gives true; upgradeAppVisible false
        // gives false without consulting the layout value.
        if ((dirtyFlags & 0x30104L) != 0) {
                upgradeAppButtonVisible = ViewModelUpgradeAppVisible ? ViewModelPluginUpdateBtnLayoutVisible : false;
        }
        // Each write below is guarded by the same mask used to read its source, so the value
        // applied is the one just read or its default; here the root's visibility follows
        // pluginLayoutVisible.
        if ((dirtyFlags & 0x30001L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView0, viewModelPluginLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPluginUpdateTitleGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // mboundView2 takes its text from pluginUpdateDesc (bit 3) and its visibility from
            // pluginUpdateDescVisible (bit 14), so either can change without rewriting the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPluginUpdateDescGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView2, viewModelPluginUpdateDescVisibleGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // Passes the int straight to ProgressBar.setProgress, which clamps it to the bar's
            // range; with no view model or observable it is 0.
            this.mboundView3.setProgress(viewModelPluginUpdateProgressValueGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView3, viewModelPluginUpdateProgressBarVisibleGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // mboundView5 is the button row; its visibility uses the same
            // pluginUpdateBtnLayoutVisible value that also feeds the upgrade-button condition
            // above.
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView5, ViewModelPluginUpdateBtnLayoutVisible);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPluginLeftBtnValueGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // The left button (mboundView6) takes its text from pluginLeftBtnValue, its click
            // command from pluginIgnoreCommand and its visibility from pluginUpdateLeftBtnVisible:
            // three separate slots (4, 7, 12).
            app.binding.BindingAdapters.setClickCommand(this.mboundView6, viewModelPluginIgnoreCommandGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView6, ViewModelPluginLeftBtnVisibleGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // The right button (mboundView7) gets its text from slot 15 and its command from slot
            // 1; this binding never changes its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPluginRightBtnValueGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            app.binding.BindingAdapters.setClickCommand(this.mboundView7, viewModelPluginRightBtnCommandGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // mboundView8 has no text binding here; only its command (slot 6) and its derived
            // visibility are set.
            app.binding.BindingAdapters.setClickCommand(this.mboundView8, viewModelUpgradeAppBtnCommandGet);
        }
        if ((dirtyFlags & 0x30104L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView8, upgradeAppButtonVisible);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // updateInfoText is the inherited view from bindings[4]; it shows pluginUpdateContent
            // and is shown or hidden by pluginUpdateContentVisible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateInfoText, viewModelPluginUpdateContentGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.updateInfoText, viewModelPluginUpdateContentVisibleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pluginLayoutVisible
        flag 1 (0x2L): viewModel.pluginRightBtnCommand
        flag 2 (0x4L): viewModel.pluginUpdateBtnLayoutVisible
        flag 3 (0x8L): viewModel.pluginUpdateDesc
        flag 4 (0x10L): viewModel.pluginLeftBtnValue
        flag 5 (0x20L): viewModel.pluginUpdateContentVisible
        flag 6 (0x40L): viewModel.upgradeAppBtnCommand
        flag 7 (0x80L): viewModel.pluginIgnoreCommand
        flag 8 (0x100L): viewModel.upgradeAppVisible
        flag 9 (0x200L): viewModel.pluginUpdateContent
        flag 10 (0x400L): viewModel.pluginUpdateProgressValue
        flag 11 (0x800L): viewModel.pluginUpdateProgressBarVisible
        flag 12 (0x1000L): viewModel.pluginUpdateLeftBtnVisible
        flag 13 (0x2000L): viewModel.pluginUpdateTitle
        flag 14 (0x4000L): viewModel.pluginUpdateDescVisible
        flag 15 (0x8000L): viewModel.pluginRightBtnValue
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): invalidate all
        flag 18 (0x40000L): viewModel.upgradeAppVisible is false
        flag 19 (0x80000L): viewModel.upgradeAppVisible is true
    flag mapping end*/
}
