/*
 * Binds a GdtTipsWindowData item, set through the BR.item variable, onto a layout whose root and
 * two text views are passed to the superclass. The item's fields are not observed, so nothing is
 * registered. The views refresh only when a new item is set or the binding is invalidated, and
 * each pass reads the command and text list from the item once.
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

import com.tencent.start.BR;

import ad.gdt.GdtBindingAdapter;
import app.viewitem.GdtTipsWindowData;
import app.binding.BindingAdapters;
import app.binding.Pair2;

import java.util.List;

/**
 * Binds a GdtTipsWindowData item to two tip text views. Index 0 drives tvTips1 and index 1 drives
 * tvTips2, and both get the same command and text list.
 */
public class ItemTextBinding2 extends NegativeFeedbackBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 item replaced, 0x2 full invalidate. The starting value of -1 keeps
     * hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;

    public ItemTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootJavaLangObject) {
        this(bindingComponent, rootJavaLangObject, ViewDataBinding.mapBindings(bindingComponent, rootJavaLangObject, 3, sIncludes, sViewsWithIds));
    }
    public ItemTextBinding2(DataBindingComponent bindingComponent, View rootJavaLangObject, Object[] bindings) {
        // Passes 0 observable slots because no field of the item is watched. The three views at
        // indexes 0 to 2 are stored by the superclass as layoutNegativeFeedback, tvTips1 and
        // tvTips2.
        super(bindingComponent, rootJavaLangObject, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.layoutNegativeFeedback.setTag(null);
        this.tvTips1.setTag(null);
        this.tvTips2.setTag(null);
        setRootTag(rootJavaLangObject);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is covered by the single mask 0x3 in executeBindings, so overwriting a
                // pending 0x1 loses nothing.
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
        // The item arrives under BR.item rather than BR.viewModel, even though it is stored
        // through setViewModel. Any other id returns false.
        if (BR.item == variableId) {
            setViewModel((GdtTipsWindowData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can arrive and this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Pair2 viewModelTipsItemCommandValue = null;
        List<String> viewModelTipsTextListValue = null;
        GdtTipsWindowData viewModel = mViewModel;

        // 0x3 covers both bits, so every pass that has work re-reads both values. With a null
        // item, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.tipsItemCommand
                viewModelTipsItemCommandValue = viewModel.getTipsItemCommand();
                // read viewModel.tipsTextList
                viewModelTipsTextListValue = viewModel.getTipsTextList();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapters receive the whole item as well as the command, and with a null item
            // they all receive null values.
            BindingAdapters.setClickCommandWithTwoParams(this.tvTips1, viewModelTipsItemCommandValue, viewModel, 0);
            GdtBindingAdapter.setNegativeText(this.tvTips1, viewModelTipsTextListValue, 0);
            BindingAdapters.setClickCommandWithTwoParams(this.tvTips2, viewModelTipsItemCommandValue, viewModel, 1);
            GdtBindingAdapter.setNegativeText(this.tvTips2, viewModelTipsTextListValue, 1);
        }
    }
    @Override
    public void setViewModel(@Nullable GdtTipsWindowData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the item as replaced so the next pass reads from it.
            dirtyFlags |= 0x1L;
        }
        // Notifies BR.item to match the id that setVariable accepts.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
