/*
 * Drives a loading, error and content page from a ContentStateViewModel through observable fields.
 * Five observables read from the model are registered under local ids 0 to 4, and each change, or
 * a new model, sets a bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, then updates only the views whose inputs changed. Views come from an array of seven mapped
 * by position, and four of them are passed to the GameLaunchBinding superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.ContentStateViewModel;

import com.tencent.start.BR;

public class LoadStatePageBinding extends GameLaunchBinding  {

    /**
     * Both are null, so mapBindings resolves views only from their binding tags, with no included
     * layouts or id lookups.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Bit set of pending work: 0x1 to 0x10 mark the five observables in local-id order, 0x20 a new
     * view model and 0x40 a full invalidate. It starts at -1 so every bit is set until the
     * constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    /**
     * 根布局
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView errorMessageText;

    public LoadStatePageBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // The count 7 sizes the bindings array, and the other constructor reads indices 0 to 6
        // from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public LoadStatePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observables this binding can listen to, matching local ids 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5
                , (Button) bindings[5]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[1]
                , (ProgressBar) bindings[3]
        );

        this.reloadButton.setTag(null);
        this.gameLaunchingLogo.setTag(null);
        this.webLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingText = (TextView) bindings[4];
        this.loadingText.setTag(null);
        this.errorMessageText = (TextView) bindings[6];
        this.errorMessageText.setTag(null);
        this.loadingProgress.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x40. Every block mask
            // in executeBindings includes 0x40, so all views refresh.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is still set, meaning executeBindings has not run since
            // the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((ContentStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContentStateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every block mask, so a new model re-reads all five observables and
            // moves the listeners to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 is getHint, 1 getActionCommand,
        // 2 getIdleVisible, 3 getErrorVisible and 4 getContentVisible. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadErrorMsgChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onClickReloadCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onLoadingVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onLoadErrorVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onPageVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadErrorMsgChanged(ObservableField<String> LoadErrorMsg, int fieldId) {
        // ObservableField and ObservableBoolean report a change with BR._all, so only that id
        // marks the field dirty and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onClickReloadCommandChanged(ObservableField<BindingCommand> ClickReloadCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingVisibleChanged(ObservableBoolean LoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadErrorVisibleChanged(ObservableBoolean LoadErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPageVisibleChanged(ObservableBoolean PageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock, so changes that arrive during this
        // update are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentStateViewModel ViewModel = this.viewModel;
        String LoadErrorMsgGet = null;
        BindingCommand ClickReloadCommandGet = null;
        boolean LoadingVisibleGet = false;
        boolean LoadErrorVisibleGet = false;
        boolean PageVisibleGet = false;

        // 0x7f covers every bit. Each inner mask is one observable's bit plus 0x20 and 0x40. For
        // example, a change to the hint alone leaves 0x1, so only the 0x61 block reads a value and
        // only the error text is set again.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> LoadErrorMsg = null;
                if (ViewModel != null) {
                    // read viewModel.LoadErrorMsg
                    LoadErrorMsg = ViewModel.getHint();
                }
                // This is called even when the model or the field is null. A null removes the
                // listener from local id 0, so a replaced model's old field no longer triggers
                // rebinds.
                updateRegistration(0, LoadErrorMsg);

                if (LoadErrorMsg != null) {
                    // read viewModel.LoadErrorMsg.get()
                    LoadErrorMsgGet = LoadErrorMsg.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<BindingCommand> ClickReloadCommand = null;
                if (ViewModel != null) {
                    // read viewModel.ClickReloadCommand
                    ClickReloadCommand = ViewModel.getActionCommand();
                }
                updateRegistration(1, ClickReloadCommand);

                if (ClickReloadCommand != null) {
                    // read viewModel.ClickReloadCommand.get()
                    ClickReloadCommandGet = ClickReloadCommand.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean LoadingVisible = null;
                if (ViewModel != null) {
                    // read viewModel.LoadingVisible
                    LoadingVisible = ViewModel.getIdleVisible();
                }
                updateRegistration(2, LoadingVisible);

                if (LoadingVisible != null) {
                    // read viewModel.LoadingVisible.get()
                    LoadingVisibleGet = LoadingVisible.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean LoadErrorVisible = null;
                if (ViewModel != null) {
                    // read viewModel.LoadErrorVisible
                    LoadErrorVisible = ViewModel.getErrorVisible();
                }
                updateRegistration(3, LoadErrorVisible);

                if (LoadErrorVisible != null) {
                    // read viewModel.LoadErrorVisible.get()
                    LoadErrorVisibleGet = LoadErrorVisible.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean PageVisible = null;
                if (ViewModel != null) {
                    // read viewModel.PageVisible
                    PageVisible = ViewModel.getContentVisible();
                }
                updateRegistration(4, PageVisible);

                if (PageVisible != null) {
                    // read viewModel.PageVisible.get()
                    PageVisibleGet = PageVisible.get();
                }
            }
        }

        // The apply blocks use the same masks as the read blocks, so a default value is never
        // written to a view whose input was not read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setClickCommand(this.reloadButton, ClickReloadCommandGet);
        }
        // The error flag drives both the reload button and the error text, so the two show and
        // hide together.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setVisibleOrGone(this.reloadButton, LoadErrorVisibleGet);
            BindingAdapters.setVisibleOrGone(this.errorMessageText, LoadErrorVisibleGet);
        }
        // The value from getIdleVisible drives the logo, the loading text and the progress bar
        // together.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setVisibleOrGone(this.gameLaunchingLogo, LoadingVisibleGet);
            BindingAdapters.setVisibleOrGone(this.loadingText, LoadingVisibleGet);
            BindingAdapters.setVisibleOrGone(this.loadingProgress, LoadingVisibleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setVisible(this.webLayout, PageVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.errorMessageText, LoadErrorMsgGet);
        }
    }
}
