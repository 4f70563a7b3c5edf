/*
 * Concrete binding for the edit dialog layout; its only variable is a SolutionAdminViewModel,
 * which it stores but never reads. The constructor maps the view tree into an object array using
 * viewIds, passes the mapped views to the parent class and requests one binding pass.
 * executeBindings then only clears the pending flag, so the views are wired once and are never
 * updated from the model.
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
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.pc.common.view.StartLimitEditText;
import app.obnodex.home.SolutionAdminViewModel;

public class EditFormBinding extends EditDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, which is why the array size passed below is 7.
        viewIds = new SparseIntArray();
        viewIds.put(AppResources.ViewIds.contentLayout, 1);
        viewIds.put(AppResources.ViewIds.firstText, 2);
        viewIds.put(AppResources.ViewIds.limitEditText, 3);
        viewIds.put(AppResources.ViewIds.secondText, 4);
        viewIds.put(AppResources.ViewIds.firstButton, 5);
        viewIds.put(AppResources.ViewIds.secondButton, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    public long dirtyFlags = -1L;

    public EditFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The array slots are reordered to match the parent's parameters: buttons from slots 5 and
        // 6 first, then the content layout from 1, the edit text from 3, and the texts from 2 and
        // 4.
        super(bindingComponent, view, 0, (Button) objects[5], (Button) objects[6],
                (ConstraintLayout) objects[1], (StartLimitEditText) objects[3], (TextView) objects[2],
                (TextView) objects[4]);
        this.rootLayout = (ConstraintLayout) objects[0];
        // Once mapBindings has found the root, its tag is no longer needed. setRootTag then
        // records this binding on the view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag this class sets. Any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((SolutionAdminViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SolutionAdminViewModel viewModel) {
        // Only stores the model. No flag is set and no rebind is requested, since executeBindings
        // reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and nothing arrives
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
