/*
 * Contract for showing the system input method over a game view. enableImeInput attaches it to an
 * Activity and a FrameLayout with a listener, which hears when input hides and what size ratio it
 * got. closeImeInput shuts it down.
 */
package com.tencent.gamematrix.gmcg.api;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 输入法实现
 *
 */
public interface GmCgImeInputController {
    public interface GmCgImeInputEvtListener
    {

        void onImeInputEvtHide();

        void onImeInputEvtSizeRatioGot(float ratio );
    }

    /**
     * 开启系统输入法流程
     */
    void enableImeInput(boolean visible, Activity activity,
                        FrameLayout frameLayout, GmCgImeInputEvtListener listener);

    /**
     * 关闭系统输入法
     */
    void closeImeInput();

    /**
     * 系统输入法需要显示的editText
     */
    void setTextEditor(EditText editText);

    EditText getTextEditor();

    void onImeInputCloudStart();

    void onImeInputCloudFinish();

    void setInputTextVisible();

}
