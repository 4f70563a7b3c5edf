package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import app.obnodex.home.ObnoDexHomeViewModel;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.pc.data.VmConfigInfo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the cloud-PC home tab (obnodex_fragment_home_v2) to its ObnoDexHomeViewModel: the user's
 * desktops, a card each (obnodex_layout_home_top_item, bound to its VmConfigInfo), and the error
 * panel (obnodex_layout_error_refresh_v2, included at slot 2), shown while the tab's load failed,
 * whose button reloads it. Dirty bits: 0x1 the load-failed flag, 0x2 a new view model, 0x4 full
 * invalidation.
 */
public class MainHomeBindingImpl extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"obnodex_layout_error_refresh_v2"}, new int[]{2},
            new int[]{AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID});
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView homeDesktopList;
    @NonNull
    public final ErrorRefreshLayoutBinding homeErrorRefresh;
    @Nullable
    public ObnoDexHomeViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public MainHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MainHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeDesktopList = (RecyclerView) bindings[1];
        this.homeDesktopList.setTag(null);
        this.homeErrorRefresh = (ErrorRefreshLayoutBinding) bindings[2];
        setContainedBinding(this.homeErrorRefresh);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        homeErrorRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return homeErrorRefresh.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ObnoDexHomeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ObnoDexHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeErrorRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObnoDexHomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean loadFailed = viewModel != null ? viewModel.getLoadFailed() : null;
            updateRegistration(0, loadFailed);
            // The panel shows while the load failed; the cards show what the last load gave.
            BindingAdapters.setVisibleOrGone(this.homeErrorRefresh.getRoot(), loadFailed != null && loadFailed.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.homeErrorRefresh.setViewModel(viewModel);
            if (viewModel != null) {
                BindingRecyclerViewAdapters.<VmConfigInfo>setAdapter(this.homeDesktopList, viewModel.getDesktopBinding(),
                    viewModel.getDesktops(), null, null, null, null);
            }
        }
        executeBindingsOn(homeErrorRefresh);
    }
}
