/*
 * Connects a two-button dialog layout to a DialogViewModel through data binding, giving each
 * button its click command. setViewModel or setVariable stores the model and marks it dirty.
 * Registered observable fields report changes through onFieldChange, which sets one bit per field.
 * executeBindings later takes and clears those bits and rereads only the affected commands.
 * dirtyFlags, guarded by synchronizing on this, is the state all these methods share, and the
 * updateRegistration calls in executeBindings decide which ObservableField instances feed slots 0
 * and 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;

public class ContinueCancelBinding extends ViewModelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button cancelButton;

  // Bits: 1 = retry command, 2 = ok command, 4 = view model, 8 = full rebind
  public long dirtyFlags = -1L;

  public ContinueCancelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers three views into the array: index 0 is the root layout, and indexes 1
    // and 2 are the two buttons, matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public ContinueCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observable slots: slot 0 receives the secondaryCommand field and slot 1
    // the primaryCommand field.
    super(bindingComponent, root, 2);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    continueButton = (Button) bindings[1];
    continueButton.setTag("continue_5");
    cancelButton = (Button) bindings[2];
    cancelButton.setTag("cancel_5");
    setRootTag(root);
    // Starting with a full invalidation makes the first executeBindings run both branches, since
    // bit 8 lies in both masks 0xd and 0xe.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      setViewModel((DialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds secondaryCommand, as registered in executeBindings, so a change there sets
        // bit 1 and later rebinds only continueButton.
        return onRetryCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onRetryCommandChanged(ObservableField<BindingCommand> viewModelRetryCommand, int fieldId) {
    // Only a whole-field notification (BR._all) marks the bit; any other field id is ignored and
    // returns false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onCommandChanged(ObservableField<BindingCommand> viewModelOkCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BindingCommand viewModelPrimaryCommand = null;
    DialogViewModel viewModel = this.mViewModel;
    BindingCommand viewModelSecondaryCommand = null;
    ObservableField<BindingCommand> viewModelSecondaryCommand1 = null;
    ObservableField<BindingCommand> viewModelPrimaryCommand1 = null;

    // 0xd covers bits 1, 4 and 8, and 0xe covers bits 2, 4 and 8. A change to secondaryCommand
    // alone sets 1; since 1 & 0xe is 0, the primary command is not reread. A new view model sets 4
    // and refreshes both.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.secondaryCommand
          viewModelSecondaryCommand1 = viewModel.getSecondaryCommand();
        }
        // Called even when the field is null, so the observer on a field from a previous view
        // model is released.
        updateRegistration(0, viewModelSecondaryCommand1);

        if (viewModelSecondaryCommand1 != null) {
          // read viewModel.secondaryCommand.get()
          viewModelSecondaryCommand = viewModelSecondaryCommand1.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.primaryCommand
          viewModelPrimaryCommand1 = viewModel.getPrimaryCommand();
        }
        updateRegistration(1, viewModelPrimaryCommand1);

        if (viewModelPrimaryCommand1 != null) {
          // read viewModel.primaryCommand.get()
          viewModelPrimaryCommand = viewModelPrimaryCommand1.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // When the view model or its field is null, a null command is passed to the adapter.
      BindingAdapters.setClickCommand(this.continueButton, viewModelSecondaryCommand);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      BindingAdapters.setClickCommand(this.cancelButton, viewModelPrimaryCommand);
    }
  }
}
