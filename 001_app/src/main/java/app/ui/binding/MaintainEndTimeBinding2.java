package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_global_maintain: its end-time text and the launch page's model,
 * which a subclass sets.
 */
public abstract class MaintainEndTimeBinding2 extends ViewDataBinding {
    public final TextView globalMaintainEndTime;

    @Bindable
    public DialogViewModel mViewModel;

    public MaintainEndTimeBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView globalMaintainEndTime) {
        super(bindingComponent, root, localFieldCount);
        this.globalMaintainEndTime = globalMaintainEndTime;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
