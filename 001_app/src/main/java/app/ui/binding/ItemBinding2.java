/*
 * Binds a footer item model to a layout whose root is a ConstraintLayout holding one TextView.
 * Setting the model through setVariable or setViewModel sets bit 0x1 in dirtyFlags, and
 * invalidateAll writes bit 0x2; each path then requests a rebind. executeBindings takes and clears
 * the flags under the lock. If either bit was set, it passes the model to the root layout and the
 * model's command to the text view's click handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.BR;
import game.search.SearchItemFooter;

public class ItemBinding2 extends CheckAllGamesBinding{

	@Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, which
     * still falls inside the 0x3 mask that executeBindings checks.
     */
    public long dirtyFlags = -1L;

    public ItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 is the root layout and index 1 is the text view handed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    public ItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped into the bindings array, so the lookup
        // tags do not stay on the views.
        this.rootLayout.setTag(null);
        this.checkAllGamesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1; this does no harm, because
                // 0x2 alone passes the 0x3 check and rebinding reads the current model anyway.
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
        if (BR.item == variableId) {
            setViewModel((SearchItemFooter) variable);
        }
        else {
            // Unknown variable ids return false, so the caller can tell that this binding did not
            // take the value.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchItemFooter Item) {
        this.viewModel = Item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so a setter that runs during binding
            // sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchItemFooter viewModel = this.viewModel;
        BindingCommand checkAllGames = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the command stays null, so the root receives null and the text
            // view's click command is set to null.
            if (viewModel != null) {
                checkAllGames = viewModel.component1();
            }

            BindingAdapters.setDataSource(this.rootLayout, viewModel);
            BindingAdapters.setClickCommand(this.checkAllGamesText, checkAllGames);
        }
    }
}
