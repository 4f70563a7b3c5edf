/*
 * Provides a bare View that the soft keyboard can attach to, and relays what the keyboard types to
 * a PhoneInputListener. onCheckIsTextEditor and onCreateInputConnection let an input method
 * connect. The inner PhoneInputConnection passes each committed string and key event to the
 * listener, then lets BaseInputConnection handle it as usual. The listener may be null, in which
 * case input is handled only by the base class.
 */
package com.tencent.start.sdk.text;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.sdk.report.CGLogger;

public class StartPhoneEditText extends View {

    @Nullable public PhoneInputListener listener = null;

    public interface PhoneInputListener {
        void onPhoneSendKeyEvent(@NonNull KeyEvent event);
        void onPhoneCommitText(@NonNull String text);
    }

    public StartPhoneEditText(Context context) {
        this(context, null);
    }

    public StartPhoneEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPhoneEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true tells the input method framework that this view accepts text, even though
        // it is a plain View.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The no-extract-UI flag keeps the keyboard from replacing the screen with a full-screen
        // edit field, and the plain text class asks for an ordinary keyboard.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        return new PhoneInputConnection(StartPhoneEditText.this, true);
    }

    /**
     * Because this is an inner class, it reads the outer listener field on every call and so sees
     * a listener set after the connection was created.
     */
    public class PhoneInputConnection extends BaseInputConnection {

        public PhoneInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // cglogd has an empty body, so this call only builds the string.
            CGLogger.cglogd("StartPhoneEditText commitText " + text + " pos " + newCursorPosition);
            if (listener != null) {
                // The listener runs before the base class processes the text, so it sees each
                // committed string first.
                listener.onPhoneCommitText(text.toString());
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            CGLogger.cglogd("StartPhoneEditText sendKeyEvent " + event);

            if (listener != null) {
                listener.onPhoneSendKeyEvent(event);
            }
            return super.sendKeyEvent(event);
        }
    }

    public void setListener(@Nullable PhoneInputListener phoneListener) {
        listener = phoneListener;
    }
}
