/*
 * Binds a quitting screen's button to a click command from a DialogViewModel. The progress bar and
 * text view are passed on to LoadingBinding. Setting the model, or replacing the command field's
 * value, sets bits in dirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock, rereads the command, re-registers observer slot 0 on its field and passes the
 * command to BindingAdapters.setClickCommand.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

public class QuittingBinding extends LoadingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id go into slots 2 and 3 of the array that mapBindings fills. Slots 0 and 1
    // hold the root layout and the button, which the constructor reads.
    sViewsWithIds.put(AppResources.ViewIds.progressBar, 2);
    sViewsWithIds.put(AppResources.ViewIds.quittingText, 3);
  }

  @NonNull
  public final Button quittingButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  // bit 0: quitting command, bit 1: view model, bit 2: full rebind
  public long dirtyFlags = -1;

  public QuittingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public QuittingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field is tracked, the quitting command field in slot 0. The progress bar and
    // text view go to LoadingBinding.
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.quittingButton = (Button) bindings[1];
    this.quittingButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone is enough, since every check in executeBindings uses the mask 0x7.
        dirtyFlags = 0x4L;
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
      // ORed in, so a pending command-change bit survives until the next pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onQuittingCommandChanged((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  public final boolean onQuittingCommandChanged(ObservableField<BindingCommand> QuittingCommand, int fieldId) {
    // Reacts only to BR._all, the id ObservableField.set reports, by marking bit 0.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes made during binding set new bits for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DialogViewModel viewModel = model;
    BindingCommand quittingCommandGet = null;
    ObservableField<BindingCommand> quittingCommand = null;

    // With a single command, any of the three bits means reread. For example, setModel leaves 0x2,
    // and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read model.quittingCommand
        quittingCommand = viewModel.getQuittingCommand();
      }

      // This is also called with null, so a cleared model stops observing the old field.
      updateRegistration(0, quittingCommand);

      if (quittingCommand != null) {
        // read model.quittingCommand.get()
        quittingCommandGet = quittingCommand.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // When the model or the field's value is null, null is passed as the command.
      BindingAdapters.setClickCommand(this.quittingButton, quittingCommandGet);
    }
  }
}
