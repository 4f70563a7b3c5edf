/*
 * Connects a dialog layout with one button and one text view to a DialogViewModel. The okText
 * observable field fills endTimeText, and the primaryCommand field becomes okButton's click
 * command. setViewModel and the field-change callbacks only set bits in dirtyFlags under a lock on
 * this and request a rebind. executeBindings then clears the bits and updates just the affected
 * view. In executeBindings, slot 0 is registered with okText and slot 1 with primaryCommand, which
 * is how onFieldChange knows which bit to set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;

public class OkDialogBinding extends MaintainEndTimeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button okButton;

  // Bits: 1 = text, 2 = ok command, 4 = view model, 8 = full rebind
  public long dirtyFlags = -1L;

  public OkDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three entries: index 0 is the root layout, 1 the text view handed to the
    // superclass, and 2 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public OkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass constructor must run first, so bindings[1] can only be passed through this
    // call; 2 reserves the two observable slots.
    super(bindingComponent, root, 2, (TextView) bindings[1]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    okButton = (Button) bindings[2];
    okButton.setTag("ok");
    endTimeText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because bit 8 alone makes both masks in executeBindings match.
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
        // Slot 0 was registered with the okText field, so a change here sets bit 1 and later
        // refreshes only the text.
        return onTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onOkCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onTextChanged(ObservableField<String> viewModelGameMaintainTimeText, int fieldId) {
    // Only BR._all counts as a change; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onOkCommandChanged(ObservableField<BindingCommand> viewModelOkCommand, int fieldId) {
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
    DialogViewModel viewModel = this.mViewModel;
    String textOkText = null;
    BindingCommand viewModelPrimaryCommand = null;
    ObservableField<String> viewModelOkText = null;
    ObservableField<BindingCommand> viewModelPrimaryCommand1 = null;

    // With flags 1 (text), the 0xd branch runs and the 0xe branch does not, since 1 & 0xe is 0.
    // With flags 4 (new view model), both run, because 4 lies in 0xd and in 0xe.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.okText
          viewModelOkText = viewModel.getOkText();
        }
        // Registering even a null field releases the observer on the previous model's okText, so
        // its later updates no longer reach this binding.
        updateRegistration(0, viewModelOkText);

        if (viewModelOkText != null) {
          // read viewModel.okText.get()
          textOkText = viewModelOkText.get();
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
    if ((dirtyFlags & 0xeL) != 0) {
      // A missing view model or field gives the button a null command.
      BindingAdapters.setClickCommand(this.okButton, viewModelPrimaryCommand);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A missing view model or field yields a null string here.
      TextViewBindingAdapter.setText(this.endTimeText, textOkText);
    }
  }
}
