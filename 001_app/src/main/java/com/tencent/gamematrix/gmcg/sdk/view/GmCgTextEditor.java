/*
 * Deprecated text input view that adds no behaviour of its own: each of its three constructors
 * passes its arguments straight to the matching XfCgTextEditor constructor.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.gamematrix.xfcg.api.view.XfCgTextEditor;

/**
 * 文本输入框
 */
@Deprecated
public class GmCgTextEditor extends XfCgTextEditor {

    public GmCgTextEditor(Context context) {
        super(context);
    }

    public GmCgTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GmCgTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
