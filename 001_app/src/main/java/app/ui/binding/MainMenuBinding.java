/*
 * Binds the main menu dialog layout's views to fields, with no variables or observables to track.
 * The constructor has mapBindings fill a 14-slot array, with the root layout in slot 0 and
 * viewIndexMap placing each dialog view in slots 1 to 13. It then passes those views to the
 * superclass constructor in that constructor's fixed argument order. Since no data is bound, a
 * binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class MainMenuBinding extends AppSwitchDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Each slot number here must match the bindings[] index read in the three-argument
        // constructor, or the view there is cast to the wrong type.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(AppResources.ViewIds.dialog_content, 1);
        viewIndexMap.put(AppResources.ViewIds.text_dialog_title, 2);
        viewIndexMap.put(AppResources.ViewIds.text_dialog_message, 3);
        viewIndexMap.put(AppResources.ViewIds.option_first, 4);
        viewIndexMap.put(AppResources.ViewIds.option_second, 5);
        viewIndexMap.put(AppResources.ViewIds.image_option_first, 6);
        viewIndexMap.put(AppResources.ViewIds.image_option_second, 7);
        viewIndexMap.put(AppResources.ViewIds.text_option_first, 8);
        viewIndexMap.put(AppResources.ViewIds.text_option_second, 9);
        viewIndexMap.put(AppResources.ViewIds.button_bar, 10);
        viewIndexMap.put(AppResources.ViewIds.button_first, 11);
        viewIndexMap.put(AppResources.ViewIds.button_second, 12);
        viewIndexMap.put(AppResources.ViewIds.button_third, 13);
    }

    public MainMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one root slot plus the 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIndexMap));
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange is
        // never given a real change.
        super(bindingComponent, root, 0, (Button) bindings[11], (Button) bindings[12], (Button) bindings[13], (ImageView) bindings[6], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (LinearLayout) bindings[10], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[5]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The root is now held in rootLayout, so its tag is cleared. setRootTag then stores this
        // binding on the root view.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it handled without storing the value, because
        // nothing in this layout reads one.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no views to update. Clearing the flag under the lock used by invalidateAll
            // makes hasPendingBindings return false until the next invalidation.
            this.dirtyFlags = 0;
        }
    }
}
