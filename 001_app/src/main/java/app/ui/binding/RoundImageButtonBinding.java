/*
 * Concrete binding for a layout with a round image and an action button. It has no variables and
 * no observed fields, so its binding pass reduces to clearing the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.base.common.view.RoundCornerImage;

public class RoundImageButtonBinding extends ButtonsBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray SPARSE_VIEW_IDS;

  public long mDirtyFlags = -1L;

  static {
    INCLUDES = null;
    // Maps view ids to binding slots: the round image goes to index 1 and the action button to
    // index 2, while index 0 is the root layout, as the constructor's casts show.
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.round_image, 1);
    SPARSE_VIEW_IDS.put(R.id.action_button, 2);
  }

  public RoundImageButtonBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
  }

  public RoundImageButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields are passed to the base class, consistent with onFieldChange always
    // returning false.
    super(bindingComponent, root, 0, (Button) bindings[2], (RoundCornerImage) bindings[1],
        (ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding ever sets.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is pushed to the views; the pass only resets the flags so that hasPendingBindings
    // turns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
