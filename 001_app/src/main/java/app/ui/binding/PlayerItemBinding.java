/*
 * Binds the player item layout to its base class's views without any model. The constructor fills
 * eight view slots, hands seven to the base class and keeps the root. The binding methods only set
 * and clear a single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.exo.StartExoPlayer;

public class PlayerItemBinding extends LaunchingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven of the eight slots are found by view id; slot 0, the root, is not listed and is
        // filled from its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.progress_tip_layout, 2);
        sViewsWithIds.put(AppResources.id.loading_gamepad_image, 1);
        sViewsWithIds.put(AppResources.id.loading_gamepad_top_text, 3);
        sViewsWithIds.put(AppResources.id.rightBottomItem, 4);
        sViewsWithIds.put(AppResources.id.loading_progress, 5);
        sViewsWithIds.put(AppResources.id.subText, 6);
        sViewsWithIds.put(AppResources.id.progress, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public PlayerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count, matching indexes 0 through 7 used by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[7]
            , (StartExoPlayer) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root, so it is not left on the view after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full rebind; with no expressions to evaluate,
                // executeBindings only resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind here, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
