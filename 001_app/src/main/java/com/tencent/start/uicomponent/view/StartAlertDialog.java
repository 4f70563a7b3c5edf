/*
 * Builds and shows a non-cancelable, full-screen immersive alert from an inflated layout whose
 * child views are found by tag rather than by id. The constructor only stores the texts, sizes and
 * listener, and all view work happens in show(). show() fills in the texts and hides the optional
 * sub-message, second button and divider when their values are null. It then wires each button to
 * dismiss the dialog before calling the listener, shows the dialog and sizes its window in dp.
 */
package com.tencent.start.uicomponent.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 提示Dialog
 */
public class StartAlertDialog {
    @NonNull
    private final Context context;
    /**
     * Layout inflated in show(); it must contain views tagged "message" and "first_button",
     * because those two are used without null checks.
     */
    int layoutId;
    /**
     * Theme passed to AlertDialog.Builder.
     */
    int themeId;
    /**
     * Width in dp, converted to pixels with the display density; any negative value means
     * MATCH_PARENT.
     */
    int width;
    /**
     * Height in dp, handled the same way as width.
     */
    int height;
    @NonNull
    private final String text;
    /**
     * When null, the "sub_message" view is set to GONE.
     */
    @Nullable
    private final String subText;
    @NonNull
    private final String first;
    /**
     * When null, the "second_button" view and the "divider" view are both set to GONE.
     */
    @Nullable
    private final String second;
    @Nullable
    private final OnButtonListener listener;

    /**
     * Each callback runs after the dialog has already been dismissed.
     */
    public interface OnButtonListener {
        void onFirst();

        void onSecond();
    }

    public StartAlertDialog(@NonNull Context context,
                            int layoutId,
                            int themeId,
                            int width,
                            int height,
                            @NonNull String text,
                            @Nullable String subText,
                            @NonNull String first,
                            @Nullable String second,
                            @Nullable OnButtonListener listener) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.themeId = themeId;
        this.width = width;
        this.height = height;
        this.text = text;
        this.subText = subText;
        this.first = first;
        this.second = second;
        this.listener = listener;
    }

    /**
     * show dialog
     */
    public Dialog show() {
        // Nothing is created for a finishing Activity, and null is returned, so callers must
        // handle a null result.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // Not cancelable, so the back key and outside touches do not close it; only the buttons
        // dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context, themeId).setCancelable(false).create();

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView)(view.findViewWithTag("message"))).setText(text);
        // This local shadows the field of the same name, so the field is read through this.subText
        // below.
        TextView subText = ((TextView)(view.findViewWithTag("sub_message")));
        // The sub-message view is optional; a layout without it skips this step.
        if (subText != null) {
            if (this.subText != null) {
                subText.setText(this.subText);
            } else {
                subText.setVisibility(View.GONE);
            }
        }
        final Button firstButton = (Button) (view.findViewWithTag("first_button"));
        firstButton.setText(first);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener sees the dialog already closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onFirst();
                }
            }
        });

        Button button = (Button) (view.findViewWithTag("second_button"));
        if (button != null) {
            if (second != null) {
                button.setText(second);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSecond();
                        }
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
        View divider = view.findViewWithTag("divider");
        if (divider != null) {
            // The divider is visible only when a second button is shown.
            divider.setVisibility(second == null ? View.GONE : View.VISIBLE);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // The window is added while not focusable, then made focusable again right after
            // show() so the buttons can take input.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: width 300 at density 2.0 gives 600 px, width -1 gives MATCH_PARENT, and
            // width 0 gives 0 px.
            params.width = width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT :
                    (int) (width * (context.getResources().getDisplayMetrics().density));
            params.height = height < 0 ? ViewGroup.LayoutParams.MATCH_PARENT :
                    (int) (height * (context.getResources().getDisplayMetrics().density));
            window.setAttributes(params);
            window.getDecorView().setSystemUiVisibility(
                    // Activity 在屏幕上显示，但是它的状态条会被隐藏，状态条覆盖在 activity 之上
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    // 隐藏导航栏，用户在下一次输入事件的之后，这个标志就被系统自动清除
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // The content is set after show() and replaces the AlertDialog's default content; if
            // the window is null, the dialog is returned without being shown.
            window.setContentView(view);
        }
        return dialog;
    }
}
