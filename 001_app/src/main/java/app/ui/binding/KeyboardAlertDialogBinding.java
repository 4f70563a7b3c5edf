/*
 * Binds a dialog's cancel and continue buttons to click commands held in two ObservableFields of a
 * DialogViewModel. Setting the model, or replacing either field's value, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings then takes the bits and clears them under the object's
 * lock. It rereads only the commands whose bits are set, re-registers observer slots 0 and 1 on
 * those fields, and hands each command to BindingAdapters.setClickCommand.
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
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

public class KeyboardAlertDialogBinding extends ModelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  // bit 0: cancel command, bit 1: continue command, bit 2: view model, bit 3: full rebind
  public long dirtyFlags = -1;

  public KeyboardAlertDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills three slots (0 root layout, 1 cancel button, 2 continue button), which the
    // other constructor reads. No views are looked up by id, because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public KeyboardAlertDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed fields: slot 0 for the cancel command and slot 1 for the
    // continue command, matching the switch in onFieldChange.
    super(bindingComponent, root, 2);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cancelButton = (Button) bindings[1];
    this.cancelButton.setTag(null);
    this.continueButton = (Button) bindings[2];
    this.continueButton.setTag(null);
    setRootTag(root);
    // Leaves only the full-rebind bit set, so the first binding pass sets both click commands.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 3 alone is in both the 0xd and 0xe masks and so
        // already selects both buttons.
        dirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and changes nothing. A value
    // of any other class throws ClassCastException on the cast.
    if (BR.viewModel == variableId) {
      setModel((DialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DialogViewModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCancelCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onContinueCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  public final boolean onCancelCommandChanged(ObservableField<BindingCommand> CancelCommand, int fieldId) {
    // Only a whole-value change (BR._all, the id ObservableField.set reports) marks the cancel
    // button dirty; other ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onContinueCommandChanged(ObservableField<BindingCommand> ContinueCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DialogViewModel viewModel = model;
    BindingCommand cancelButtonCommandGet = null;
    BindingCommand continueButtonCommandGet = null;
    ObservableField<BindingCommand> cancelCommand = null;
    ObservableField<BindingCommand> continueCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd covers bits 0, 2 and 3. Example: if only the continue field changed, the flags are
      // 0x2, and 0x2 & 0xd is 0, so the cancel command is neither reread nor reapplied.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read model.cancelCommand
          cancelCommand = viewModel.getKeyboardCheckCancelCommand();
        }

        // This is also called with null, so after the model is cleared or swapped, slot 0 stops
        // watching the old field.
        updateRegistration(0, cancelCommand);

        if (cancelCommand != null) {
          // read model.cancelCommand.get()
          cancelButtonCommandGet = cancelCommand.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read model.continueCommand
          continueCommand = viewModel.getKeyboardCheckConfirmCommand();
        }

        updateRegistration(1, continueCommand);

        if (continueCommand != null) {
          // read model.continueCommand.get()
          continueButtonCommandGet = continueCommand.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      BindingAdapters.setClickCommand(this.cancelButton, cancelButtonCommandGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      BindingAdapters.setClickCommand(this.continueButton, continueButtonCommandGet);
    }
  }
}
