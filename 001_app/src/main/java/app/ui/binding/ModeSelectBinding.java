/*
 * Holds typed references to the views of the mode_select layout: a confirm button, a radio group
 * with touch-click and touch-pad radio buttons, their description texts and a back image, all
 * under a FrameLayout root. inflate and inflateWithParent inflate the layout and pass the result
 * to bind. bind looks up each view by id, throws if one is absent, and gives them all to the
 * constructor. Callers then read the public final fields. The class keeps no other state.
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

/**
 * ModeSelectBinding - 模式选择布局ViewBinding
 * <p>
 * 包含操控模式选择的UI组件：TOUCHPAD/TOUCHCLICK单选按钮、描述文本、确认按钮
 */
public final class ModeSelectBinding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    public final FrameLayout root;

    /**
     * 确认按钮
     */
    @NonNull
    public final Button okButton;

    /**
     * 模式选择单选组
     */
    @NonNull
    public final RadioGroup modeGroup;

    /**
     * 返回图标
     */
    @NonNull
    public final ImageView backImage;

    /**
     * TOUCHCLICK模式单选按钮
     */
    @NonNull
    public final RadioButton touchClickRadio;

    /**
     * TOUCHPAD模式单选按钮
     */
    @NonNull
    public final RadioButton touchPadRadio;

    /**
     * TOUCHCLICK模式描述文本
     */
    @NonNull
    public final TextView touchClickText;

    /**
     * TOUCHPAD模式描述文本
     */
    @NonNull
    public final TextView touchPadText;

    /**
     * Stores the views as given and checks none of them; bind is the path that makes sure each one
     * is present before construction.
     */
    public ModeSelectBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button btnOk,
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

    /**
     * Satisfies ViewBinding by returning the same FrameLayout that was passed to the constructor.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the inflated view comes back detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ModeSelectBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // 使用资源ID加载布局
        View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.mode_select, parent, false);
        // The inflater is always called with attach set to false, so it returns the layout's own
        // root rather than the parent, and attaching is done here by hand. When attachToParent is
        // true the parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the freshly inflated root, so a layout that lacks any required id fails here with
        // an exception instead of returning a partial binding.
        return bind(root);
    }

    @NonNull
    public static ModeSelectBinding bind(@NonNull View rootView) {
        // 使用资源ID查找组件
        final int BTN_OK = com.tencent.start.AppResources.ViewIds.btn_ok;
        final int GROUP_MODE = com.tencent.start.AppResources.ViewIds.group_mode;
        final int IMG_BACK = com.tencent.start.AppResources.ViewIds.img_back;
        final int RADIO_MODE_TOUCH_CLICK = com.tencent.start.AppResources.ViewIds.radio_mode_touch_click;
        final int RADIO_MODE_TOUCH_PAD = com.tencent.start.AppResources.ViewIds.radio_mode_touch_pad;
        final int TEXT_MODE_TOUCH_CLICK = com.tencent.start.AppResources.ViewIds.text_mode_touch_click;
        final int TEXT_MODE_TOUCH_PAD = com.tencent.start.AppResources.ViewIds.text_mode_touch_pad;

        // Each lookup is checked right after it runs, in this order: ok button, mode group, back
        // image, the two radios, the two texts. The first missing id is the one reported.
        // getResourceName turns the numeric id into its readable resource name for the message.
        Button btnOk = ViewBindings.findChildViewById(rootView, BTN_OK);
        if (btnOk == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(BTN_OK));
        }

        RadioGroup groupMode = ViewBindings.findChildViewById(rootView, GROUP_MODE);
        if (groupMode == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(GROUP_MODE));
        }

        ImageView imgBack = ViewBindings.findChildViewById(rootView, IMG_BACK);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(IMG_BACK));
        }

        RadioButton radioModeTouchClick = ViewBindings.findChildViewById(rootView, RADIO_MODE_TOUCH_CLICK);
        if (radioModeTouchClick == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(RADIO_MODE_TOUCH_CLICK));
        }

        RadioButton radioModeTouchPad = ViewBindings.findChildViewById(rootView, RADIO_MODE_TOUCH_PAD);
        if (radioModeTouchPad == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(RADIO_MODE_TOUCH_PAD));
        }

        TextView textModeTouchClick = ViewBindings.findChildViewById(rootView, TEXT_MODE_TOUCH_CLICK);
        if (textModeTouchClick == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(TEXT_MODE_TOUCH_CLICK));
        }

        TextView textModeTouchPad = ViewBindings.findChildViewById(rootView, TEXT_MODE_TOUCH_PAD);
        if (textModeTouchPad == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(TEXT_MODE_TOUCH_PAD));
        }

        // The root is cast to FrameLayout, so binding a view whose root is another type throws
        // ClassCastException even when all seven children are found.
        return new ModeSelectBinding((FrameLayout) rootView, btnOk, groupMode,
                imgBack, radioModeTouchClick, radioModeTouchPad,
                textModeTouchClick, textModeTouchPad);
    }
}
