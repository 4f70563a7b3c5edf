/*
 * Binds a dialog layout with a background, title, scrolling content text, close button and a row
 * of two buttons. The eight child views go to the parent class, and this class keeps the root. No
 * model variable or observable is bound: setVariable keeps nothing, onFieldChange ignores every
 * change, and executeBindings only clears the dirty flag. The binding therefore never writes to
 * the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.tencent.start.AppResources;

public class ScrollFormBinding extends CommonDialogBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray sparseIndices;

  static {
    // Slots 1 to 8 of the mapBindings array come from these ids; slot 0 is the root, making 9
    // entries in all.
    sparseIndices = new SparseIntArray();
    sparseIndices.put(AppResources.ViewIds.VIEW_BACKGROUND, 1);
    sparseIndices.put(AppResources.ViewIds.TV_TITLE, 2);
    sparseIndices.put(AppResources.ViewIds.SV_CONTENT, 3);
    sparseIndices.put(AppResources.ViewIds.TV_CONTENT, 4);
    sparseIndices.put(AppResources.ViewIds.BTN_CLOSE, 5);
    sparseIndices.put(AppResources.ViewIds.LL_BTNS, 6);
    sparseIndices.put(AppResources.ViewIds.BTN_FIRST, 7);
    sparseIndices.put(AppResources.ViewIds.BTN_SECOND, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public ScrollFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sparseIndices));
  }

  public ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (LinearLayout) bindings[6]
        , (NestedScrollView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (View) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root is the view passed in; its tag is cleared here before setRootTag tags it with this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit; it marks a pending pass that executeBindings clears.
      dirtyFlags = 0x1L;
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
    // Returns true for any id and stores no value.
    boolean variableSet = true;
    return variableSet;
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
