/*
 * Serializes gamepad, device and mouse input into ByteBuffers in one of two wire formats, picked
 * by the shared static flag that setUseProtobuf sets. With the flag on, each builder wraps an
 * InputProto.InputMessage with version 1. With it off, each writes a fixed little-endian binary
 * frame by absolute index. Gamepad frames start with a protocol byte, 0x6f for cloud apps or 93
 * otherwise, then a 4-byte length of the remaining bytes and a data type of 257. The overloads
 * that take raw input values first turn it into event objects through GamepadEventManage, then
 * hand them to the object-based builders. The flag is read on every call, so changing it affects
 * all later messages.
 */
package com.tencent.gamematrix.xfcg.api.gamepad.utils;

import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.api.gamepad.GamepadEventManage;
import com.tencent.gamematrix.xfcg.api.gamepad.GamepadKeyEvent;
import com.tencent.gamematrix.xfcg.api.gamepad.GamepadMotionEvent;
import com.tencent.tcg.protocol.InputProto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * 序列化手柄事件
 */
public class GamePadEventHelper {
    private static final String TAG = "[joystick-life]";
    /**
     * Read by every builder on each call; false until setUseProtobuf(true) is called, so the
     * binary frames are the default.
     */
    private static boolean sUseProtobuf;

    /**
     * Builds the key event object from the raw values, then serializes it. The deviceId argument
     * goes into the protobuf message, while the binary frame uses the event's own mDeviceId.
     */
    public static ByteBuffer getGamepadKeyEvent(int type, int deviceId, int source, int keyCode, int action, boolean isForCloudAPP) {
        GamepadKeyEvent ev = GamepadEventManage.getKeyEvent(type, deviceId, source, keyCode, action);
        return getGamepadKeyEvent(ev, deviceId, isForCloudAPP);
    }

    /**
     * Gives null in two cases: when no event object can be built, which is logged, and when the
     * built event carries mDataLength 0. Only otherwise does it serialize.
     */
    public static ByteBuffer getGamepadMotionEvent(MotionEvent motionEvent, int eventType, int deviceId, boolean isForCloudAPP) {
        GamepadMotionEvent ev = GamepadEventManage.getMotionEvent(motionEvent, eventType, deviceId);
        if (ev != null) {
            if (ev.mDataLength != 0) {
                return getGamepadMotionEvent(ev, deviceId, isForCloudAPP);
            }
        } else {
            CGLog.i(TAG + "create motion playerId = " + deviceId + " ,but this is null");
        }
        return null;
    }

    /**
     * 键值事件
     * protocol(1) | datalen(4) = 16 | datatype(2) | cmdType(2) | deviceId(2) | source(4) | keyCode(4) | action(2)
     * protocol: 云应用 0x6f, 普通 93
     */
    public static ByteBuffer getGamepadKeyEvent(final GamepadKeyEvent ev, int deviceId, boolean isForCLoudApp) {
        // In protobuf mode a null event skips this block and falls through to the null return
        // below. A keycode of -1 is still sent here, because only the binary path rejects it.
        if (sUseProtobuf && ev != null) {
            InputProto.InputMessage inputMessage =
                    InputProto.InputMessage
                            .newBuilder()
                            .setVersion(1)
                            .setJoystickMsg(InputProto.JoystickMessage
                                    .newBuilder()
                                    .setCmdType(InputProto.JoystickMessage.JoystickCmdType.JOYSTICK_KEY)
                                    .setKeyData(InputProto.JoystickMessage.JoystickKeyData
                                            .newBuilder()
                                            .setDeviceId(deviceId)
                                            .setSource(ev.mSource)
                                            .setKeycode(ev.mKeyCode)
                                            .setAction(ev.mAction)
                                            .build())
                                    .build())
                            .build();
            CGLog.i(TAG + "create key: playerId = " + deviceId + ", keycode = " + ev.mKeyCode + ", action = " + ev.mAction);
            // wrap leaves the position at 0 and the limit at the array length, so the whole
            // encoded message is readable.
            return ByteBuffer.wrap(inputMessage.toByteArray());
        }

        // A null event or a keycode of -1 gives null rather than a frame.
        if (ev == null || ev.mKeyCode == -1) {
            return null;
        } else {
            // 21 bytes = 1 protocol + 4 length + 2 data type + 2 cmdType + 2 deviceId + 4 source +
            // 4 keyCode + 2 action.
            ByteBuffer bb = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
            if (isForCLoudApp) {
                bb.put(0, (byte) 0x6f);
            } else {
                bb.put(0, (byte) 93);
            }        //protocol
            // 16 is the byte count after the 5-byte protocol and length header (21 - 5).
            bb.putInt(1, 16);                                  //Data len
            bb.putShort(5, (short) 257);                      //data type
            // Every put uses an absolute index, so the buffer keeps position 0 and the caller
            // reads all 21 bytes.
            bb.putShort(7, (short) ev.mCmdType);
            bb.putShort(9, (short) ev.mDeviceId);
            bb.putInt(11, (int) ev.mSource);
            bb.putInt(15, (int) ev.mKeyCode);
            bb.putShort(19, (short) ev.mAction);
            CGLog.i("[Gamepad] deviceId " + ev.mDeviceId + " send gampead event keyCode = " + ev.mKeyCode + " source = " + ev.mSource + " action = " + ev.mAction + " ev.mMsgType = 93");
            return bb;
        }

    }

    /**
     * 摇杆事件
     * protocol(1) | datalen(4) = 118 | datatype(2) | cmdType(2) | deviceId(2) | source(4) | 18 x (axisType(2) | axisValue(4))
     */
    public static ByteBuffer getGamepadMotionEvent(final GamepadMotionEvent ev, int deviceId, boolean isForCloudAPP) {
        // The protobuf path reads ev's arrays with no null check, and always sends exactly 8 axis
        // entries. Slot i holds the reported axis i, or the default axis type for slot i with
        // value 0.
        if (sUseProtobuf) {
            final int eventCount = 8;
            boolean[] flag = new boolean[8];
            Arrays.fill(flag, false);
            StringBuilder sb = new StringBuilder();
            sb.append("create motion: playerId = " + deviceId);
            // Slots are filled by index, and the second loop fills every slot the first loop left,
            // so no null element reaches addAllAxisData.
            InputProto.JoystickMessage.JoystickMotionData.AxisData[] axis = new InputProto.JoystickMessage.JoystickMotionData.AxisData[eventCount];

            final int size = 8;
            for (int i = 0; i < size; i++) {
                // An axis type of -1 marks slot i as unreported.
                if (ev.mAxisTypes[i] != -1) {
                    axis[i] = InputProto.JoystickMessage.JoystickMotionData.AxisData.newBuilder()
                            .setAxisType(ev.mAxisTypes[i])
                            .setAxisValue(ev.mAxisValues[i])
                            .build();
                    // Marks the slot so the second loop leaves it alone.
                    flag[i] = true;
                    sb.append("\n");
                    sb.append("type = ");
                    sb.append(ev.mAxisTypes[i]);
                    sb.append(", value = ");
                    sb.append(ev.mAxisValues[i]);
                }
            }

            for (int i = 0; i < size; i++) {
                if (flag[i] == false) {
                    // An unreported slot is sent as ev.defaultAxisTypes[i] with value 0; the log
                    // line records the slot index i instead of that type.
                    axis[i] = InputProto.JoystickMessage.JoystickMotionData.AxisData.newBuilder()
                            .setAxisType(ev.defaultAxisTypes[i])
                            .setAxisValue(0.0f)
                            .build();
                    sb.append("\n");
                    sb.append("type = ");
                    sb.append(i);
                    sb.append(", value = ");
                    sb.append(0.0f);
                }
            }
            // The list follows slot order 0..7, which sets the order of the axis entries in the
            // message.
            final List<InputProto.JoystickMessage.JoystickMotionData.AxisData> list = Arrays.asList(axis);
            InputProto.InputMessage inputMessage = InputProto.InputMessage
                    .newBuilder()
                    .setVersion(1)
                    .setJoystickMsg(InputProto.JoystickMessage
                            .newBuilder()
                            .setCmdType(InputProto.JoystickMessage.JoystickCmdType.JOYSTICK_MOTION)
                            .setMotionData(InputProto.JoystickMessage.JoystickMotionData
                                    .newBuilder()
                                    .setDeviceId(deviceId)
                                    .setSource(ev.mSource)
                                    .setEventCount(eventCount)
                                    .addAllAxisData(list)
                                    .build())
                            .build())
                    .build();


            CGLog.d(TAG + sb);
            return ByteBuffer.wrap(inputMessage.toByteArray());
        }


        // The binary path checks for null, but the protobuf path above does not.
        if (ev == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            // 123 bytes = 15 header bytes + 18 axis entries of 6 bytes (2 type + 4 value); 15 +
            // 108 = 123.
            ByteBuffer bb = ByteBuffer.allocate(123).order(ByteOrder.LITTLE_ENDIAN);
            if (isForCloudAPP) {
                bb.put(0, (byte) 0x6f);
            } else {
                bb.put(0, (byte) 93);
            }        //protocol
            // 118 = 123 - 5, the bytes after the protocol byte and the length field.
            bb.putInt(1, 118);                                    //Data len

            sb.append("\n");
            sb.append("datatype = " + 257);
            bb.putShort(5, (short) 257);                  //data type

            sb.append("\n");
            sb.append("mCmdType = " + ev.mCmdType);
            bb.putShort(7, (short) ev.mCmdType);
            sb.append("\n");
            sb.append("mDeviceId = " + ev.mDeviceId);
            bb.putShort(9, (short) ev.mDeviceId);
            sb.append("\n");
            sb.append("mSource = " + ev.mSource);
            bb.putInt(11, (int) ev.mSource);

            // Axis entries start right after source (offset 11 + 4 = 15), and usPlace moves 6
            // bytes per written entry.
            int usPlace = 15;
            int axisSize = 18;
            int size = 8;
            // Indexed by axis type 0..17, and records which types were already written from the
            // event.
            int[] flag = new int[axisSize];
            Arrays.fill(flag, 0);
            // Reported axes go first, in slot order, each taking the next 6 bytes. For example,
            // types 0 and 1 land at offsets 15 and 21, and the padding then starts at 27.
            for (int i = 0; i < size; i++) {
                int types = ev.mAxisTypes[i];
                if (types != -1) {
                    bb.putShort(usPlace, (short) ev.mAxisTypes[i]);
                    usPlace += 2;
                    // The value goes out as a 4-byte little-endian float.
                    bb.putFloat(usPlace, (float) ev.mAxisValues[i]);
                    usPlace += 4;
                    sb.append("\n");
                    sb.append("types = " + ev.mAxisTypes[i] + " values = " + ev.mAxisValues[i]);
                    flag[ev.mAxisTypes[i]] = 1;
                }
            }

            // axes not reported are sent with value 0
            for (int i = 0; i < axisSize; i++) {
                // Each of the 18 axis types that was not reported is written with value 0. So when
                // n distinct types in 0..17 were reported, 18 - n padding entries follow and
                // usPlace ends at 123.
                if (flag[i] != 1) {
                    bb.putShort(usPlace, (short) i);
                    usPlace += 2;
                    bb.putFloat(usPlace, (float) 0.0);
                    usPlace += 4;
                    sb.append("\n");
                    sb.append("types = " + i + " values = " + 0.0f);
                }
            }
            // The buffer keeps position 0, since all writes used absolute indexes.
            CGLog.i("[Gamepad] motion result = " + sb);
            return bb;
        }
    }

    /**
     * Delegates to GamepadEventManage to clear the joystick motion state kept for this device.
     */
    public static void clearJoyStickMotionState(int deviceId) {
        GamepadEventManage.clearJoyStickMotionState(deviceId);
    }

    /**
     * 设备事件
     * protocol(1) | datalen(4) = 10 | datatype(2) | cmdType(2) = 1 | deviceType(2) | deviceId(2) | mapMode(2)
     */
    public static ByteBuffer getDeviceCreateEvent(int type, int deviceId, int mapmode, boolean isForCloudAPP) {
        // In protobuf mode only the device id is sent; type and mapmode are ignored.
        if (sUseProtobuf) {
            InputProto.InputMessage inputMessage =
                    InputProto.InputMessage
                            .newBuilder()
                            .setVersion(1)
                            .setJoystickMsg(InputProto.JoystickMessage
                                    .newBuilder()
                                    .setCmdType(InputProto.JoystickMessage.JoystickCmdType.JOYSTICK_CREATE)
                                    .setCreateData(InputProto.JoystickMessage.JoystickCreateData
                                            .newBuilder()
                                            .setDeviceId(deviceId)
                                            .build())
                                    .build())
                            .build();
            CGLog.i(TAG + "device create: playerId = " + deviceId);
            return ByteBuffer.wrap(inputMessage.toByteArray());
        }


        // Uses the same protocol byte choice as the gamepad frames: 0x6f for cloud apps, otherwise
        // 93.
        int msgType;
        if (isForCloudAPP) {
            msgType = 0x6f;
        } else {
            msgType = 93;
        }
        // 15 bytes = 5 header bytes + 10 data bytes; the data is five 2-byte fields from data type
        // through map mode.
        ByteBuffer bb = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(0, (byte) msgType);        //protocol
        bb.putInt(1, 10);                                  //Data len
        bb.putShort(5, (short) 257);                      //data type
        // cmdType 1 marks a create; the destroy frame has the same layout with cmdType 2.
        bb.putShort(7, (short) 1);         //cmd type
        bb.putShort(9, (short) type);                   //device type
        // Values are cast to short, so anything outside the 16-bit range keeps only its low 16
        // bits.
        bb.putShort(11, (short) deviceId);                   //device id
        bb.putShort(13, (short) mapmode);                   //map mode
        CGLog.i(TAG + "device create: playerId = " + deviceId);
        return bb;
    }

    /**
     * 删除设备
     * protocol(1) | datalen(4) = 10 | datatype(2) | cmdType(2) = 2 | deviceType(2) | deviceId(2) | mapMode(2)
     */
    public static ByteBuffer getDeviceDestroyEvent(int type, int deviceId, int mapmode, boolean isForCloudAPP) {
        // As with create, only the device id is carried; the device type and map mode are dropped
        // in protobuf mode.
        if (sUseProtobuf) {
            InputProto.InputMessage inputMessage =
                    InputProto.InputMessage
                            .newBuilder()
                            .setVersion(1)
                            .setJoystickMsg(InputProto.JoystickMessage
                                    .newBuilder()
                                    .setCmdType(InputProto.JoystickMessage.JoystickCmdType.JOYSTICK_DESTROY)
                                    .setDestroyData(InputProto.JoystickMessage.JoystickDestroyData
                                            .newBuilder()
                                            .setDeviceId(deviceId)
                                            .build())
                                    .build())
                            .build();
            CGLog.i(TAG + "device destroy: playerId = " + deviceId);
            return ByteBuffer.wrap(inputMessage.toByteArray());
        }


        int msgType;
        if (isForCloudAPP) {
            msgType = 0x6f;
        } else {
            msgType = 93;
        }
        ByteBuffer bb = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(0, (byte) msgType);        //protocol
        bb.putInt(1, 10);                                  //Data len
        bb.putShort(5, (short) 257);                      //data type
        // 2 is the only difference from the create frame, which uses 1.
        bb.putShort(7, (short) 2);         //cmd type
        bb.putShort(9, (short) type);                   //device type
        bb.putShort(11, (short) deviceId);                   //device id
        bb.putShort(13, (short) mapmode);                   //map mode
        CGLog.i("send device destroy event deviceType = " + type + " deviceId = " + deviceId + " mapMode = " + mapmode);
        return bb;
    }

    /**
     * 鼠标按键消息
     * type(1) | button(1) | x(2) | y(2)
     */
    public static ByteBuffer getMouseDownUpEvent(byte type, byte button, int x, int y) {
        // The type byte picks the action: 72 is button down, 73 is button up, and any other value
        // is sent as UNKNOWN.
        if (sUseProtobuf) {
            InputProto.MouseMessage.MouseAction action = InputProto.MouseMessage.MouseAction.UNKNOWN;
            if (type == 72) {
                action = InputProto.MouseMessage.MouseAction.BUTTON_DOWN;
            } else if (type == 73) {
                action = InputProto.MouseMessage.MouseAction.BUTTON_UP;
            }

            InputProto.MouseMessage.ButtonData.ButtonId buttonId = InputProto.MouseMessage.ButtonData.ButtonId.UNKNOWN;
            // Button 0 is left, 1 middle and 2 right; any other byte stays UNKNOWN.
            switch (button) {
                case 0:
                    buttonId = InputProto.MouseMessage.ButtonData.ButtonId.BUTTON_LEFT;
                    break;
                case 2:
                    buttonId = InputProto.MouseMessage.ButtonData.ButtonId.BUTTON_RIGHT;
                    break;
                case 1:
                    buttonId = InputProto.MouseMessage.ButtonData.ButtonId.BUTTON_MIDDLE;
                    break;
            }
            InputProto.MouseMessage mouseMessage = InputProto.MouseMessage
                    .newBuilder().setAction(action)
                    .setMouseVirtualKey(0)
                    .setButtonData(InputProto.MouseMessage.ButtonData
                            .newBuilder()
                            .setButtonId(buttonId)
                            .setClientX(x)
                            .setClientY(y))
                    .build();
            return ByteBuffer.wrap(InputProto.InputMessage
                    .newBuilder()
                    .setVersion(1)
                    .setMouseMsg(mouseMessage)
                    .build()
                    .toByteArray());
        }

        // The binary mouse frame has no length header: the caller's type byte comes first, then
        // button, x and y, 6 bytes in all.
        ByteBuffer bb = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(0, type);//protocol
        bb.put(1, button);
        // The coordinates are cast to short, so only their low 16 bits reach the frame.
        bb.putShort(2, (short) x);
        bb.putShort(4, (short) y);
        return bb;
    }

    /**
     * 鼠标移动消息
     * type(1) = 74 | x(2) | y(2) | offsetX(2) | offsetY(2)
     */
    public static ByteBuffer getMouseMoveEvent(int x, int y, int offsetX, int offsetY) {
        // A move carries both the absolute position (x, y) and the relative offsets.
        if (sUseProtobuf) {
            InputProto.MouseMessage mouseMessage = InputProto.MouseMessage
                    .newBuilder()
                    .setAction(InputProto.MouseMessage.MouseAction.MOUSE_MOVE)
                    .setMouseVirtualKey(0)
                    .setMoveData(InputProto.MouseMessage.MoveData
                            .newBuilder()
                            .setClientX(x)
                            .setClientY(y)
                            .setRelativeX(offsetX)
                            .setRelativeY(offsetY)
                            .build())
                    .build();
            return ByteBuffer.wrap(InputProto.InputMessage
                    .newBuilder()
                    .setVersion(1)
                    .setMouseMsg(mouseMessage)
                    .build()
                    .toByteArray());
        }

        // 9 bytes = type byte 74 + four 2-byte fields, each truncated to short.
        ByteBuffer bb = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(0, (byte) 74);//protocol
        bb.putShort(1, (short) x);
        bb.putShort(3, (short) y);
        bb.putShort(5, (short) offsetX);
        bb.putShort(7, (short) offsetY);
        return bb;
    }

    /**
     * Switches the wire format of every builder in this class, starting with the next call.
     */
    public static void setUseProtobuf(boolean useProtobuf) {
        sUseProtobuf = useProtobuf;
    }
}
