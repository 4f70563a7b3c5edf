package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.BR;

import item.GameTabItem;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** The binding of page_all_game: one category page, a two-column list of its rows. */
public class AllGamePageBinding extends ViewDataBinding {
    private boolean dirty = true;
    public final RecyclerView list;
    private GameTabItem item;

    public AllGamePageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.list = (RecyclerView) root;
        this.list.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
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
        if (variableId != BR.item) {
            return false;
        }
        item = (GameTabItem) value;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item != null) {
            BindingRecyclerViewAdapters.setAdapter(list, item.getItemBinding(), item.getItems(), null, null, null, null);
        }
    }
}
