/*
 * Binds a two-button sheet, cancel and continue, to click commands read from a DialogViewModel.
 * The model bit or a field bit in mDirtyFlags requests a rebind. executeBindings snapshots the
 * bits, re-reads and re-registers the affected fields, and passes their commands to
 * BindingAdapters.setClickCommand. With only two observed fields, the model and full-invalidate
 * bits sit at 0x4 and 0x8.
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

import app.binding.BindingCommand;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

public class NetworkAlertBinding extends SheetBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  /**
   * Bits as listed in the flag mapping at the end of the class. The starting all-ones value is
   * replaced with 0x8 by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public NetworkAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views are mapped: the root layout and the two buttons, in the index order used below.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public NetworkAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable slots, 0 for X5 and 1 for Y5.
    super(bindingComponent, root, 2);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.btnCancel = (Button) bindings[1];
    this.btnCancel.setTag(null);
    this.btnContinue = (Button) bindings[2];
    this.btnContinue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are swapped to zero under the lock so a change during this pass triggers another one
    // rather than being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DialogViewModel sheetModelVar = mSheetModel;
    ObservableField<BindingCommand> sheetModelY5 = null;
    ObservableField<BindingCommand> sheetModelX5 = null;
    BindingCommand sheetModelY5Get = null;
    BindingCommand sheetModelX5Get = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is the X5 bit 0x1 plus 0x4 and 0x8. Example: after onChangeContinueCommand the flags
      // are 0x2, 0x2 & 0xd is 0, and only the Y5 block runs.
      if ((dirtyFlags & 0xdL) != 0) {

        if (sheetModelVar != null) {
          // read viewModel.X5()
          sheetModelX5 = sheetModelVar.X5();
        }
        // This is called even when the model is null, so slot 0 stops following any earlier field
        // and sheetModelX5Get stays null.
        updateRegistration(0, sheetModelX5);

        if (sheetModelX5 != null) {
          // read viewModel.X5().get()
          sheetModelX5Get = sheetModelX5.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (sheetModelVar != null) {
          // read viewModel.Y5()
          sheetModelY5 = sheetModelVar.Y5();
        }
        updateRegistration(1, sheetModelY5);

        if (sheetModelY5 != null) {
          // read viewModel.Y5().get()
          sheetModelY5Get = sheetModelY5.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {

      // This runs under the same mask as the read, so btnCancel only gets a command read in this
      // pass, possibly null.
      app.binding.BindingAdapters.setClickCommand(this.btnCancel, sheetModelX5Get);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      app.binding.BindingAdapters.setClickCommand(this.btnContinue, sheetModelY5Get);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 on its own is part of both masks, so it forces every binding.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setSheetModel(@Nullable DialogViewModel sheetModel) {
    this.mSheetModel = sheetModel;
    synchronized (this) {
      // 0x4 matches both 0xd and 0xe, so swapping the model re-reads both commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException for a value that is not a DialogViewModel; other ids
      // return false.
      setSheetModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public final boolean onChangeCancelCommand(@NonNull ObservableField<BindingCommand> CancelCommand,
      int fieldId) {
    // ObservableField announces a set with BR._all; other ids are not treated as changes.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeContinueCommand(
      @NonNull ObservableField<BindingCommand> ContinueCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateRegistration calls, and anything else reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeCancelCommand((ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onChangeContinueCommand((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.X5()
        flag 1 (0x2L): viewModel.Y5()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
      flag mapping end*/
}
