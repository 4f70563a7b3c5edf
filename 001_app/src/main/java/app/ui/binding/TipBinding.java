/*
 * Binds a negative-feedback layout that has no variables and no observable fields. The constructor
 * hands the root and the feedback text to the superclass and clears the root's tag. Each update
 * pass only clears the dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TipBinding extends NegativeFeedbackBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  public static final SparseIntArray viewIds;
  public long dirtyFlags;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    // The feedback text has no binding tag, so it is mapped to slot 1; slot 0 is the root.
    viewIds.put(com.tencent.start.AppResources.ViewIds.negativeFeedbackText, 1);
  }

  public TipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
  }

  public TipBinding(DataBindingComponent bindingComponent, View root,
                    Object[] bindings) {

    // Zero observables, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (android.widget.TextView) bindings[1]);
    this.dirtyFlags = -1L;

    this.layoutNegativeFeedback.setTag(null);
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id and value are accepted without being stored, so callers always get true.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears the bit set by invalidateAll; no view is changed.
      this.dirtyFlags = 0;
    }
  }
}
