/*
 * Binds a dialog layout's three buttons to click commands read from a DialogViewModel. Setting the
 * model, or a change in one of the three observed fields, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then snapshots and clears those bits and re-reads only the affected
 * fields. It re-registers listeners on them and hands each command to
 * BindingAdapters.setClickCommand. onFieldChange sends listener callbacks back to the matching
 * handler by the slot number given to updateRegistration.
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

public class AuthProtectDialogBinding extends PageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final Button btnErrorClose;
  @NonNull
  public final Button btnFinishAuth;
  @NonNull
  public final Button btnGoAuth;
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds one bit per entry of the flag mapping at the end of the class. It starts with every bit
   * set, but the constructor's invalidateAll replaces it with 0x10.
   */
  public long mDirtyFlags = -1L;

  public AuthProtectDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the 4 bound views (root layout plus three buttons), and the next
    // constructor casts them by index in this order.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public AuthProtectDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observable slots, matching slots 0 to 2 used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 3);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.btnErrorClose = (Button) bindings[1];
    // Unlike the other views, this button keeps the string tag "error_close" instead of having it
    // cleared.
    this.btnErrorClose.setTag("error_close");
    this.btnGoAuth = (Button) bindings[2];
    this.btnGoAuth.setTag(null);
    this.btnFinishAuth = (Button) bindings[3];
    this.btnFinishAuth.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change reported during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DialogViewModel pageModelVar = mPageModel;
    ObservableField<BindingCommand> pageModelN3 = null;
    ObservableField<BindingCommand> pageModelX3 = null;
    BindingCommand pageModelX3Get = null;
    ObservableField<BindingCommand> pageModelV3 = null;
    BindingCommand pageModelN3Get = null;
    BindingCommand pageModelV3Get = null;

    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 is the x3 bit 0x1 plus the model bit 0x8 and the full-invalidate bit 0x10. After
      // setPageModel the flags are 0x8, so this block and both blocks below run. After only
      // onChangeGoAuthCommand they are 0x1, so only this block runs.
      if ((dirtyFlags & 0x19L) != 0) {

        if (pageModelVar != null) {
          // read viewModel.x3()
          pageModelX3 = pageModelVar.x3();
        }
        // This runs even with a null model, so slot 0 always follows the current field; with null
        // the earlier listener is dropped and pageModelX3Get stays null.
        updateRegistration(0, pageModelX3);

        if (pageModelX3 != null) {
          // read viewModel.x3().get()
          pageModelX3Get = pageModelX3.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (pageModelVar != null) {
          // read viewModel.v3()
          pageModelV3 = pageModelVar.v3();
        }
        updateRegistration(1, pageModelV3);

        if (pageModelV3 != null) {
          // read viewModel.v3().get()
          pageModelV3Get = pageModelV3.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (pageModelVar != null) {
          // read viewModel.N3()
          pageModelN3 = pageModelVar.N3();
        }
        updateRegistration(2, pageModelN3);

        if (pageModelN3 != null) {
          // read viewModel.N3().get()
          pageModelN3Get = pageModelN3.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {

      // Each mask repeats the one used for reading, so a button is re-bound only when its command
      // was just re-read; a null command is passed on as read.
      app.binding.BindingAdapters.setClickCommand(this.btnErrorClose, pageModelN3Get);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      app.binding.BindingAdapters.setClickCommand(this.btnGoAuth, pageModelX3Get);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      app.binding.BindingAdapters.setClickCommand(this.btnFinishAuth, pageModelV3Get);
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
      // This is an assignment, not an OR, and the 0x10 bit alone matches every mask in
      // executeBindings.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public void setPageModel(@Nullable DialogViewModel pageModel) {
    this.mPageModel = pageModel;
    synchronized (this) {
      // The 0x8 bit makes all three fields be re-read from the new model, even when it is null.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A value that is not a DialogViewModel throws ClassCastException; any other variable id
      // returns false and changes nothing.
      setPageModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public final boolean onChangeFinishAuthCommand(@NonNull ObservableField<BindingCommand> FinishAuthCommand,
      int fieldId) {
    // A set on an ObservableField is reported with BR._all; other ids are ignored and leave
    // nothing dirty.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeGoAuthCommand(@NonNull ObservableField<BindingCommand> GoAuthCommand,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeErrorCloseCommand(
      @NonNull ObservableField<BindingCommand> ErrorCloseCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers come from executeBindings: 0 for x3, 1 for v3, 2 for N3. An unknown slot is
    // reported as no change.
    switch (localFieldId) {
      case 0:
        return onChangeGoAuthCommand((ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onChangeFinishAuthCommand((ObservableField<BindingCommand>) object, fieldId);
      case 2:
        return onChangeErrorCloseCommand((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.x3()
        flag 1 (0x2L): viewModel.v3()
        flag 2 (0x4L): viewModel.N3()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
      flag mapping end*/
}
