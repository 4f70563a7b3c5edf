/*
 * Shows a two-choice mouse-mode picker inflated from a layout: a radio group, a confirm button and
 * two tappable tip texts rendered from HTML strings. Tapping a tip reports its mode at once
 * through the listener. The confirm button reads the checked radio button, hides the view and
 * reports that mode. showWithMode checks a radio button before showing, so the picker opens on a
 * chosen mode. All callbacks go to the one listener set with setListener, and none fire while it
 * is null.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alerts.StringsKt;
import com.tencent.start.R;

public class MouseModeView extends FrameLayout {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public RadioGroup radioGroup = null;
    public MouseModeListener listener = null;

    public MouseModeView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public MouseModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MouseModeView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the parent attaches the layout as children, so the findViewById
        // calls below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_mouse_mode, this);

        radioGroup = view.findViewById(R.id.mouse_mode_group);

        Button confirmButton = view.findViewById(R.id.mouse_mode_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);

        TextView mode1Text = view.findViewById(R.id.mouse_mode_text_1);
        mode1Text.setText(StringsKt.fromHtml(context.getString(R.string.mouse_mode_tip_1)));
        mode1Text.setOnClickListener(this::onFirstModeClick);

        // The text with id mouse_mode_text_1 reports MODE_1 through onFirstModeClick, and this
        // one, mouse_mode_text_0, reports MODE_0 through onSecondModeClick.
        TextView mode0Text = view.findViewById(R.id.mouse_mode_text_0);
        mode0Text.setText(StringsKt.fromHtml(context.getString(R.string.mouse_mode_tip_0)));
        mode0Text.setOnClickListener(this::onSecondModeClick);
    }

    public final void onConfirmClick(View v) {
        if (listener != null) {
            // If no radio button is checked, the id is -1, so neither branch matches and the view
            // stays visible with no callback.
            int checkedId = radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.mouse_mode_radio_1) {
                // The view is hidden before the listener runs, so a listener that shows it again
                // keeps it visible.
                setVisibility(GONE);
                listener.onModeConfirm(MODE_1);
            } else if (checkedId == R.id.mouse_mode_radio_0) {
                setVisibility(GONE);
                listener.onModeConfirm(MODE_0);
            }
        }
    }

    public final void onFirstModeClick(View v) {
        if (listener != null) {
            listener.onModeClick(MODE_1);
        }
    }

    public final void onSecondModeClick(View v) {
        if (listener != null) {
            listener.onModeClick(MODE_0);
        }
    }

    public void setShown(boolean isShown) {
        setVisibility(isShown ? VISIBLE : GONE);
    }

    public void showWithMode(boolean isShown, int mode) {
        if (radioGroup != null) {
            // Any mode other than MODE_0, for example 5, checks the MODE_1 radio button.
            if (mode == MODE_0) {
                radioGroup.check(R.id.mouse_mode_radio_0);
            } else {
                radioGroup.check(R.id.mouse_mode_radio_1);
            }
        }
        setVisibility(isShown ? VISIBLE : GONE);
    }

    public void setListener(MouseModeListener listener) {
        this.listener = listener;
    }

    public interface MouseModeListener {
        void onModeClick(int mode);

        void onModeConfirm(int mode);
    }
}
