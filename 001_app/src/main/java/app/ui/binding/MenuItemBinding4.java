/*
 * Binds a menu row to a TrafficItem: its text, text colour, click command and whether the network
 * icon is shown. Setting the menu variable marks bit 0x1 and requests a rebind, and
 * executeBindings pushes all four values into the views at once. No observable fields are watched,
 * so only a new item or a full invalidation causes an update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class MenuItemBinding4 extends NetworkItemBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.menu_guideline_first, 3);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.menu_guideline_second, 4);
    }

    @NonNull
    public final TextView statusText;

    /**
     * Bits: 0x1 item set, 0x2 full refresh. The field starts at -1 until invalidateAll in the
     * constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public MenuItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    public MenuItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivNetworkItem.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any variable ID other than menu is left alone and false is returned.
        if (BR.menu == variableId) {
            setNetworkState((game.search.TrafficItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNetworkState(@Nullable game.search.TrafficItem NetworkState) {
        this.mNetworkState = NetworkState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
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
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so bits set during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        game.search.TrafficItem networkState = this.mNetworkState;

        boolean networkStateLevelShowValue = false;
        java.lang.String networkStateTextStrValue = null;
        app.binding.BindingCommand networkStateClickCommandValue = null;
        int networkStateTextColorValue = 0;

        // 0x3 covers both bits, so a new item or a full refresh recomputes everything. With a null
        // item the text stays null, the colour 0, the command null and the icon flag false, and
        // these defaults are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (networkState != null) {
                    // read networkState.textStrValue
                    networkStateTextStrValue = networkState.getTextStr();
                    // read networkState.textColorValue
                    networkStateTextColorValue = networkState.getTextColor();
                    // read networkState.clickCommandValue
                    networkStateClickCommandValue = networkState.getClickCommand();
                    // read networkState.levelShowValue
                    networkStateLevelShowValue = networkState.getLevelShow();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.ivNetworkItem, networkStateLevelShowValue);
            app.binding.BindingAdapters.setClickCommand(this.rootLayout, networkStateClickCommandValue);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.statusText, networkStateTextColorValue);
            app.binding.TextViewBindingAdapter2.bindSpannedText(this.statusText, networkStateTextStrValue);
        }
    }
}
