/*
 * Adapts the GmCgImeInputController interface to the xfcg VirtualInputTransfer singleton, which
 * opens and closes the native edit text. enableImeInput stores the listener and reports a fixed
 * 0.1 size ratio. onImeInputCloudStart opens the editor and reports that ratio again, but only
 * when enableImeInput has already set a listener. The EditText is only held for callers through
 * setTextEditor and getTextEditor.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.view.XfCgVirtualTextEditor;

public class CGImeInputVirtualControllerInternal implements GmCgImeInputController {

    /**
     * Null until setTextEditor runs; getTextEditor returns whatever was last stored, null
     * included.
     */
    private EditText mCgTextEditor;

    /**
     * Set only in enableImeInput; a later call replaces it, and passing null stops the ratio
     * report in onImeInputCloudStart.
     */
    private GmCgImeInputEvtListener mImeInputEventListener;

    public CGImeInputVirtualControllerInternal(@Nullable FrameLayout containerView, int orientation) {
    }

    public static final String TAG = "VirtualInputTransfer-controller";

    @Override
    public void onImeInputCloudStart() {
        CGLog.d(TAG, "onImeInputCloudStart");
        XfCgVirtualTextEditor.VirtualInputTransfer.getInstance()
            .openEditText();
        if (mImeInputEventListener != null) {
            CGLog.d(TAG, "onImeInputCloudStart set radio 0.1f");
            mImeInputEventListener.onImeInputEvtSizeRatioGot(0.1f);
        }
    }

    @Override
    public void onImeInputCloudFinish() {
        CGLog.d(TAG, "onImeInputCloudFinish");
        XfCgVirtualTextEditor.VirtualInputTransfer.getInstance()
            .closeNativeEditText();
    }

    @Override
    public void enableImeInput(boolean async, Activity activity, FrameLayout cgRootView, GmCgImeInputEvtListener listener) {
        CGLog.d(TAG, "enableImeInput");
        mImeInputEventListener = listener;
        if (listener != null) {
            CGLog.d(TAG, "enableImeInput set radio 0.1f");
            listener.onImeInputEvtSizeRatioGot(0.1f);
        }
    }

    @Override
    public void closeImeInput() {
        CGLog.d(TAG, "closeImeInput");
        XfCgVirtualTextEditor.VirtualInputTransfer.getInstance()
            .closeNativeEditText();
    }

    @Override
    public void setInputTextVisible() {
        CGLog.d(TAG, "setInputTextVisible");
    }

    /**
     * The one place the editor field is written; setTextEditor delegates here.
     */
    private void setupCgTextEditor(EditText textEditor) {
        mCgTextEditor = textEditor;
    }

    @Override
    public EditText getTextEditor() {
        return mCgTextEditor;
    }

    @Override
    public void setTextEditor(EditText textEditor) {
        setupCgTextEditor(textEditor);
    }
}
