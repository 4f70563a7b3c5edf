package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.vo.GameItem;

import viewmodel.AllGameViewModel;

/** The binding of item_all_game: a game's name; a click opens the game through the list's view model. */
public class AllGameItemBinding extends ViewDataBinding {
    private boolean dirty = true;
    public final TextView name;
    private GameItem item;
    private AllGameViewModel viewModel;

    public AllGameItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.name = root.findViewById(R.id.game_name);
        root.setOnClickListener(view -> {
            if (viewModel != null && item != null) {
                viewModel.openGame(view.getContext(), item);
            }
        });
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
        if (variableId == BR.item) {
            item = (GameItem) value;
        } else if (variableId == BR.viewModel) {
            viewModel = (AllGameViewModel) value;
        } else {
            return false;
        }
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
        name.setText(item == null ? "" : item.getName());
    }
}
