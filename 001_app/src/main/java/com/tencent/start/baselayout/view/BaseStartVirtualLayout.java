/*
 * Declares an on-screen virtual control layout as a RelativeLayout whose show/hide, edit, scene,
 * mouse-mode and persistence methods are all empty or return defaults. Subclasses override what
 * they support. With the base class, save, load and apply calls report failure by returning false,
 * getSceneId reports -1, and no listener is kept.
 */
package com.tencent.start.baselayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.start.baselayout.common.EditActionListener;
import com.tencent.start.baselayout.common.ManualSceneNotifyListener;
import com.tencent.start.baselayout.common.MouseModeChangeListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class BaseStartVirtualLayout extends RelativeLayout {
    public static final int KEY_INTERVAL = 32;
    public static final int DEFAULT_LAYOUT = 0;
    public static final int DEFAULT_SCENE = 0;
    public static final int DEFAULT_SCENE_MODE = 0;

    /**
     * Three mouse-mode codes, 0 to 2; nothing in this class consumes them, because changeMouseMode
     * is a no-op here.
     */
    public static final int MOUSE_MODE_TOUCH_CLICK = 0;
    public static final int MOUSE_MODE_TOUCH_PAD = 1;
    public static final int MOUSE_MODE_TOUCH_DISABLE = 2;

    public BaseStartVirtualLayout(Context context) {
        super(context);
    }

    public BaseStartVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStartVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLayout() {
        
    }
    
    public void hideLayout() {
        
    }

    public void clearGameCache() {

    }
    
    public void setModified(boolean modified) {
        
    }
    
    public boolean hasModified() {
        return false;
    }
    
    public void endEdit() {
        
    }

    public void setEditActionListener(EditActionListener listener) {
        // do nothing
    }
    
    /**
     * Returns -1 rather than DEFAULT_SCENE, which is 0.
     */
    public int getSceneId() {
        return -1;
    }
    
    public void updateChannelMessage(String text) {
        // do nothing
    }
    
    /**
     * Returns false without touching the stream; the caller still owns the stream and must close
     * it.
     */
    public boolean saveState(FileOutputStream stream) {
        return false;
    }
    
    public boolean loadState(FileInputStream stream) {
        return false;
    }

    public void showCradleLayout() {

    }

    public void changeMouseMode(int mouseMode, boolean isAutoOn) {
        
    }

    public void addViewToMid(View view, String type, float x, float y, float ratio) {

    }

    public void setManualSceneNotifyListener(ManualSceneNotifyListener listener) {

    }

    public void updateExtra(String extra) {

    }

    /**
     * As with saveState, the base writes nothing and reports false, and applyEdit likewise reads
     * nothing from its stream.
     */
    public boolean saveEdit(FileOutputStream stream) {
        return false;
    }

    public boolean applyEdit(FileInputStream stream) {
        return false;
    }
    
    public void changeLayout(int layoutId) {
        
    }

    public void setTouchPadFactor(float factor) {

    }

    public void enableVibrate(boolean enable) {

    }

    public void enableKeyAiDismiss(boolean enable) {

    }

    public void setMouseModeChangeListener(MouseModeChangeListener l) {

    }

    /**
     * Returns false, so the base never claims the activity-level touch event, leaving it for other
     * handling.
     */
    public boolean processActivityEvent(MotionEvent ev) {
        return false;
    }

    public void setAlphaValue(float alpha) {

    }
}
