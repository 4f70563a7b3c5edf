/*
 * Names which of the two gamepad joysticks a widget stands for.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

public enum GamepadJoystickType {
    LEFT,
    RIGHT
}
