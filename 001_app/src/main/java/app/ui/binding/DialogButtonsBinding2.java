/*
 * Binds a confirm-dialog layout made of a constraint container, a title, a message, and cancel and
 * OK buttons. The five child views go to the parent class, and this class keeps the root.
 * Construction maps the views, clears the root's tag and schedules a first pass. The only variable
 * accepted is the view model, which is stored without marking anything dirty. executeBindings just
 * clears the flags, so no view is ever written from the model.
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

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.obnodex.home.SolutionAdminViewModel;

public class DialogButtonsBinding2 extends ConfirmDialogBinding5 {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray sparseIndices;

  static {
    // Views that have ids but no binding expressions fill slots 1 to 5 of the array that
    // mapBindings returns; slot 0 is the root.
    sparseIndices = new SparseIntArray();
    sparseIndices.put(AppResources.ViewIds.CL_MAIN, 1);
    sparseIndices.put(AppResources.ViewIds.TV_CONFIRM_TITLE, 2);
    sparseIndices.put(AppResources.ViewIds.TV_MESSAGE, 3);
    sparseIndices.put(AppResources.ViewIds.BTN_CANCEL, 4);
    sparseIndices.put(AppResources.ViewIds.BTN_OK, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public DialogButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array length: the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIndices));
  }

  public DialogButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this class uses; hasPendingBindings stays true until executeBindings
      // zeroes it.
      dirtyFlags = 0x2L;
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
      setDialogInfo((SolutionAdminViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialogInfo(@Nullable SolutionAdminViewModel DialogInfo) {
    // Stores the model in the inherited field only; no flag is set and no rebind is requested.
    this.mDialogInfo = DialogInfo;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
