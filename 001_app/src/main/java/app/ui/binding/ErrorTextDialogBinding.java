/*
 * Binds an error dialog to a DialogViewModel: a TextView shows the error text, and a feedback
 * button and a close button get click commands. Three observed model fields each own one dirty
 * bit. setPanelModel sets the model bit, and listener callbacks set a field bit. Either way a
 * rebind is requested. executeBindings later re-reads only the fields whose bit, the model bit or
 * the full-invalidate bit is set. It then pushes the text and commands into the views.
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

import app.binding.BindingCommand;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

public class ErrorTextDialogBinding extends PanelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final TextView tvErrorText;

  /**
   * Bit layout follows the flag mapping at the end of the class. The constructor's invalidateAll
   * replaces the starting all-ones value with 0x10.
   */
  public long mDirtyFlags = -1L;

  public ErrorTextDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the count of mapped views (root, text and two buttons), placed in the array in the
    // order the next constructor reads them.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ErrorTextDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 observable slots, used as 0 for O3, 1 for P3 and 2 for N3.
    super(bindingComponent, root, 3);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvErrorText = (TextView) bindings[1];
    this.tvErrorText.setTag(null);
    this.btnFeedback = (Button) bindings[2];
    this.btnFeedback.setTag(null);
    this.btnClose = (Button) bindings[3];
    this.btnClose.setTag(null);
    setRootTag(root);
    // The full-invalidate bit makes the first pass bind the text and both buttons.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock keeps a change that arrives mid-pass for a later
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DialogViewModel panelModelVar = mPanelModel;
    java.lang.String panelModelP3 = null;
    ObservableField<BindingCommand> panelModelN3 = null;
    ObservableField<String> panelModelP3Field = null;
    ObservableField<BindingCommand> panelModelO3 = null;
    BindingCommand panelModelN3Get = null;
    BindingCommand panelModelO3Get = null;

    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {

        if (panelModelVar != null) {
          // read viewModel.O3()
          panelModelO3 = panelModelVar.O3();
        }
        updateRegistration(0, panelModelO3);

        if (panelModelO3 != null) {
          // read viewModel.O3().get()
          panelModelO3Get = panelModelO3.get();
        }
      }
      // 0x1a combines the P3 bit 0x2 with 0x8 and 0x10. A text change alone sets 0x2, so only this
      // block and the setText below run and neither button is touched.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (panelModelVar != null) {
          // read viewModel.P3()
          panelModelP3Field = panelModelVar.P3();
        }
        // This is called with null too when the model is null, which clears slot 1 and leaves
        // panelModelP3 null.
        updateRegistration(1, panelModelP3Field);

        if (panelModelP3Field != null) {
          // read viewModel.P3().get()
          panelModelP3 = panelModelP3Field.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (panelModelVar != null) {
          // read viewModel.N3()
          panelModelN3 = panelModelVar.N3();
        }
        updateRegistration(2, panelModelN3);

        if (panelModelN3 != null) {
          // read viewModel.N3().get()
          panelModelN3Get = panelModelN3.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null text is passed straight to TextViewBindingAdapter.setText.
      TextViewBindingAdapter.setText(this.tvErrorText, panelModelP3);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The masks here mirror the read blocks, so a view is updated only from a value read in this
      // same pass.
      app.binding.BindingAdapters.setClickCommand(this.btnFeedback, panelModelO3Get);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      app.binding.BindingAdapters.setClickCommand(this.btnClose, panelModelN3Get);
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
      // Setting 0x10 alone is enough, since every mask in executeBindings includes it.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public void setPanelModel(@Nullable DialogViewModel panelModel) {
    this.mPanelModel = panelModel;
    synchronized (this) {
      // A new model, including null, sets 0x8, which matches all three masks. Example: flags 0x8
      // produce 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c all non-zero.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Other ids return false, and a value of the wrong type makes
    // the cast throw.
    if (BR.viewModel == variableId) {
      setPanelModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private boolean onChangeErrorCloseCommand(
      @NonNull ObservableField<BindingCommand> ErrorCloseCommand, int fieldId) {
    // Only a BR._all notice, which a set on an ObservableField produces, marks N3 dirty. Returning
    // true tells the caller a rebind is needed.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeErrorFeedbackCommand(
      @NonNull ObservableField<BindingCommand> ErrorFeedbackCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeErrorText(@NonNull ObservableField<String> ErrorText, int fieldId) {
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
    // An unknown slot returns false so no rebind is requested.
    switch (localFieldId) {
      case 0:
        return onChangeErrorFeedbackCommand((ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onChangeErrorText((ObservableField<String>) object, fieldId);
      case 2:
        return onChangeErrorCloseCommand((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.O3()
        flag 1 (0x2L): viewModel.P3()
        flag 2 (0x4L): viewModel.N3()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
      flag mapping end*/
}
