/*
 * Binds a CreateControlTemplateItem to a row that has a title TextView and an action Button. The
 * item is a plain object that is not observed: onFieldChange always returns false and no
 * updateRegistration call is made. The views therefore refresh only when setViewModel or
 * invalidateAll sets a dirty bit and executeBindings runs. Each pass reads five values from the
 * item together and passes four of them, along with the button, to one click adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.TriBindingCommand;
import app.game2.CreateControlTemplateItem;

public class ItemTitleButtonBinding extends SingleFieldBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final Button buttonAction;

    // dirty bits: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemTitleButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 title text, 2 action button; no id table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemTitleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing on the item is observed.
        super(bindingComponent, root, 0);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        this.buttonAction = (Button) bindings[2];
        this.buttonAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit; together with 0x1 it makes up the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 2L;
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
        // Only BR.item is accepted. It is routed to setViewModel, which stores the item in the
        // inherited viewModel field; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((CreateControlTemplateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateControlTemplateItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone passes the 0x3 test, so every new item rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observables are registered. A later change inside the same item
        // is not shown until setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setViewModel call during this pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemItemName = null;
        TriBindingCommand itemCommandAction = null;
        CreateControlTemplateItem item = viewModel;
        int itemCurrentControlId = 0;
        int itemAncestorId = 0;
        boolean itemIsOwnedByMe = false;

        // When item is null the defaults stay in place (null name, null command, both ids 0, owned
        // false), and they are still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.itemName
                    itemItemName = item.getItemName();
                    // read item.currentControlId
                    itemCurrentControlId = item.getCurrentControlId();
                    // read item.commandAction
                    itemCommandAction = item.getCommandAction();
                    // read item.ancestorId
                    itemAncestorId = item.getAncestorId();
                    // read item.isOwnedByMe
                    itemIsOwnedByMe = item.isOwnedByMe();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, itemItemName);
            // The command receives the ownership flag and both ids together, all read in the same
            // pass from the same item.
            BindingAdapters.setClickCommandWithThreeParams(this.buttonAction, itemCommandAction, itemIsOwnedByMe, itemCurrentControlId, itemAncestorId);
        }
    }
}
