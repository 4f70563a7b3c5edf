package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the two-button confirm dialog binding (the cloud-PC layout editor's delete-scene
 * dialog): title, content and the cancel (left) and confirm (right) buttons.
 */
public abstract class BaseQueueStateBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    protected BaseQueueStateBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnCancel, Button btnOk, ConstraintLayout layoutContainer, TextView tvContent,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.layoutContainer = layoutContainer;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
