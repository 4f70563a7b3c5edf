package databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.tencent.start.BR;
import com.tencent.start.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import viewmodel.AllGameViewModel;
import viewmodel.ErrorViewModel;

/**
 * The binding of fragment_all_game: the category titles and search button at the top, the pager of
 * category pages, and the stub of the error view, whose binding gets the page's error view model.
 */
public class AllGameBinding extends ViewDataBinding {
    private boolean dirty = true;
    public final View notchContainerGames;
    public final MagicIndicator magicIndicator;
    public final View searchButton;
    public final ViewPager viewPager;
    public final ViewStubProxy stubErrorRefresh;

    @Nullable
    private AllGameViewModel allGameViewModel;
    @Nullable
    private ErrorViewModel operateViewModel;

    public AllGameBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.notchContainerGames = root.findViewById(R.id.notch_container_games);
        this.magicIndicator = root.findViewById(R.id.magic_indicator);
        this.searchButton = root.findViewById(R.id.search_button);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.stubErrorRefresh = new ViewStubProxy((ViewStub) root.findViewById(R.id.stub_error_refresh));
        this.stubErrorRefresh.setContainingBinding(this);
    }

    @Nullable
    public AllGameViewModel getAllGameViewModel() {
        return allGameViewModel;
    }

    public void setAllGameViewModel(@Nullable AllGameViewModel allGameViewModel) {
        this.allGameViewModel = allGameViewModel;
    }

    @Nullable
    public ErrorViewModel getOperateViewModel() {
        return operateViewModel;
    }

    public void setOperateViewModel(@Nullable ErrorViewModel operateViewModel) {
        this.operateViewModel = operateViewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (stubErrorRefresh.isInflated() && stubErrorRefresh.getBinding() != null) {
            stubErrorRefresh.getBinding().setVariable(BR.viewModel, operateViewModel);
        }
    }
}
