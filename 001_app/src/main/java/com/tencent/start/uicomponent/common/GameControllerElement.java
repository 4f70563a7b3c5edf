package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that forward gamepad input to a listener.
 */
public interface GameControllerElement {
    /**
     * Sets the game controller event listener.
     */
    void setGameControllerEventListener(GameControllerEventListener gameControllerEventListener);
}
