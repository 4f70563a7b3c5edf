/*
 * Hook that takes over a VirtualLayer's whole touch dispatch.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.view.MotionEvent;

public interface CustomizedTouchDelegate {
    boolean dispatch(MotionEvent motionEvent);
}
