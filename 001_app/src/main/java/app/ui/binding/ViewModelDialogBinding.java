/*
 * Binds a dialog layout to a ConfirmDialogViewModel: the back button runs the model's close
 * command and the button row runs its confirm command via BindingAdapters.setClickCommand. Setting
 * the model, or a change in either observed ObservableField, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears the flags under the lock and re-reads
 * only the commands whose bits are set. Local field 0 tracks the close command and field 1 the
 * confirm command, matching updateRegistration and onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import viewmodel2.ConfirmDialogViewModel;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;

import com.tencent.start.BR;
import com.tencent.start.R;

public class ViewModelDialogBinding extends TitleBarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only views without a binding expression are listed; slots 0 to 2 hold the root, the back
    // button and llButtons, whose tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.view_divider, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_label, 6);
  }

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final LinearLayout llButtons;

  public ViewModelDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ViewModelDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the count of observed local fields, the two command ObservableFields.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.backButton.setTag(null);
    this.dialogRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.dialogRoot.setTag(null);
    this.llButtons = (android.widget.LinearLayout) bindings[2];
    this.llButtons.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x8 forces every branch of executeBindings, since both masks 0xd and 0xe include it.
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
      setViewModel((ConfirmDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConfirmDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks 0xd and 0xe, so a new model re-reads and rebinds both commands.
      mDirtyFlags |= 0x4L;
    }
    // notifyPropertyChanged tells observers of this binding that viewModel changed; requestRebind
    // schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field IDs match the updateRegistration calls in executeBindings; any other ID is
    // ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onAccountLogoutCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  public final boolean onBackCommandChanged(ObservableField<BindingCommand> ViewModelClickBackCommand, int fieldId) {
    // Only a whole-field change (BR._all) counts; returning true asks the base class to rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAccountLogoutCommandChanged(ObservableField<BindingCommand> ViewModelClickAccountLogoutCommand, int fieldId) {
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
      // Taking and zeroing the flags in one synchronized step means a change arriving during
      // binding sets fresh bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        BindingCommand backCommandViewModelBackCommandGet = null;
        BindingCommand accountLogoutCommandViewModelAccountLogoutCommandGet = null;
        ObservableField<BindingCommand> viewModelGetBackCommand1 = null;
        ObservableField<BindingCommand> viewModelGetAccountLogoutCommand2 = null;
        ConfirmDialogViewModel viewModel = mViewModel;

        // 0xf covers all four bits; e.g. after only onAccountLogoutCommandChanged the flags are
        // 0x2, so 0xd misses and 0xe hits, re-reading just the confirm command.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelGetBackCommand1 = viewModel.getCloseCommand();
                    }
                    // Registering even a null field drops the listener on the previous model's
                    // field, so an old model no longer triggers rebinds.
                    updateRegistration(0, viewModelGetBackCommand1);


                    if (viewModelGetBackCommand1 != null) {
                        // read viewModel.backCommand.get()
                        backCommandViewModelBackCommandGet = viewModelGetBackCommand1.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.accountLogoutCommand
                        viewModelGetAccountLogoutCommand2 = viewModel.getConfirmCommand();
                    }
                    updateRegistration(1, viewModelGetAccountLogoutCommand2);


                    if (viewModelGetAccountLogoutCommand2 != null) {
                        // read viewModel.accountLogoutCommand.get()
                        accountLogoutCommandViewModelAccountLogoutCommandGet = viewModelGetAccountLogoutCommand2.get();
                    }
            }
        }
        // With a null model both commands stay null and setClickCommand receives null.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setClickCommand(this.backButton, backCommandViewModelBackCommandGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setClickCommand(this.llButtons, accountLogoutCommandViewModelAccountLogoutCommandGet);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.backCommand
      flag 1 (0x2L): viewModel.accountLogoutCommand
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
