/*
 * Drives a launch-status screen from an ObnoDexLaunchViewModel: a title text, a status text, a
 * progress bar, an action button and a pair of error buttons, with each view's visibility chosen
 * by the current LaunchPhase. Ten observable fields of the view model are registered under local
 * ids 0 to 9, each with its own dirty bit from 0x1 to 0x200. Replacing the view model sets 0x400
 * and invalidateAll sets 0x800. onFieldChange turns a change notification into a dirty bit,
 * requestRebind schedules executeBindings, and executeBindings re-reads only the fields whose mask
 * meets a set bit before pushing their values into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.AppResources;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.obnodex.home.ObnoDexLaunchViewModel;

public class LaunchStatusBinding extends LaunchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.launch_image, 8);
        sViewsWithIds.put(AppResources.ViewIds.loading_image, 9);
        sViewsWithIds.put(AppResources.ViewIds.loading_anim_view, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;

    public LaunchStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are needed: 8 to 10 come from the id table above, and mapBindings finds the
        // rest from the layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LaunchStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields, matching ids 0 to 9 used by
        // updateRegistration and onFieldChange. The container given to the base class is slot 0,
        // while this class's own rootLayout is the layout at slot 1.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (com.tencent.start.common.view.StartAnimView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            );
        // These views were located through their binding tags, which are no longer needed once the
        // views are held in fields.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.container.setTag(null);
        this.launchText.setTag(null);
        this.launchTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[5];
        this.actionButton.setTag(null);
        this.loadingProgress.setTag(null);
        setRootTag(root);
        // The field initializer set every bit before this body ran. invalidateAll narrows that to
        // 0x800, which still meets every mask in executeBindings, so the first pass reads and
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one raised by a field change that has not yet
        // been bound.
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
        // Only the viewModel variable is recognised; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ObnoDexLaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObnoDexLaunchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every field mask (0xc01 through 0xe00), so a new view model makes
            // executeBindings re-read all ten fields and re-register them against the new
            // instance.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 title, 1
        // action-button text, 2 left error text, 3 progress, 4 status text, 5 phase, 6 right error
        // text, 7 left command, 8 close command, 9 right command. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingBtnContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorLeftBtnContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelUiType((androidx.databinding.ObservableField<ObnoDexLaunchViewModel.LaunchPhase>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorRightBtnContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelErrorLeftCommand((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 8 :
                return onChangeViewModelCloseCommand((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorRightCommand((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows the same rule. Only a BR._all notification, which says the whole
     * value may have changed, sets the field's bit and returns true; any other property id is
     * ignored and returns false. This handler sets 0x1 for the title.
     */
    public final boolean onChangeViewModelLoadingTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadingTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingBtnContent(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadingBtnContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorLeftBtnContent(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorLeftBtnContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingProgress(androidx.databinding.ObservableInt ViewModelLoadingProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingText(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds all five visibility flags, so a phase change on its own re-evaluates
     * visibility for every phase-dependent view.
     */
    private boolean onChangeViewModelUiType(androidx.databinding.ObservableField<ObnoDexLaunchViewModel.LaunchPhase> ViewModelUiType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorRightBtnContent(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorRightBtnContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorLeftCommand(androidx.databinding.ObservableField<BindingCommand> ViewModelErrorLeftCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseCommand(androidx.databinding.ObservableField<BindingCommand> ViewModelCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorRightCommand(androidx.databinding.ObservableField<BindingCommand> ViewModelErrorRightCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. When the view model or one of its fields is
        // null, those defaults are what reach the views: a null progress field binds progress 0,
        // and a null text field binds null text.
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadingTitle = null;
        java.lang.String viewModelLoadingTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadingBtnContent = null;
        java.lang.String viewModelLoadingBtnContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorLeftBtnContent = null;
        java.lang.String viewModelErrorLeftBtnContentGet = null;
        androidx.databinding.ObservableInt viewModelLoadingProgress = null;
        int viewModelLoadingProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadingText = null;
        java.lang.String viewModelLoadingTextGet = null;
        ObnoDexLaunchViewModel.LaunchPhase viewModelUiTypeGet = null;
        boolean viewModelUiTypeGetLAUNCHSUSPEND = false;
        boolean viewModelUiTypeGetPROGRESSING = false;
        androidx.databinding.ObservableField<ObnoDexLaunchViewModel.LaunchPhase> viewModelUiType = null;
        boolean viewModelUiTypeGetLAUNCHERROR = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorRightBtnContent = null;
        java.lang.String viewModelErrorRightBtnContentGet = null;
        ObnoDexLaunchViewModel viewModel = this.mViewModel;
        BindingCommand viewModelErrorLeftCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> viewModelErrorLeftCommand = null;
        androidx.databinding.ObservableField<BindingCommand> viewModelCloseCommand = null;
        BindingCommand viewModelErrorRightCommandGet = null;
        BindingCommand viewModelCloseCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> viewModelErrorRightCommand = null;

        // 0xfff covers all twelve bits. Each nested mask is one field's own bit plus 0xc00 (view
        // model replaced or full invalidation). For example, a progress change sets only 0x8: 0x8
        // & 0xc08 is non-zero, so the progress block runs, while 0x8 & 0xc01 is 0, so the title is
        // not re-read.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingTitle
                        viewModelLoadingTitle = viewModel.getMessageText();
                    }
                // Registration runs even when the field is null. A view model swap therefore moves
                // the listener to the new observable, and a null removes the listener from the old
                // one.
                updateRegistration(0, viewModelLoadingTitle);


                if (viewModelLoadingTitle != null) {
                    // read viewModel.loadingTitle.get()
                    viewModelLoadingTitleGet = viewModelLoadingTitle.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingBtnContent
                        viewModelLoadingBtnContent = viewModel.getLoadingBtnContent();
                    }
                updateRegistration(1, viewModelLoadingBtnContent);


                if (viewModelLoadingBtnContent != null) {
                    // read viewModel.loadingBtnContent.get()
                    viewModelLoadingBtnContentGet = viewModelLoadingBtnContent.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorLeftBtnContent
                        viewModelErrorLeftBtnContent = viewModel.getBtnField();
                    }
                updateRegistration(2, viewModelErrorLeftBtnContent);


                if (viewModelErrorLeftBtnContent != null) {
                    // read viewModel.errorLeftBtnContent.get()
                    viewModelErrorLeftBtnContentGet = viewModelErrorLeftBtnContent.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingProgress
                        viewModelLoadingProgress = viewModel.getLoadingProgress();
                    }
                updateRegistration(3, viewModelLoadingProgress);


                if (viewModelLoadingProgress != null) {
                    // read viewModel.loadingProgress.get()
                    viewModelLoadingProgressGet = viewModelLoadingProgress.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingText
                        viewModelLoadingText = viewModel.getStatusText();
                    }
                updateRegistration(4, viewModelLoadingText);


                if (viewModelLoadingText != null) {
                    // read viewModel.loadingText.get()
                    viewModelLoadingTextGet = viewModelLoadingText.get();
                }
            }
            // If the view model or its phase field is null, the phase is null. Null is not
            // LAUNCH_SUSPEND, so the suspend flag comes out true, and the PROGRESSING and
            // LAUNCH_ERROR flags come out false.
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uiType
                        viewModelUiType = viewModel.getLaunchPhase();
                    }
                updateRegistration(5, viewModelUiType);


                if (viewModelUiType != null) {
                    // read viewModel.uiType.get()
                    viewModelUiTypeGet = viewModelUiType.get();
                }


                // read viewModel.uiType.get() != UiType.LAUNCH_SUSPEND
                viewModelUiTypeGetLAUNCHSUSPEND = (viewModelUiTypeGet) != (ObnoDexLaunchViewModel.LaunchPhase.LAUNCH_SUSPEND);
                // read viewModel.uiType.get() == UiType.PROGRESSING
                viewModelUiTypeGetPROGRESSING = (viewModelUiTypeGet) == (ObnoDexLaunchViewModel.LaunchPhase.PROGRESSING);
                // read viewModel.uiType.get() == UiType.LAUNCH_ERROR
                viewModelUiTypeGetLAUNCHERROR = (viewModelUiTypeGet) == (ObnoDexLaunchViewModel.LaunchPhase.LAUNCH_ERROR);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorRightBtnContent
                        viewModelErrorRightBtnContent = viewModel.getTitleField();
                    }
                updateRegistration(6, viewModelErrorRightBtnContent);


                if (viewModelErrorRightBtnContent != null) {
                    // read viewModel.errorRightBtnContent.get()
                    viewModelErrorRightBtnContentGet = viewModelErrorRightBtnContent.get();
                }
            }
            // The three command fields hold BindingCommand values that are handed to
            // setClickCommand; a null command is passed on unchanged.
            if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorLeftCommand
                        viewModelErrorLeftCommand = viewModel.getBtnClick();
                    }
                updateRegistration(7, viewModelErrorLeftCommand);


                if (viewModelErrorLeftCommand != null) {
                    // read viewModel.errorLeftCommand.get()
                    viewModelErrorLeftCommandGet = viewModelErrorLeftCommand.get();
                }
            }
            // 0xd00 is the close command's bit 0x100 plus 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.getCloseCommand();
                    }
                updateRegistration(8, viewModelCloseCommand);


                if (viewModelCloseCommand != null) {
                    // read viewModel.closeCommand.get()
                    viewModelCloseCommandGet = viewModelCloseCommand.get();
                }
            }
            // 0xe00 is the right command's bit 0x200 plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorRightCommand
                        viewModelErrorRightCommand = viewModel.getSubBtnClick();
                    }
                updateRegistration(9, viewModelErrorRightCommand);


                if (viewModelErrorRightCommand != null) {
                    // read viewModel.errorRightCommand.get()
                    viewModelErrorRightCommandGet = viewModelErrorRightCommand.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc80L) != 0) {

            // Views are written only after all reads finish. Each write re-checks the mask its
            // value was read under, so a view is touched only when the value it shows was re-read.
            BindingAdapters.setClickCommand(this.leftButton, viewModelErrorLeftCommandGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Both error buttons get true only in LAUNCH_ERROR, the inner rootLayout gets true in
            // every phase except LAUNCH_SUSPEND, and the action button and progress bar get true
            // only in PROGRESSING. For example, PROGRESSING passes false, false, true, true, true
            // in the order below.
            BindingAdapters.setVisibleOrGone(this.leftButton, viewModelUiTypeGetLAUNCHERROR);
            BindingAdapters.setVisibleOrGone(this.rightButton, viewModelUiTypeGetLAUNCHERROR);
            BindingAdapters.setVisibleOrGone(this.rootLayout, viewModelUiTypeGetLAUNCHSUSPEND);
            BindingAdapters.setVisibleOrGone(this.actionButton, viewModelUiTypeGetPROGRESSING);
            BindingAdapters.setVisibleOrGone(this.loadingProgress, viewModelUiTypeGetPROGRESSING);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // The left button's text and its click command use separate bits (0x4 and 0x80), so
            // changing one does not rebind the other.
            this.leftButton.setText(viewModelErrorLeftBtnContentGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            BindingAdapters.setClickCommand(this.rightButton, viewModelErrorRightCommandGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.rightButton.setText(viewModelErrorRightBtnContentGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.launchText.setText(viewModelLoadingTextGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The title text comes from the field registered under local id 0.
            this.launchTitle.setText(viewModelLoadingTitleGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The action button's click comes from the close command (0x100) while its text comes
            // from bit 0x2, so each is refreshed independently.
            BindingAdapters.setClickCommand(this.actionButton, viewModelCloseCommandGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.actionButton.setText(viewModelLoadingBtnContentGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The raw int from the observable is passed straight to the progress bar.
            this.loadingProgress.setProgress(viewModelLoadingProgressGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
