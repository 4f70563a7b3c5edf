/*
 * Binds an ad-banner view model to a root layout, a rounded image and a close image. Setting the
 * view model marks bit 0x1 and requests a rebind. executeBindings then reads the url, both
 * commands and the close-button visibility in one block and applies them together. There are no
 * per-property flags, so every change refreshes all four bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;

/**
 * Binds a ViewIAdBanner. The image click and the close-button click each hand the whole view
 * model to their command.
 */
public class RoundImageBinding extends BaseViewModelBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the view model and 0x2 is invalidate-all. The field starts with all bits set
     * until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundCornerImage roundImage;

    @NonNull
    public final ImageView imageView;

    /**
     * mapBindings fills three slots through binding tags, since no includes or id map are
     * declared: 0 is the root, 1 the rounded image and 2 the close image.
     */
    public RoundImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RoundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: changes inside a ViewIAdBanner after it is set are not seen until
        // setViewModel is called again.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roundImage = (RoundCornerImage) bindings[1];
        this.roundImage.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. The 0x3 mask in executeBindings picks up 0x2 exactly as it does
            // a view-model change.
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
        // Any id other than BR.viewModel returns false. The cast throws if something other than a
        // ViewIAdBanner is passed under that id.
        if (BR.viewModel == variableId) {
            setViewModel((app.viewdata.ViewIAdBanner) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewdata.ViewIAdBanner ViewModel) {
        // The field is inherited from BaseViewModelBinding2. notifyPropertyChanged tells this
        // binding's listeners that viewModel changed, and requestRebind schedules executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            mDirtyFlags = 0;
        }
        app.binding.BooleanCommand viewModelClickCmd = null;
        java.lang.String viewModelUrl = null;
        boolean viewModelIsCloseBtnVisible = false;
        app.viewdata.ViewIAdBanner viewModel = this.viewModel;
        app.binding.BooleanCommand viewModelCloseClickCmd = null;

        // Both blocks test the same 0x3 mask, so the reads and writes always happen together. With
        // a null view model, the url and both commands are null and the close image is passed
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.closeClickCmd
                    viewModelCloseClickCmd = viewModel.getCloseClickCmd();
                    // read viewModel.clickCmd
                    viewModelClickCmd = viewModel.getClickCmd();
                    // read viewModel.isCloseBtnVisible
                    viewModelIsCloseBtnVisible = viewModel.getCloseBtnVisible();
                    // read viewModel.url
                    viewModelUrl = viewModel.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null url is passed to bindUrl unchanged; the rounded image is not cleared or
            // skipped here.
            app.binding.ImageViewBindingAdapter2.bindUrl(this.roundImage, viewModelUrl);
            app.binding.BindingAdapters.setClickCommandWithValue(this.roundImage, viewModelClickCmd, viewModel);
            app.binding.BindingAdapters.setVisibleOrGone(this.imageView, viewModelIsCloseBtnVisible);
            app.binding.BindingAdapters.setClickCommandWithValue(this.imageView, viewModelCloseClickCmd, viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
