/*
 * Concrete binding for one menu row showing a NetworkMenuItem: a string-resource label, a spanned
 * sub text, an image toggled by a visibility flag, and click and long-click commands on the root
 * ConstraintLayout. The constructor maps seven view slots, hands the guidelines and icon in slots
 * 4 to 6 to NetworkItemBinding, keeps slots 0 to 3 as bound views and forces a first full bind.
 * setViewModel and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits and pushes every value in one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.R;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import game.search.NetworkMenuItem;

public class MenuGuideBinding extends NetworkItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are listed here, mapped to the slot numbers that
        // the second constructor casts as the two guidelines and the icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final ImageView mboundView3;

    // Bit 0: menu changed; bit 1: full rebind requested.
    public long mDirtyFlags = -1L;

    public MenuGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MenuGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending bit 0; nothing is lost because
                // executeBindings treats bits 0 and 1 the same.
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
        if (BR.menu == variableId) {
            // A variable of another type under BR.menu throws ClassCastException here; any other
            // id leaves the binding unchanged and returns false.
            setViewModel((NetworkMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NetworkMenuItem Menu) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0 reads this
        // item.
        this.viewModel = Menu;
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
            // Reading and clearing under one lock means a setViewModel arriving during a pass sets
            // a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int menuTextId = 0;
        BindingCommand menuLongClickCommand = null;
        String menuSubTextId = null;
        BindingCommand menuClickCommand = null;
        NetworkMenuItem ViewModel = viewModel;
        boolean menuDividerVisible = false;

        // Both bits are treated alike: after setViewModel the flags are 0x1, 0x1 & 0x3 is 1, and
        // all five values are read again.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves the defaults, so text id 0, a null sub text, a false
                // visibility flag and null commands are passed to the views.
                if (ViewModel != null) {
                    menuSubTextId = ViewModel.getSubTextId();
                    menuLongClickCommand = ViewModel.getLongClickCommand();
                    menuDividerVisible = ViewModel.getDividerShow();
                    menuClickCommand = ViewModel.getClickCommand();
                    menuTextId = ViewModel.getTextId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setClickCommand(this.mboundView0, menuClickCommand);
            BindingAdapters.setLongClickCommand(this.mboundView0, menuLongClickCommand);
            // setText(int) looks menuTextId up as a string resource rather than printing the
            // number.
            this.mboundView1.setText(menuTextId);
            TextViewBindingAdapter2.bindSpannedText(this.mboundView2, menuSubTextId);
            BindingAdapters.setVisibleOrGone(this.mboundView3, menuDividerVisible);
        }
    }
}
