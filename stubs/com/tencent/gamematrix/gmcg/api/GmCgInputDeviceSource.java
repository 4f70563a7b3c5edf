// Stand-in for the cloud-game SDK's kinds of local input device.
package com.tencent.gamematrix.gmcg.api;

public enum GmCgInputDeviceSource {
    SOURCE_UNKNOWN, SOURCE_KEYBOARD, SOURCE_MOUSE, SOURCE_GAMEPAD, SOURCE_TOUCH
}
