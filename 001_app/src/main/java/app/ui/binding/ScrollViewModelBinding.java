package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.BR;
import com.tencent.start.R;

/**
 * Binding of the side menu's hang panel (obnodex_layout_side_menu_hang_setting_view): its views carry
 * ids only; the play screen reads the time picker and answers the start and stop buttons.
 */
public class ScrollViewModelBinding extends HangPanelBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hang_btn_attach, 1);
        sViewsWithIds.put(R.id.hang_time_picker, 2);
        sViewsWithIds.put(R.id.layout_operation_setting_frame, 3);
        sViewsWithIds.put(R.id.layout_seek_help_operate, 4);
        sViewsWithIds.put(R.id.rest_time_text, 5);
        sViewsWithIds.put(R.id.start_hang, 6);
        sViewsWithIds.put(R.id.start_hang_group, 7);
        sViewsWithIds.put(R.id.stop_hang, 8);
        sViewsWithIds.put(R.id.tv_hang_guide, 9);
        sViewsWithIds.put(R.id.tv_hang_help_entry, 10);
        sViewsWithIds.put(R.id.tv_side_menu_hang_time_warning, 11);
    }

    public ScrollViewModelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ScrollViewModelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , SideMenuTimePickerBinding2.bind((View) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ObnoDexPlayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ObnoDexPlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
