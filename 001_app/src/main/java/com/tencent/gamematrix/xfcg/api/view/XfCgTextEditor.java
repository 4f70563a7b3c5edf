/*
 * An EditText that reports edits as events rather than as kept text. Each text change is compared
 * with the previous content: removed characters become onDelete calls, and added characters become
 * one onCommitText call on the ActionListener. Pressing Delete on an empty field also produces
 * onDelete. Gaining or losing focus clears the text without reporting it. preText holds the last
 * seen content between changes.
 */
package com.tencent.gamematrix.xfcg.api.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class XfCgTextEditor extends EditText {

    protected ActionListener mActionListener;

    public XfCgTextEditor(Context context) {
        this(context, null);
    }

    public XfCgTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfCgTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private String preText = "";
    private boolean resetFlag = false;

    /**
     * Returns the index of the last character of the longest common prefix, or -1 when the first
     * characters differ or either string is empty. For example, "abc" and "abd" give 1.
     */
    private int getCommonPreIndex(String s1, String s2) {
        int result = -1;
        int minLength = Math.min(s1.length(), s2.length());
        for (int i = 0; i <= minLength - 1; i++) {
            if (s1.substring(0, i + 1).equals(s2.substring(0, i + 1))) {
                result = i;
            } else {
                break;
            }
        }
        return result;
    }


    /**
     * Runs from the constructor, so a subclass override replaces this whole setup, including the
     * key listener.
     */
    public void init() {
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only Delete on an empty field is handled and consumed here. On a non-empty
                    // field it returns false, so EditText deletes the character normally and
                    // onTextChanged reports the removal.
                    if (event.getUnicodeChar() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (getText() != null && getText().length() == 0) {
                            ActionListener listener = mActionListener;
                            if (listener != null) {
                                listener.onDelete();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Setting resetFlag before setText("") makes the resulting onTextChanged return early, so
        // clearing the field is not sent out as deletions.
        this.resetFlag = true;
        setText("");
        this.preText = "";
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Field initializers run after the super constructor, so preText is still null if EditText
        // reports a change while it is being built.
        if (preText == null) {
            preText = "";
        }
        if (resetFlag) {
            resetFlag = false;
            return;
        }
        // Compares whole strings instead of using start and the lengths. With preText "abc" and
        // text "abxy", the prefix index is 1, giving one onDelete for "c" and then
        // onCommitText("xy").
        int commonPreIndex = getCommonPreIndex(preText, text.toString());
        if ((preText.length() - 1) > commonPreIndex) {
            for (int i = 1; i <= (preText.length() - 1 - commonPreIndex); i++) {
                ActionListener listener = mActionListener;
                if (listener != null) {
                    listener.onDelete();
                }
            }
        }
        // The loop body breaks on its first pass, so the whole new suffix goes out in a single
        // onCommitText call.
        if ((text.length() - 1) > commonPreIndex) {
            for (int i = (commonPreIndex + 1); i < text.length(); i++) {
                ActionListener listener = mActionListener;
                if (listener != null) {
                    listener.onCommitText(text.toString().substring(commonPreIndex + 1, text.length()));
                }
                break;
            }
        }
        preText = text.toString();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onEditorAction(int actionId);

        void onCommitText(String text);

        void onDelete();
    }
}
