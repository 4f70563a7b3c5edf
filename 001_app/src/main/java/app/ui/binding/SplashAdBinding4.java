/*
 * Concrete splash binding that wraps a single splash container view and accepts one variable, the
 * hot splash view model. It keeps a word of dirty flags to mark pending work. Construction sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 * executeBindings updates no view from the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import viewmodel2.HotSplashViewModel;

public class SplashAdBinding4 extends SplashAdBinding3 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1;

  public SplashAdBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array sized for one view found under root, and the next constructor
    // reads that view at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public SplashAdBinding4(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tencent.start.business.ad.view.SplashAdContainer) bindings[0]
        );
    this.splashContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 replaces the initial -1, so a fresh binding reports pending bindings until
        // executeBindings sets the flags to 0.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setSplashModel((HotSplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSplashModel(@Nullable HotSplashViewModel ViewModel) {
    this.splashModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
