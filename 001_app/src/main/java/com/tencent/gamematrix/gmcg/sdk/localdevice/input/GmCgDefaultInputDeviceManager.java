/*
 * Tracks connected gamepads, alphabetic keyboards and mice, and hands each gamepad one of eight
 * player slots. init registers for system input-device callbacks on the main thread and scans
 * existing devices, filling a device-id map. Slots are handed out lazily: getPlayerId or
 * registerVirtualGamePad takes the lowest free slot and tells the listener. Removal frees the slot
 * and tells the listener again. The device map and slot array are shared state, and the
 * slot-changing methods are synchronized on the instance.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.input;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.util.Arrays;

public class GmCgDefaultInputDeviceManager implements IInputDeviceManager {
    
    /**
     * Bit flags OR-ed into DeviceInfo.deviceTypes, so one device can carry several types.
     */
    private static final int TYPE_GAMEPAD  = 0x1;
    private static final int TYPE_KEYBOARD = 0x1 << 1;
    private static final int TYPE_MOUSE    = 0x1 << 2;
    
    /**
     * Added and changed events take the same path, so an existing entry is simply overwritten;
     * removal goes through unRegisterGamePad, which also frees the player slot.
     */
    private final InputManager.InputDeviceListener mInputListener =
            new InputManager.InputDeviceListener() {
                
                @Override
                public void onInputDeviceAdded(int deviceId) {
                    
                    //只有手柄手键和鼠标
                    CGLog.d(TAG, "onInputDeviceAdded " + deviceId);
                    InputDevice device = InputDevice.getDevice(deviceId);
                    if (device != null) {
                        processDeviceAdded(device);
                    }
                }
                
                @Override
                public void onInputDeviceChanged(int deviceId) {
                    
                    //只有手柄手键和鼠标
                    CGLog.d(TAG, "onInputDeviceChanged " + deviceId);
                    InputDevice device = InputDevice.getDevice(deviceId);
                    if (device != null) {
                        processDeviceAdded(device);
                    }
                }
                
                @Override
                public void onInputDeviceRemoved(int deviceId) {
                    
                    //只有手柄手键和鼠标
                    CGLog.d(TAG, "onInputDeviceRemoved " + deviceId);
                    // The device may already be gone from the system, so removal works from the id
                    // alone.
                    processDeviceRemoved(deviceId);
                }
            };
    
    /**
     * Requires every bit of SOURCE_KEYBOARD plus the alphabetic keyboard type; a non-alphabetic
     * keypad sharing the keyboard source is rejected.
     */
    public static boolean isAlphaBeticKeyboard(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }
        return isDeviceLegal(inputDevice) && (inputDevice.getSources()
                & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                && inputDevice.getKeyboardType()
                == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }
    
    /**
     * Matches on full bit sets: sources must hold every bit of SOURCE_GAMEPAD or of
     * SOURCE_JOYSTICK, not just a shared class bit.
     */
    public static boolean isGamePad(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }
        int sources = inputDevice.getSources();
        return (isDeviceLegal(inputDevice) && (sources & InputDevice.SOURCE_GAMEPAD)
                == InputDevice.SOURCE_GAMEPAD) || (sources
                & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }
    
    public static boolean isMouse(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }
        int sources = inputDevice.getSources();
        return (isDeviceLegal(inputDevice) && (sources & InputDevice.SOURCE_MOUSE)
                == InputDevice.SOURCE_MOUSE) || (sources
                & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE;
    }
    
    /**
     * Requires a positive id and a positive, non-zero sources mask.
     */
    private static boolean isDeviceLegal(InputDevice inputDevice) {
        return inputDevice.getId() > 0 && inputDevice.getSources() > 0;
    }
    /**
     * Device callbacks are posted on the main looper.
     */
    private final    Handler      mHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Keyed by device id; holds only devices that passed the type filter or were registered as
     * virtual.
     */
    private final SparseArray<DeviceInfo> mConnectedDevices = new SparseArray<>();
    
    /**
     * Index is the player id and the value is the device id, or -1 when free. With devices 5 and 9
     * registered this reads [5, 9, -1, ...], so device 9 is player 1; if 5 then leaves, the next
     * device takes slot 0.
     */
    private int[] mGamePadIndex = new int[8];
    
    private final InputManager                     mInputManager;
    private       IInputDeviceManagerListener mListener;
    
    
    public GmCgDefaultInputDeviceManager(Context context) {
        // Without this fill every slot would hold 0 and no slot would be found free.
        Arrays.fill(mGamePadIndex, -1);
        mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
    }
    
    private void appendSourceDescriptionIfApplicable(
            StringBuilder description, InputDevice inputDevice, int source,
            String sourceDescription) {
        // Appends the label only when all bits of source are set. For sources 0x401 (gamepad),
        // SOURCE_KEYBOARD 0x101 gives 0x401 & 0x101 = 0x001, which is not 0x101, so no keyboard
        // label is added.
        if ((inputDevice.getSources() & source) == source) {
            description.append(" ");
            description.append(sourceDescription);
        }
    }
    
    /**
     * Returns the existing slot if the device already has one, otherwise claims the lowest free
     * slot and notifies the listener. Returns -1 without notifying when the device is not in the
     * map or all eight slots are taken.
     */
    private synchronized int internalRegisterGamePad(int deviceId) {
        if (mConnectedDevices.get(deviceId) == null) {
            CGLog.d(TAG, "not a connected device for " + deviceId + "return " + -1);
            return -1;
        }
        
        //已经识别到过
        for (int i = 0; i < mGamePadIndex.length; i++) {
            if (mGamePadIndex[i] == deviceId) {
                CGLog.d(TAG, "this " + deviceId + ", has registered ,just return registered player id " + i);
                return i;
            }
        }
        
        int realPlayerId = -1;
        for (int i = 0; i < mGamePadIndex.length; i++) {
            if (mGamePadIndex[i] == -1) {
                mGamePadIndex[i] = deviceId;
                realPlayerId = i;
                break;
            }
        }
    
        // do register
        if (mListener != null && realPlayerId != -1) {
            CGLog.d(TAG, "now need to registerGamePad " + deviceId + ",with playerId " + realPlayerId);
            mListener.registerGamePad(realPlayerId);
        }
        
        return realPlayerId;
    }
    
    /**
     * Only classifies and records a device; no player slot is taken here.
     */
    private void processDeviceAdded(InputDevice inputDevice) {
        DeviceInfo deviceInfo;
        if (!isDeviceLegal(inputDevice)) {
            return;
        }
        
        // A keyboard that also reports mouse sources ends up as TYPE_KEYBOARD | TYPE_MOUSE = 2 | 4
        // = 6.
        int mask = 0;
        if (isGamePad(inputDevice)) {
            mask = mask | TYPE_GAMEPAD;
            CGLog.d(TAG,
                    inputDevice.getId() + "," + inputDevice.getName() + "is gamepad");
        }
    
        if (isAlphaBeticKeyboard(inputDevice)) {
            mask = mask | TYPE_KEYBOARD;
            CGLog.d(TAG, inputDevice.getId() + "," + inputDevice.getName()
                    + "is isAlphaBeticKeyboard");
        }
    
        if (isMouse(inputDevice)) {
            mask = mask | TYPE_MOUSE;
            CGLog.d(TAG, inputDevice.getId() + "," + inputDevice.getName() + "is isMouse");
        }
        
        //类型为0，则不统计在成员内，例如各种传感器
        //虚拟设备，则不统计在成员内，例如监测传感器的设备
        if (mask != 0 && !inputDevice.isVirtual()) {
            deviceInfo = new DeviceInfo(inputDevice.getId(), mask, inputDevice);
            // Re-adding an id replaces its entry and keeps any slot it already holds.
            mConnectedDevices.put(inputDevice.getId(), deviceInfo);
        }
    }
    
    private void processDeviceRemoved(int deviceId) {
    
        CGLog.d(TAG, "now processDeviceRemoved" + deviceId);
        // Removal of the map entry and slot release both happen inside unRegisterGamePad.
        unRegisterGamePad(deviceId);
    }
    
    private void scanExistingDevices() {
        CGLog.d(TAG, "now scanExisting devices");
        // Picks up devices that were connected before init, since the callbacks only report later
        // changes.
        int[] ids = this.mInputManager.getInputDeviceIds();
        for (int id : ids) {
            InputDevice inputDevice = InputDevice.getDevice(id);
            if (inputDevice != null) {
                processDeviceAdded(inputDevice);
            }
        }
    }
    
    @Override
    public void destroy() {
    
        // Stops callbacks only; the device map, slots and listener keep their state.
        mInputManager.unregisterInputDeviceListener(mInputListener);
    }
    
    @Override
    public int getPlayerId(int deviceId) {
        
        // Lookup that registers on demand: a known connected device without a slot is given one
        // here, so the first call for a gamepad also fires the listener.
        if (mConnectedDevices.get(deviceId) == null) {
            CGLog.d(TAG, "not a connected device for " + deviceId + "return " + -1);
            return -1;
        }
        
        //是否已经注册
        for (int i = 0; i < mGamePadIndex.length; i++) {
            if (mGamePadIndex[i] == deviceId) {
                CGLog.d(TAG, "now getPlayerId by deviceId " + deviceId + ",found " + i);
                return i;
            }
        }
        
        //没有则去注册
        CGLog.d(TAG, "not found playerId by deviceId " + deviceId + ", now need to register");
        int res = internalRegisterGamePad(deviceId);
        CGLog.d(TAG, "after register now return playerId " + res);
        return res;
    }
    
    @Override
    public void init(IInputDeviceManagerListener listener) {
        this.mListener = listener;
        // The callback is registered before the scan, so a device that connects in between still
        // arrives by callback; processing it twice only overwrites its map entry.
        this.mInputManager.registerInputDeviceListener(this.mInputListener, this.mHandler);
        scanExistingDevices();
    }
    
    /**
     * Builds a multi-line text dump of one device: id, name, descriptor, version-gated flags,
     * keyboard type, microphone, sources in hex with a label per matching source, and every motion
     * range.
     */
    public String printLog(String tag, InputDevice inputDevice) {
        StringBuilder description = new StringBuilder();
        description.append("tag").append(tag).append("\n");
        description.append("Input Device ").append(inputDevice.getId()).append(": ")
                .append(inputDevice.getName()).append("\n");
        description.append("  \u63cf\u8ff0\u7b26: ").append(inputDevice.getDescriptor())
                .append("\n");
        // isExternal needs API 29 and isEnabled API 27, so older systems skip those lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            description.append("  \u7c7b\u578b: ")
                    .append(inputDevice.isExternal() ? "\u5916\u63a5" : "\u5185\u7f6e")
                    .append("\n");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            description.append("  \u53ef\u7528: ").append(inputDevice.isEnabled()).append("\n");
        }
        description.append("  \u952e\u76d8\u7c7b\u578b: ");
        // An unlisted keyboard type appends nothing before the newline.
        switch (inputDevice.getKeyboardType()) {
            case InputDevice.KEYBOARD_TYPE_NONE:
                description.append("\u975e\u952e\u76d8");
                break;
            
            case InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC:
                description.append("\u975e\u5b57\u6bcd\u952e\u76d8");
                break;
            
            case InputDevice.KEYBOARD_TYPE_ALPHABETIC:
                description.append("\u5b57\u6bcd\u952e\u76d8");
                break;
        }
        
        description.append("\n");
        description.append("  \u662f\u5426\u6709\u9ea6\u514b\u98ce: ")
                .append(inputDevice.hasMicrophone())
                .append("\n");
        description.append("  Sources: 0x").append(
                Integer.toHexString(inputDevice.getSources())).append(" (");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_KEYBOARD, "\u952e\u76d8");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_DPAD, "\u5341\u5b57\u952e");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_TOUCHSCREEN, "\u89e6\u6478\u5c4f");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_MOUSE, "\u9f20\u6807");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_STYLUS, "\u89e6\u63a7\u7b14");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_TRACKBALL, "\u8f68\u8ff9\u7403");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_MOUSE_RELATIVE, "\u76f8\u5bf9\u5750\u6807\u6a21\u5f0f\u9f20\u6807\u8bbe\u5907");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_TOUCHPAD, "\u89e6\u6478\u677f");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_JOYSTICK, "\u4e13\u4e1a\u6447\u6746\u8bbe\u5907");
        appendSourceDescriptionIfApplicable(
                description, inputDevice, InputDevice.SOURCE_GAMEPAD, "\u6807\u51c6\u6e38\u620f\u624b\u67c4");
        description.append(" )\n");
        
        // One line per axis range with its source, min, max, flat, fuzz and resolution.
        int numAxes = inputDevice.getMotionRanges().size();
        for (int i = 0; i < numAxes; i++) {
            InputDevice.MotionRange range = inputDevice.getMotionRanges().get(i);
            description.append("    ").append(MotionEvent.axisToString(range.getAxis()));
            description.append(": source=0x").append(
                    Integer.toHexString(range.getSource()));
            description.append(" min=").append(range.getMin());
            description.append(" max=").append(range.getMax());
            description.append(" flat=").append(range.getFlat());
            description.append(" fuzz=").append(range.getFuzz());
            description.append(" resolution=").append(range.getResolution());
            description.append("\n");
        }
        return description.toString();
    }
    
    @Override
    public int registerVirtualGamePad(int deviceId) {
    
        CGLog.d("registerVirtualGamePad with " + deviceId);
        // A type mask of 0 and a null device make the id count as connected, so the slot check in
        // internalRegisterGamePad passes; an existing entry for the id is replaced.
        mConnectedDevices.put(deviceId, new DeviceInfo(deviceId, 0, null));
    
        return internalRegisterGamePad(deviceId);
    }
    
    @Override
    public synchronized void unRegisterGamePad(int deviceId) {
        // Unknown ids are ignored. Otherwise the entry is dropped, the device's slot is reset to
        // -1, and the listener is called only if a slot was actually held.
        DeviceInfo deviceInfo = mConnectedDevices.get(deviceId);
        if (deviceInfo == null) {
            CGLog.d(TAG, "now processDeviceRemoved but info is null " + deviceId);
            return;
        }
        mConnectedDevices.remove(deviceId);
        int realPlayerId = -1;
        for (int i = 0; i < mGamePadIndex.length; i++) {
            if (mGamePadIndex[i] == deviceId) {
                realPlayerId = i;
                mGamePadIndex[i] = -1;
                break;
            }
        }
    
        //移除
        if (mListener != null && realPlayerId != -1) {
            CGLog.d(TAG, "now need to unRegister " + deviceId + ",with playerId " + realPlayerId);
            mListener.unRegisterGamePad(realPlayerId);
        }
    }
    
    /**
     * Per-device record. For virtual pads device is null, so the type checks return false and the
     * name and connection type fall back to their unknown values.
     */
    public static class DeviceInfo {
        
        public static final String CONNECTION_TYPE_BUILD_IN = "内置";
        public static final String CONNECTION_TYPE_EXTERNAL = "外接";
        public static final String CONNECTION_TYPE_UNKNOW   = "未知";
        public        int              deviceId;
        public        int              deviceTypes;
        public        InputDevice      device;
        
        public DeviceInfo(int deviceId, int deviceTypes, InputDevice device) {
            this.deviceId = deviceId;
            this.device = device;
            this.deviceTypes = deviceTypes;
        }
        
        /**
         * Connection type is reported only on API 29 and above; older systems get the unknown
         * value.
         */
        public String getConnectionType() {
            if (device == null) {
                return CONNECTION_TYPE_UNKNOW;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return (device.isExternal() ? (CONNECTION_TYPE_EXTERNAL) : CONNECTION_TYPE_BUILD_IN);
            }
            return CONNECTION_TYPE_UNKNOW;
        }
        
        public String getName() {
            if (device == null) {
                return "unknow";
            }
            return device.getName();
        }
        
        public boolean isAlphaBeticKeyboard() {
            return GmCgDefaultInputDeviceManager.isAlphaBeticKeyboard(device);
        }
        
        public boolean isGamePad() {
            return GmCgDefaultInputDeviceManager.isGamePad(device);
        }
        
        public boolean isMouse() {
            return GmCgDefaultInputDeviceManager.isMouse(device);
        }
    }
    
    /**
     * Log tag for every message written by this class.
     */
    public static final String TAG = "[GmCgDefaultInputDeviceManager]";
}
