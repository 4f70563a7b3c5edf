/*
 * Binds a loading panel to a DialogViewModel: loading text, a progress bar, a close button command
 * and the visibility of an action layout. Five observables from the view model are registered as
 * local fields 0 to 4, each with its own dirty bit, while setting the view model or invalidating
 * sets bits that trigger every group. executeBindings snapshots the bits, reads only the groups
 * whose mask is hit, and then writes the views in a second phase. Action layout visibility needs
 * loadingRouterAcc first, and isArm is read and observed only when that value is true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class LoadingPanelBinding extends RouterAccLoadingBinding {

    /**
     * The pre-calculated list of binding items to bind
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The pre-calculated list of SparseIntArray items to bind to the views
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Gives three view ids fixed slots 5, 6 and 7 in the array built by mapBindings; slots 0
        // to 4 are filled by mapBindings without this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResources.ViewIds.progressLayout, 5);
        viewIdMap.put(AppResources.ViewIds.launchIcon, 6);
        viewIdMap.put(AppResources.ViewIds.routerAccText, 7);
    }

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final Button closeButton;

    /**
     * Bits: 0x1 loadingText, 0x2 isArm, 0x4 loadingRouterAcc, 0x8 loadingProgress, 0x10
     * closeCommand, 0x20 new view model, 0x40 full invalidation. 0x80 and 0x100 appear only in the
     * local copy inside executeBindings, where they record which branch loadingRouterAcc took.
     */
    public long dirtyFlags = -1L;

    public LoadingPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    public LoadingPanelBinding(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4 as dispatched in onFieldChange.
        super(
                bindingComponent, 
                view, 
                5, 

                (ImageView) bindings[6], 
                (LinearLayout) bindings[5], 
                (ProgressBar) bindings[3], 
                (TextView) bindings[1], 
                (TextView) bindings[7]);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionLayout = (ConstraintLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.closeButton = (Button) bindings[4];
        // Unlike the other mapped views, the close button ends up tagged "close" instead of having
        // its tag cleared.
        this.closeButton.setTag("close");

        this.progressBar.setTag(null);
        this.gameLoadingText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is part of every group mask (0x61, 0x66, 0x68, 0x70), so this one bit
            // reruns all bindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setMenu((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable DialogViewModel menu) {
        this.menu = menu;
        synchronized(this) {
            // 0x20 is likewise in every group mask, so a new view model refreshes every view.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 loadingText, 1
        // isArm, 2 loadingRouterAcc, 3 loadingProgress, 4 closeCommand.
        switch (localFieldId) {
            case 0 :
                return onLoadingTextChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onIsArmChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingRouterAccChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onLoadingProgressChange((ObservableInt) object, fieldId);
            case 4 :
                return onCloseCommandChange((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingTextChange(ObservableField<String> viewModelLoadingText, int fieldId) {
        // Each handler reacts only to BR._all and sets its own bit; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsArmChange(ObservableBoolean viewModelIsArm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 sits in the 0x66 group with loadingRouterAcc, so an isArm change
                    // reevaluates the action layout visibility.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingRouterAccChange(ObservableBoolean viewModelLoadingRouterAcc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingProgressChange(ObservableInt viewModelLoadingProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloseCommandChange(ObservableField<BindingCommand> viewModelCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock so changes made during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelLoadingTextGet = null;
        ObservableField<String> viewModelLoadingText = null;
        ObservableBoolean viewModelLoadingRouterAcc = null;
        boolean viewModelLoadingRouterAccGet = false;
        ObservableInt viewModelLoadingProgress = null;
        int viewModelLoadingProgressGet = 0;
        ObservableField<BindingCommand> viewModelCloseCommand = null;
        BindingCommand viewModelCloseCommandGet = null;
        ObservableBoolean viewModelIsArm = null;
        boolean viewModelIsArmGet = false;
        boolean viewModelIsArmGetNot = false;
        boolean actionLayoutVisible = false;
        DialogViewModel viewModel = menu;

        // 0x7f covers all seven input bits; each group mask below combines 0x40 and 0x20 with the
        // bit of one field.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingText
                        viewModelLoadingText = viewModel.getLoadingText();
                    }
                    updateRegistration(0, viewModelLoadingText);


                    if (viewModelLoadingText != null) {
                        // read viewModel.loadingText.get()
                        viewModelLoadingTextGet = viewModelLoadingText.get();
                    }
            }
            if ((dirtyFlags & 0x66L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingRouterAcc
                        viewModelLoadingRouterAcc = viewModel.getLoadingRouterAcc();
                    }
                    updateRegistration(2, viewModelLoadingRouterAcc);


                    if (viewModelLoadingRouterAcc != null) {
                        // read viewModel.loadingRouterAcc.get()
                        viewModelLoadingRouterAccGet = viewModelLoadingRouterAcc.get();
                    }
                // Records the branch in the local copy only: 0x100 when loadingRouterAcc is true,
                // so isArm is read below, and 0x80 when it is false, so isArm is skipped.
                if((dirtyFlags & 0x66L) != 0) {
                    if(viewModelLoadingRouterAccGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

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
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.getCloseCommand();
                    }
                    updateRegistration(4, viewModelCloseCommand);


                    if (viewModelCloseCommand != null) {
                        // read viewModel.closeCommand.get()
                        viewModelCloseCommandGet = viewModelCloseCommand.get();
                    }
            }
        }

        // Example: loadingRouterAcc true and isArm false gives 0x100, isArmGetNot true and a
        // visible action layout. With loadingRouterAcc false, this block is skipped, isArm is
        // neither read nor registered here, and visibility stays false.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isArm
                    viewModelIsArm = viewModel.getIsArm();
                }
                updateRegistration(1, viewModelIsArm);


                if (viewModelIsArm != null) {
                    // read viewModel.isArm.get()
                    viewModelIsArmGet = viewModelIsArm.get();
                }


                // read !viewModel.isArm.get()
                viewModelIsArmGetNot = !viewModelIsArmGet;
        }

        // Visible only when loadingRouterAcc is true and isArm is false; a null view model makes
        // both reads fall back to false.
        if ((dirtyFlags & 0x66L) != 0) {

                // read viewModel.loadingRouterAcc.get() ? !viewModel.isArm.get() : false
                actionLayoutVisible = viewModelLoadingRouterAccGet ? viewModelIsArmGetNot : false;
        }
        if ((dirtyFlags & 0x66L) != 0) {

                BindingAdapters.setVisible(this.actionLayout, actionLayoutVisible);
        }
        // A null view model or a null command value passes null as the click command.
        if ((dirtyFlags & 0x70L) != 0) {

                BindingAdapters.setClickCommand(this.closeButton, viewModelCloseCommandGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // A null view model or field leaves the default 0, so the bar is reset to zero
                // progress.
                this.progressBar.setProgress(viewModelLoadingProgressGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // A null view model or field passes null as the loading text.
                TextViewBindingAdapter.setText(this.gameLoadingText, viewModelLoadingTextGet);
        }
    } 
}
