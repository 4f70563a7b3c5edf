/*
 * Concrete binding for a guide layout with no variables or observables; the only bound value is
 * the message text, filled from a resource. The constructor maps the layout into ten slots, hands
 * most of them to ClareGuideBinding and keeps slot 1 as messageText. invalidateAll then sets the
 * single dirty bit, and executeBindings clears it while writing the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.ColorIds;
import com.tencent.start.AppResources.ViewIds;

import app.binding.TextViewBindingAdapter2;

public class TitleBindingImpl extends ClareGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * The eight ids fill slots 2 to 9; slots 0 and 1 are left for mapBindings to find from the
     * layout.
     */
    @Nullable
    public static final SparseIntArray viewIdSparseArray = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 0x1 before any pass runs.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final TextView messageText;

    static {
        viewIdSparseArray.put(ViewIds.guideLinearLayout, 2);
        viewIdSparseArray.put(ViewIds.guideImageButton, 3);
        viewIdSparseArray.put(ViewIds.guideImageView, 4);
        viewIdSparseArray.put(ViewIds.guideSecondText, 5);
        viewIdSparseArray.put(ViewIds.guideFirstText, 6);
        viewIdSparseArray.put(ViewIds.guideButton, 7);
        viewIdSparseArray.put(ViewIds.guideFirstView, 8);
        viewIdSparseArray.put(ViewIds.guideSecondView, 9);
        includes = null;
    }

    public TitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdSparseArray));
    }

    public TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (Button) bindings[7], (TextView) bindings[6], (ImageView) bindings[4], (TextView) bindings[5]
                , (ImageButton) bindings[3], (ConstraintLayout) bindings[0], (LinearLayout) bindings[2]
                , (View) bindings[8], (View) bindings[9]
        );
        this.dialogContent.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses, and invalidateAll is the only code here
            // that sets it, so the text is written only on a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and ignores the value, since the layout has no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false: with no registered observables, no change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is looked up from messageText's own resources on each pass and handed to
            // TextViewBindingAdapter2.bindSpannedText.
            TextViewBindingAdapter2.bindSpannedText(this.messageText, messageText.getResources().getString(ColorIds.guideMessage));
        }
    }
}
