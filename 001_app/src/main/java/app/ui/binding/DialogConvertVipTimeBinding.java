package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

/**
 * The binding of dialog_convert_vip_time: the dialog that offers, when play time runs out, to
 * leave, to open the VIP centre or to convert time; it holds the three buttons and binds no
 * variables.
 */
public class DialogConvertVipTimeBinding extends ViewDataBinding {
    public final Button exitButton;
    public final Button vipButton;
    public final Button convertButton;

    public DialogConvertVipTimeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.exitButton = root.findViewById(R.id.exit_button);
        this.vipButton = root.findViewById(R.id.vip_button);
        this.convertButton = root.findViewById(R.id.convert_button);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
