/*
 * Holds typed references to the views of a mode-switch screen: an OK button, a back image, a radio
 * group with two radio buttons, and a caption text view for each option. inflateView creates the
 * mode_switch layout and passes its root to bindView. bindView resolves the seven children in a
 * fixed order and throws on the first one it cannot find. The fields are final and assigned once
 * in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.LayoutIds;
import com.tencent.start.ViewIds;

public final class ModeSwitchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final Button okButton;

    @NonNull
    public final RadioGroup modeGroup;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RadioButton touchClickRadio;

    @NonNull
    public final RadioButton touchPadRadio;

    @NonNull
    public final TextView touchClickText;

    @NonNull
    public final TextView touchPadText;

    public ModeSwitchBinding(@NonNull FrameLayout rootView , @NonNull Button btnOk,
    @NonNull RadioGroup groupMode,
    @NonNull ImageView imgBack,
    @NonNull RadioButton radioModeTouchClick,
    @NonNull RadioButton radioModeTouchPad,
    @NonNull TextView textModeTouchClick,
    @NonNull TextView textModeTouchPad) {
        this.root = rootView;
        this.okButton = btnOk;
        this.modeGroup = groupMode;
        this.backImage = imgBack;
        this.touchClickRadio = radioModeTouchClick;
        this.touchPadRadio = radioModeTouchPad;
        this.touchClickText = textModeTouchClick;
        this.touchPadText = textModeTouchPad;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
    @NonNull
    public static ModeSwitchBinding bindView(@NonNull View rootView) {
        // Each step stores the id before the lookup, so when a lookup returns null and the block
        // is left, id names the missing view. For example, if the back image is absent the search
        // stops there, and the radio buttons and texts are never looked up.
        int id;
        missingId: {
            id = ViewIds.btn_ok;
            Button okButton_ = ViewBindings.findChildViewById(rootView, id);
            if (okButton_ == null) {
                break missingId;
            }

            id = ViewIds.group_mode;
            RadioGroup modeGroup_ = ViewBindings.findChildViewById(rootView, id);
            if (modeGroup_ == null) {
                break missingId;
            }

            id = ViewIds.img_back;
            ImageView backImage_ = ViewBindings.findChildViewById(rootView, id);
            if (backImage_ == null) {
                break missingId;
            }

            id = ViewIds.radio_mode_touch_click;
            RadioButton touchClickRadio_ = ViewBindings.findChildViewById(rootView, id);
            if (touchClickRadio_ == null) {
                break missingId;
            }

            id = ViewIds.radio_mode_touch_pad;
            RadioButton touchPadRadio_ = ViewBindings.findChildViewById(rootView, id);
            if (touchPadRadio_ == null) {
                break missingId;
            }

            id = ViewIds.text_mode_touch_click;
            TextView touchClickText_ = ViewBindings.findChildViewById(rootView, id);
            if (touchClickText_ == null) {
                break missingId;
            }

            id = ViewIds.text_mode_touch_pad;
            TextView touchPadText_ = ViewBindings.findChildViewById(rootView, id);
            if (touchPadText_ == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root itself must be a FrameLayout
            // or this cast throws ClassCastException.
            return new ModeSwitchBinding((FrameLayout) rootView, okButton_, modeGroup_, backImage_, touchClickRadio_, touchPadRadio_, touchClickText_, touchPadText_);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

@NonNull
public static ModeSwitchBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
}
@NonNull
public static ModeSwitchBinding inflateView(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching is done separately so that
    // inflate returns the new root, which is what bindView needs. attachToParent true requires a
    // non-null parent, as addView is called on it.
    View root = inflater.inflate(LayoutIds.mode_switch, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bindView(root);
}

}
