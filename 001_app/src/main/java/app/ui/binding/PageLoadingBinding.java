package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.common.view.exo.StartExoPlayer;
import com.tencent.start.view.DefaultLoadingPageView;
import viewmodel2.GeneralJalderelViewModel;

/**
 * Binding of the page render screen: the loading, error and page layers follow the view model's
 * placeholder, error and content flags (the page layer keeps its size while hidden); the header's
 * back button runs its popup command. Bits 0 to 3 are those four observables, bit 4 the view model
 * and bit 5 invalidateAll.
 */
public class PageLoadingBinding extends PromotePageBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.page_empty_logo, 5);
        sViewsWithIds.put(R.id.promote_video_player, 6);
        sViewsWithIds.put(R.id.page_header_container, 7);
        sViewsWithIds.put(R.id.page_loading_view, 8);
        sViewsWithIds.put(R.id.page_notch_container, 9);
        sViewsWithIds.put(R.id.page_top_divider, 10);
        sViewsWithIds.put(R.id.page_empty_title, 11);
    }

    public long mDirtyFlags = -1;

    public PageLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public PageLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (StartExoPlayer) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (DefaultLoadingPageView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.pageLayout.setTag(null);
        this.pageLoadingLayout.setTag(null);
        this.pageErrorView.setTag(null);
        this.pageContainer.setTag(null);
        this.pageHeaderBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GeneralJalderelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GeneralJalderelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneralJalderelViewModel viewModel = this.viewModel;
        ObservableBoolean placeholderVisible = viewModel != null ? viewModel.getPlaceholderVisible() : null;
        ObservableBoolean errorVisible = viewModel != null ? viewModel.getErrorVisible() : null;
        ObservableBoolean contentVisible = viewModel != null ? viewModel.getContentVisible() : null;
        ObservableField<BindingCommand> popupCommand = viewModel != null ? viewModel.getPopupCommand() : null;
        if ((dirtyFlags & 0x31L) != 0) {
            updateRegistration(0, placeholderVisible);
            BindingAdapters.setVisibleOrGone(this.pageLoadingLayout, placeholderVisible != null && placeholderVisible.get());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, errorVisible);
            BindingAdapters.setVisibleOrGone(this.pageErrorView, errorVisible != null && errorVisible.get());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, contentVisible);
            BindingAdapters.setVisible(this.pageContainer, contentVisible != null && contentVisible.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, popupCommand);
            BindingAdapters.setClickCommand(this.pageHeaderBack, popupCommand != null ? popupCommand.get() : null);
        }
    }
}
