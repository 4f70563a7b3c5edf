package com.tencent.start.uicomponent.common;

/**
 * Receives the stick lifecycle in order: down, then moves and staged changes, then up.
 */
public interface JoystickEventListener {

    /**
     * Stick down
     */
    void onStickDown();

    /**
     * Notify joystick stick touch event.
     * @param stickRadius stick radius
     * @param stickTheta stick theta
     */
    void onStickMove(int stickRadius, double stickTheta, int maxStickRadius, float x, float y, float rawX, float rawY);


    /**
     * Stick up
     */
    void onStickUp();

    /**
     * Notify stick staged state changed.
     */
    void onStickStaged(boolean staged);

}
