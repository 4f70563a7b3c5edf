/*
 * Binds a tips dialog of one text view and two buttons to a DialogViewModel, where each of the
 * three views gets only a click command. The tips, cancel and continue command observables use
 * local ids 0 to 2 and bits 0x1, 0x2 and 0x4. Bit 0x8 marks a new view model and 0x10 a full
 * invalidation. Change callbacks and setViewModel set bits and request a rebind, and
 * executeBindings re-reads only the commands whose bits are set before attaching them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class MouseKeyboardTipsBinding2 extends SimpleViewModelBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  public static final SparseIntArray viewIds;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView tipsText;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button continueButton;
  public long dirtyFlags;

  static {
    includes = null;
    // No untagged views need mapping, so both are null and every bound view is found through its
    // binding tag.
    viewIds = null;
  }

  public MouseKeyboardTipsBinding2(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {

    // Four slots: the root, the tips text and the cancel and continue buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  public MouseKeyboardTipsBinding2(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {

    // 3 observables, matching local ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3);
    this.dirtyFlags = -1L;

    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.tipsText = (android.widget.TextView) bindings[1];
    this.tipsText.setTag(null);
    this.cancelButton = (android.widget.Button) bindings[2];
    this.cancelButton.setTag(null);
    this.continueButton = (android.widget.Button) bindings[3];
    this.continueButton.setTag(null);
    setRootTag(root);

    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is part of every mask, so this bit alone rebinds all three views.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel viewModel) {
    // The model is stored in mViewModel, the field executeBindings reads.
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x8 is part of every mask as well, so a new model re-registers all three commands.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case routes one registered command observable to its handler; an unknown id returns
    // false.
    switch (localFieldId) {
      case 0:
        return onChangeTipsCommand(
            (ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onChangeCancelCommand(
            (ObservableField<BindingCommand>) object, fieldId);
      case 2:
        return onChangeContinueCommand(
            (ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTipsCommand(ObservableField<BindingCommand> tipsCommand, int fieldId) {
    // Only BR._all marks a bit; the handlers use 0x1 for tips, 0x2 for cancel and 0x4 for
    // continue.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeCancelCommand(ObservableField<BindingCommand> cancelCommand,
                                             int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeContinueCommand(ObservableField<BindingCommand> continueCommand,
                                               int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so changes arriving during this pass
    // schedule a fresh rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A single read keeps the whole pass on one view model.
    DialogViewModel viewModel = this.mViewModel;
    app.binding.BindingCommand tipsCommandGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> tipsCommand = null;
    app.binding.BindingCommand cancelCommandGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> cancelCommand = null;
    app.binding.BindingCommand continueCommandGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> continueCommand = null;

    // 0x1f covers all five bits.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is tips (0x1) plus view model (0x8) plus invalidate (0x10), and 0x1a and 0x1c swap in
      // 0x2 and 0x4. Example: if only continueCommand changes, 0x4 is set, so only the continue
      // block and the continue button update.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.mouseAndKeyBoardTipsCommand
          tipsCommand = viewModel.getMouseAndKeyBoardTipsCommand();
        }
        // A null observable here removes the listener held under id 0.
        updateRegistration(0, tipsCommand);


        if (tipsCommand != null) {
          // read viewModel.mouseAndKeyBoardTipsCommand.get()
          tipsCommandGet = tipsCommand.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.mouseAndKeyBoardCancelCommand
          cancelCommand = viewModel.getMouseAndKeyBoardCancelCommand();
        }
        updateRegistration(1, cancelCommand);


        if (cancelCommand != null) {
          // read viewModel.mouseAndKeyBoardCancelCommand.get()
          cancelCommandGet = cancelCommand.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.mouseAndKeyBoardContinueCommand
          continueCommand = viewModel.getMouseAndKeyBoardContinueCommand();
        }
        updateRegistration(2, continueCommand);


        if (continueCommand != null) {
          // read viewModel.mouseAndKeyBoardContinueCommand.get()
          continueCommandGet = continueCommand.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {

      // The tips text view receives only a click command; this binding never sets its text.
      BindingAdapters.setClickCommand(this.tipsText, tipsCommandGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      BindingAdapters.setClickCommand(this.cancelButton, cancelCommandGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      BindingAdapters.setClickCommand(this.continueButton, continueCommandGet);
    }
  }
}
