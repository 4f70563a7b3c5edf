package com.tencent.start.baselayout.constant;

/**
 * 输入按键相关的常量，包括手柄按键、鼠标按键、鼠标按键状态等
 *
 */
public class StartInputDefineConstant {
    /**
     * Start手柄键值：手柄按钮 A
     */
    public static final int StartInputKeyCode_Button_A       = 0x00000000;
    /**
     * Start手柄键值：手柄按钮 B
     */
    public static final int StartInputKeyCode_Button_B       = 0x00000001;
    /**
     * Start手柄键值：手柄按钮 X
     */
    public static final int StartInputKeyCode_Button_X       = 0x00000002;
    /**
     * Start手柄键值：手柄按钮 Y
     */
    public static final int StartInputKeyCode_Button_Y       = 0x00000003;
    /**
     * Start手柄键值：手柄按钮 LB
     */
    public static final int StartInputKeyCode_Button_LB      = 0x00000004;
    /**
     * Start手柄键值：手柄按钮 RB
     */
    public static final int StartInputKeyCode_Button_RB      = 0x00000005;
    /**
     * Start手柄键值：手柄按钮 BACK
     */
    public static final int StartInputKeyCode_Button_BACK    = 0x00000006;
    /**
     * Start手柄键值：手柄按钮 START
     */
    public static final int StartInputKeyCode_Button_START   = 0x00000007;
    /**
     * Start手柄键值：手柄按钮 LS
     */
    public static final int StartInputKeyCode_Button_LS      = 0x00000008;
    /**
     * Start手柄键值：手柄按钮 RS
     */
    public static final int StartInputKeyCode_Button_RS      = 0x00000009;
    /**
     * Start手柄键值：手柄方向 UP
     */
    public static final int StartInputKeyCode_Button_UP      = 0x0000000A;
    /**
     * Start手柄键值：手柄方向 DOWN
     */
    public static final int StartInputKeyCode_Button_DOWN    = 0x0000000B;
    /**
     * Start手柄键值：手柄方向 LEFT
     */
    public static final int StartInputKeyCode_Button_LEFT    = 0x0000000C;
    /**
     * Start手柄键值：手柄方向 RIGHT
     */
    public static final int StartInputKeyCode_Button_RIGHT   = 0x0000000D;
    /**
     * Start手柄键值：手柄按钮 TURBO
     */
    public static final int StartInputKeyCode_Button_TURBO   = 0x0000000E;
    /**
     * Start手柄键值：手柄按钮 CLEAR
     */
    public static final int StartInputKeyCode_Button_CLEAR   = 0x0000000F;
    /**
     * Start手柄键值：手柄 LEFT AXIS
     */
    public static final int StartInputKeyCode_Axis_LEFT      = 0x00000010;
    /**
     * Start手柄键值：手柄 RIGHT AXIS
     */
    public static final int StartInputKeyCode_Axis_RIGHT     = 0x00000011;
    /**
     * Start手柄键值：手柄扳机 LT
     */
    public static final int StartInputKeyCode_Trigger_LT     = 0x00000012;
    /**
     * Start手柄键值：手柄扳机 RT
     */
    public static final int StartInputKeyCode_Trigger_RT     = 0x00000013;


    /**
     * 鼠标左键
     */
    public static final int MOUSE_KEY_L       = 0x01;
    /**
     * 鼠标中键
     */
    public static final int MOUSE_KEY_M       = 0x03;
    /**
     * 鼠标无键
     */
    public static final int MOUSE_KEY_NONE    = 0x00;
    /**
     * 鼠标侧键1
     */
    public static final int MOUSE_KEY_X1      = 0x04;
    /**
     * 鼠标侧键2
     */
    public static final int MOUSE_KEY_X2      = 0x05;
    /**
     * 鼠标右键
     */
    public static final int MOUSE_KEY_R       = 0x02;
    /**
     * 鼠标按下状态
     */
    public static final int MOUSE_KEY_STATE_DOWN = 0x01;
    /**
     * 鼠标抬起状态
     */
    public static final int MOUSE_KEY_STATE_UP = 0x00;

}
