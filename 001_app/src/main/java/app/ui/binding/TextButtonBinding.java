/*
 * Connects a dialog layout with a text view and a confirm button to a DialogViewModel. confirmText
 * fills warningText, a text view held by the superclass, and confirmCommand becomes
 * confirmButton's click command. Changes to the model and its fields only set bits in dirtyFlags
 * under a lock on this and request a rebind. executeBindings takes and clears those bits and
 * updates only the matching views. Observable slot 0 carries confirmText and slot 1 carries
 * confirmCommand, so onFieldChange maps each slot to its own dirty bit.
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

public class TextButtonBinding extends ChildProtectWarningBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  // Bits: 1 = text, 2 = command, 4 = view model, 8 = full rebind
  public long dirtyFlags = -1L;

  public TextButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Index 0 of the array is the root, 1 the text view for the superclass, and 2 the button, as
    // the casts in the next constructor assume.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public TextButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (TextView) bindings[1]);
    // The tags that mapBindings used to find the views are cleared once the views are held in
    // fields, and setRootTag then ties the root to this binding.
    this.warningText.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    confirmButton = (Button) bindings[2];
    confirmButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only bit 8 is enough, because 8 lies in both 0xd and 0xe.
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
    // Any variable id other than viewModel returns false and changes nothing.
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
        // Slot 0 holds confirmText, so a change there sets bit 1 and later rewrites only
        // warningText.
        return onTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onTextChanged(ObservableField<String> viewModelChildProtectWarningText, int fieldId) {
    // A notification with any field id other than BR._all is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onCommandChanged(ObservableField<BindingCommand> viewModelChildProtectWarningContinueCommand, int fieldId) {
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
    // The flags are copied and zeroed inside the lock, so a change that arrives during binding
    // sets new bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DialogViewModel viewModel = this.mViewModel;
    String textConfirmText = null;
    BindingCommand viewModelConfirmCommand = null;
    ObservableField<String> viewModelConfirmText = null;
    ObservableField<BindingCommand> viewModelConfirmCommand1 = null;

    // For example, a new confirmCommand sets bit 2. Since 2 & 0xd is 0, confirmText is neither
    // reread nor registered again, while 2 & 0xe is 2, so the command is fetched again.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.confirmText
          viewModelConfirmText = viewModel.getConfirmText();
        }
        updateRegistration(0, viewModelConfirmText);

        if (viewModelConfirmText != null) {
          // read viewModel.confirmText.get()
          textConfirmText = viewModelConfirmText.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.confirmCommand
          viewModelConfirmCommand1 = viewModel.getConfirmCommand();
        }
        // Registering null when the model or field is null drops the observer left on the previous
        // field.
        updateRegistration(1, viewModelConfirmCommand1);

        if (viewModelConfirmCommand1 != null) {
          // read viewModel.confirmCommand.get()
          viewModelConfirmCommand = viewModelConfirmCommand1.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.warningText, textConfirmText);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // A null command is passed on when the model or field is missing.
      BindingAdapters.setClickCommand(this.confirmButton, viewModelConfirmCommand);
    }
  }
}
