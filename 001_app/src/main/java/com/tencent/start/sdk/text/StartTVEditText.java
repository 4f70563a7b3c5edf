/*
 * A TV EditText that logs key presses and text-change callbacks and forwards each one to a
 * KeyController. Until initKeyController runs, the controller is null and forwarding is skipped,
 * so events are only logged. initKeyController passes the factory the current keyListenEnabled
 * flag and keyListener, so enableKeyListen and setStartEditKeyListen need to be called before it.
 */
package com.tencent.start.sdk.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.start.sdk.input.KeyController;
import com.tencent.start.sdk.input.KeyControllerFactory;
import com.tencent.start.sdk.log.SdkLog;

/**
 * 扩展TV上EditText行为
 * 1.初始化编辑时监听{@link #initKeyController()}
 * 2.重写keyDown，keyUp，转发给按键控制器
 * 3.TextWatcher监听
 *
 * @see KeyController
 * @see KeyControllerFactory
 */
public class StartTVEditText extends EditText {
    public String inputText = "";
    /**
     * Read only when initKeyController builds the controller; setting it afterwards does not
     * change the boolean already passed to the factory.
     */
    public boolean keyListenEnabled = false;
    /**
     * Stays null until initKeyController; every forwarding path checks for null first.
     */
    public KeyController keyController = null;
    public EditKeyListener keyListener = null;

    public StartTVEditText(Context context) {
        super(context);
        setupListeners(context);
    }

    public StartTVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(context);
    }

    public StartTVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(context);
    }

    public StartTVEditText(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupListeners(context);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    public void clearText() {
        // setText fires the TextWatcher below, so the controller sees the text change before its
        // own clear() runs.
        setText("");
        if (keyController != null) {
            keyController.clear();
        }
    }

    public void enableKeyListen() {
        keyListenEnabled = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SdkLog.log("StartTVEditText onKeyDown " + event);
        if (keyController != null) {
            keyController.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        SdkLog.log("StartTVEditText onKeyUp " + event);
        if (keyController != null) {
            keyController.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setStartEditKeyListen(EditKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void initKeyController() {
        keyController = KeyControllerFactory.INSTANCE.create(keyListenEnabled, this, keyListener);
    }

    /**
     * 初始化按键和文本变化监听
     */
    private void setupListeners(Context context) {
        // This listener never consumes a key because it returns false, so every key still reaches
        // onKeyDown and onKeyUp.
        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SdkLog.log("StartTVEditText beforeTextChanged " + s);
                if (keyController != null) {
                    keyController.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SdkLog.log("StartTVEditText onTextChanged " + s + "start:" + start + "before:" + before + "count:" + count);
                if (keyController != null) {
                    keyController.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SdkLog.log("StartTVEditText afterTextChanged " + s + s.length());
                if (keyController != null) {
                    keyController.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Returns null if the given view has not run initKeyController yet.
     */
    public static KeyController getKeyController(StartTVEditText startTVEditText) {
        return startTVEditText.keyController;
    }

    /**
     * Handed to the factory with the controller; no method of it is called in this class.
     */
    public interface EditKeyListener {
        void onTVSendKeyEvent(int keyCode, KeyEvent keyEvent, boolean isMobile);

        void onTVCommitText(String text);
    }
}
