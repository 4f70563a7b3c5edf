/*
 * Binds a layout of two images, two texts and a button under a ConstraintLayout, and has no model
 * variables. Its viewIds table lets mapBindings find the five child views by resource id, and the
 * constructor hands them to the superclass. executeBindings only clears the single dirty bit that
 * invalidateAll sets, so no view is ever updated from data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

public class PlaceholderBinding extends GameTimeBinding{

	@Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.image_first, 1);
        viewIds.put(R.id.image_second, 2);
        viewIds.put(R.id.text_first, 3);
        viewIds.put(R.id.text_second, 4);
        viewIds.put(R.id.button_first, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public PlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    public PlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its arguments in a different order from the slots: button 5, texts
        // 4 then 3, images 1 then 2.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; hasPendingBindings returns true until executeBindings
                // clears it.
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so rebinding only resets the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
