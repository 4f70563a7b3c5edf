/*
 * Binds a guide dialog layout that has no variables or observables. Its only dynamic work is
 * setting the title text from a string resource on an invalidated pass. sViewsWithIds maps eight
 * view ids to array slots 2 to 9, while slots 0 and 1, the dialog root and the title, are found
 * through binding tags.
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

public class PageOverlayBinding extends GuideDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array, and these indices must
        // match the casts in the constructor. The 10 given to mapBindings is the array size, one
        // past the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.DIALOG_QUEUE_CONTENT, 2);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.CLOSE_GUIDE, 3);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.CLARE_IMG, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.CLARE_TITLE, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.CLARE_CONTENT, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.BTN_PAGE_SWITCH, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.DOT_ONE, 8);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.DOT_TWO, 9);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final TextView titleView;

    public PageOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PageOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable slot count, since nothing here is observed. bindings[1], the
        // title, is kept by this class rather than passed to the superclass.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (TextView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageButton) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (View) bindings[8]
                , (View) bindings[9]);
        // Only the two tag-found views have their tags cleared; the views found by id are left as
        // they are.
        this.dialogContent.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, so the constructor's call triggers the first title bind, and
            // any later call reruns it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidation, since no other code sets this flag. The text goes through
        // bindSpannedText as the raw GUIDE_TITLE string.
        if ((dirtyFlags & 0x1L) != 0) {

            app.binding.TextViewBindingAdapter2.bindSpannedText(this.titleView, this.titleView.getResources().getString(com.tencent.start.AppResources.StringIds.GUIDE_TITLE));
        }
    }
}
