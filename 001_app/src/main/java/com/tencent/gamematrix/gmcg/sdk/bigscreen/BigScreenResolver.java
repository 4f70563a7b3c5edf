/*
 * Connects two kinds of virtual gamepad to one registered IVirtualGamePadListener. The H5 pad
 * reports numeric message types through onVirtualGamepadMsgData and receives codes through the
 * play session's gamepad message sender. The special pad sends string commands through the wrapped
 * data-channel listener and receives requests built by ZennoRioNewTerminalMsgToVirtualGamePad.
 * Both paths share the quality list captured in internalUpdateStatusWithData and keep separate
 * connection flags. onPageDestroy and setPlayStreamQuality check those flags to decide which pad
 * to message.
 */
package com.tencent.gamematrix.gmcg.sdk.bigscreen;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.impl.CGPlaySessionImpl;
import com.tencent.gamematrix.gmcg.sdk.impl.CGSessionMonitor;
import com.tencent.gamematrix.gmcg.sdk.model.ZennoRioNewTerminalMsgToVirtualGamePad;
import com.tencent.gamematrix.xfcg.api.gamepad.GamePadInputManager;
import com.tencent.gamematrix.xfcg.api.gamepad.api.IGameController;
import com.tencent.gamematrix.xfcg.api.gamepad.api.IVirtualGamePadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class BigScreenResolver {

    /**
     * The single registered listener; every notification is skipped while it is null, so events
     * that arrive before registration or after unRegisterVirtualGamePadListener are dropped.
     */
    private IVirtualGamePadListener mVirtualGamePadListener;
    /**
     * Stays null until StatusStreamQualityConfigGot arrives; after that it holds the configs sent
     * to both pads and edited by setPlayStreamQuality.
     */
    private List<GmCgGameStreamQualityCfg> mQualityList;
    /**
     * Set by msgType 2 and cleared by msgTypes 4 and 7 and by onPageDestroy; it gates codes sent
     * through the gamepad message sender.
     */
    private boolean isVirtualH5GamePadConnected = false;
    /**
     * Set by the string command path and cleared on disconnect, exit or page destroy; it gates
     * data-channel requests to the special pad.
     */
    private boolean isVirtualSpecialGamePadConnected = false;
    /**
     * client_type values that onClientConnectionMsgData compares against.
     */
    private static final int TV_CLIENT_CONNECTION = 2;
    public static final int VG_CLIENT_GAMEPAD_CONNECTION = 1;
    CGPlaySessionImpl mPlaySession;
    Context mContext;
    protected CGSessionMonitor mSessionMonitor;

    public void registerVirtualGamePadListener(IVirtualGamePadListener virtualGamePadListener) {
        mVirtualGamePadListener = virtualGamePadListener;
    }

    public void unRegisterVirtualGamePadListener() {
        mVirtualGamePadListener = null;
    }

    private Gson mGson = new Gson();

    /**
     * Event codes passed to sendVirtualGamepadEvent; onPageDestroy sends STOP before RELEASE.
     */
    private static final int SDK_TO_VIRTUAL_JOYSTICK_RELEASE = 12;
    private static final int SDK_TO_VIRTUAL_JOYSTICK_STOP = 11;
    private static final int SDK_TO_VIRTUAL_JOYSTICK_PAGE_DESTROY = 13;
    /**
     * 更新SDK的会员状态
     */
    private static final int SDK_TO_VIRTUAL_JOYSTICK_VIP_LEVEL = 14;
    /**
     * SDK向外传入码率
     */
    private static final int SDK_TO_VIRTUAL_JOYSTICK_QUALITY_CONFIGS = 15;

    /**
     * 设置选中的码率
     */
    private static final int SDK_TO_VIRTUAL_JOYSTICK_QUALITY_SET = 16;

    /**
     * The play session is used without null checks on most paths, so it must be non-null; the
     * monitor may be null and only disables gamepad reporting.
     */
    public BigScreenResolver(Context context, CGPlaySessionImpl playSession, CGSessionMonitor sessionMonitor) {
        mPlaySession = playSession;
        mContext = context;
        mSessionMonitor = sessionMonitor;
    }

    /**
     * 包装外部监听：处理虚拟手柄事件，其余事件直接转发
     * @param gmCgPlayDcEventListener
     * @return
     */
    public GmCgPlayDcEventListener getDcEventListener(final GmCgPlayDcEventListener gmCgPlayDcEventListener) {
        // Each call returns a new wrapper. Every callback except onGmCgVirtualGamePadEvent
        // forwards unchanged to the given listener, which must therefore be non-null.
        return new GmCgPlayDcEventListener() {
            @Override
            public void onGmCgBigScreenFH5UdpMsgData(String udpData) {
                Log.d("gmcg", "onGmCgBigScreenFH5UdpMsgData: " + udpData);
                gmCgPlayDcEventListener.onGmCgBigScreenFH5UdpMsgData(udpData);
            }

            @Override
            public void onGmCgBigScreenJoystickMotorData(float leftMotorValue, float rightMotorValue) {
                CGLog.d("onJoystickMotorData", "onGmCgBigScreenJoystickMotorData left = " + leftMotorValue + "," + rightMotorValue);
                gmCgPlayDcEventListener.onGmCgBigScreenJoystickMotorData(leftMotorValue, rightMotorValue);
            }

            @Override
            public void onGmCgBigScreenZennoRioMsgData(JSONObject androidEvent) {
                gmCgPlayDcEventListener.onGmCgBigScreenZennoRioMsgData(androidEvent);
            }

            @Override
            public void onGmCgPlayDcEventShareInfoEvent(int type, GmCgGameShareInfo gameShareInfo) {
                gmCgPlayDcEventListener.onGmCgPlayDcEventShareInfoEvent(type, gameShareInfo);
            }

            @Override
            public void onGmCgPlayDcEventLoginResult(String game, int type, boolean fLoginResult) {
                gmCgPlayDcEventListener.onGmCgPlayDcEventLoginResult(game, type, fLoginResult);
            }

            // Virtual gamepad events are handled here and are never forwarded to the wrapped
            // listener.
            @Override
            public void onGmCgVirtualGamePadEvent(String cmd, String type, String msg) {
                CGLog.d("cmd = " + cmd + ", type = " + type + ", msg = " + msg);
                // A Java String switch throws NullPointerException on a null cmd; unmatched
                // commands fall through and do nothing.
                switch (cmd) {
                    case MSG_VIRTUAL_GAMEPAD_CONNECTED:
                        //连接成功
                        isVirtualSpecialGamePadConnected = true;
                        // On connect the handshake carries the current quality list, and it is
                        // sent before the listener is notified.
                        mPlaySession.sendDcEventRequest(ZennoRioNewTerminalMsgToVirtualGamePad.createHandShakeEvent(mQualityList, true));
                        if (mVirtualGamePadListener != null) {
                            mVirtualGamePadListener.onVirtualGamePadConnected();
                        }

                        break;
                    case MSG_VIRTUAL_GAMEPAD_DISCONNECTED:
                        //断开连接
                        isVirtualSpecialGamePadConnected = false;
                        if (mVirtualGamePadListener != null) {
                            mVirtualGamePadListener.onVirtualGamePadDisconnected();
                        }

                        break;
                    case MSG_VIRTUAL_GAMEPAD_BACKGROUND:
                        //切后台
                        if (mVirtualGamePadListener != null) {
                            mVirtualGamePadListener.onVirtualGamePadBackground();
                        }

                        break;
                    case MSG_VIRTUAL_GAMEPAD_FOREGROUND:
                        //切前台
                        if (mVirtualGamePadListener != null) {
                            mVirtualGamePadListener.onVirtualGamePadForeground();
                        }

                        break;
                    case MSG_VIRTUAL_GAMEPAD_EXIT:
                        //退出游戏
                        isVirtualSpecialGamePadConnected = false;
                        if (mVirtualGamePadListener != null) {
                            mVirtualGamePadListener.onVirtualGamePadGameExit();
                        }

                        break;
                    case MSG_VIRTUAL_GAMEPAD_QUALITY:
                        //码率变更
                        VirtualGamePadQualityData qualityData = mGson.fromJson(msg, VirtualGamePadQualityData.class);
                        if (mVirtualGamePadListener != null && qualityData != null) {
                            mVirtualGamePadListener.onVirtualGamePadQualityChange(qualityData.pid);
                        }

                        break;
                }

            }

            @Override
            public void onGmCgBigScreenMidasPayFromGame(String data) {
                gmCgPlayDcEventListener.onGmCgBigScreenMidasPayFromGame(data);

            }

            @Override
            public void onGmCgPlayDcEventUnknownAndroidEvent(String androidEvent) {
                gmCgPlayDcEventListener.onGmCgPlayDcEventUnknownAndroidEvent(androidEvent);
            }

            @Override
            public void onGmCgPlayDcEventAppStatus(String eventType) {
                gmCgPlayDcEventListener.onGmCgPlayDcEventAppStatus(eventType);
            }
        };
    }

    /**
     * 虚拟手柄事件常量
     */

    //连接成功
    private static final String MSG_VIRTUAL_GAMEPAD_CONNECTED = "MSG_VIRTUAL_GAMEPAD_CONNECTED";
    //断开连接
    private static final String MSG_VIRTUAL_GAMEPAD_DISCONNECTED = "MSG_VIRTUAL_GAMEPAD_DISCONNECTED";
    //切后台
    private static final String MSG_VIRTUAL_GAMEPAD_BACKGROUND = "MSG_VIRTUAL_GAMEPAD_BACKGROUND";
    //切前台
    private static final String MSG_VIRTUAL_GAMEPAD_FOREGROUND = "MSG_VIRTUAL_GAMEPAD_FOREGROUND";
    //码率变更
    private static final String MSG_VIRTUAL_GAMEPAD_QUALITY = "MSG_VIRTUAL_GAMEPAD_QUALITY";
    //退出游戏
    private static final String MSG_VIRTUAL_GAMEPAD_EXIT = "MSG_VIRTUAL_GAMEPAD_EXIT";

    /**
     * Gson fills these public fields by name from the quality message.
     */
    public static class VirtualGamePadQualityData {
        public int pid;
        public String name;
        public boolean isSelected;
        public boolean isVip;

        public VirtualGamePadQualityData(int pid, String name, boolean isSelected, boolean isVip) {
            this.pid = pid;
            this.name = name;
            this.isSelected = isSelected;
            this.isVip = isVip;
        }
    }

    /**
     * Dispatches on the status; data is read only for StatusStreamQualityConfigGot, where it must
     * be a list of quality configs.
     */
    public void internalUpdateStatusWithData(GmCgPlayStatus status, Object data) {
        CGLog.d("internalUpdateStatus: " + status);
        if (status.is(GmCgPlayStatus.StatusGameConfigGot)) {
            //游戏配置拉取成功，无需处理
        } else if (status.is(GmCgPlayStatus.StatusFirstFramedRendered)) {
            //发送游戏手柄状态
            if (mSessionMonitor != null) {
                // Collects the names of controllers from getGameControllers(1) whose device type
                // is 2 or 4 and joins them with "__". With names A and B the result is "A__B";
                // with no match msg stays null and is reported as null.
                GamePadInputManager gamePadInputManager = GamePadInputManager.getInstance();
                String msg = null;
                if (gamePadInputManager != null) {
                    Vector<IGameController> gameControllers = gamePadInputManager.getGameControllers(1);
                    if (gameControllers != null) {
                        for (IGameController controller : gameControllers) {
                            if (controller != null && (controller.getDeviceType() == 2 || controller.getDeviceType() == 4)) {
                                if (msg == null) {
                                    msg = controller.getName();
                                } else {
                                    msg += "__" + controller.getName();
                                }
                            }
                        }
                    }
                }
                if (mSessionMonitor != null) {
                    int errorCode = 0;
                    String errorMsg = "Gamepad";
                    CGLog.i("reportstatus=" + errorMsg + " errorCode=" + errorCode + " msg=" + msg);
                    // Always reported with the fixed label "Gamepad" and code 0.
                    mSessionMonitor.reportTVGamepadStatus(errorMsg, errorCode, msg);
                }
            }
        } else if (status.is(GmCgPlayStatus.StatusStreamQualityConfigGot)) {
            List<GmCgGameStreamQualityCfg> list = (List<GmCgGameStreamQualityCfg>) data;
            // new ArrayList copies the list but not its elements, so setPlayStreamQuality changes
            // pIsDefault on the same config objects the caller passed in.
            mQualityList = new ArrayList<>(list);
            String virtualJoyStickStreamQualityJson = mGson.toJson(mQualityList);

            // The configs are pushed to both kinds of pad whether or not either is connected, the
            // H5 pad as JSON under code 15 and the special pad inside a handshake.
            mPlaySession.getGamePadMsgSender().sendVirtualGamepadEvent(SDK_TO_VIRTUAL_JOYSTICK_QUALITY_CONFIGS, virtualJoyStickStreamQualityJson);

            mPlaySession.sendDcEventRequest(ZennoRioNewTerminalMsgToVirtualGamePad.createHandShakeEvent(mQualityList, true));
        }
    }

    /**
     * Maps gamepad client events onto onVirtualGamepadMsgData: event 1 becomes msgType 2 and event
     * 2 becomes msgType 4, with value and param 0. Other events are ignored, and TV client events
     * are only logged.
     */
    public void onClientConnectionMsgData(int statusCode, int client_type, String sessionID, String id, int event) {
        if (client_type == VG_CLIENT_GAMEPAD_CONNECTION) {//虚拟手柄客户端
            if (event == 1) {//连接回调
                onVirtualGamepadMsgData(2, statusCode, 0, 0);

            } else if (event == 2) {//断开回调
                onVirtualGamepadMsgData(4, statusCode, 0, 0);
            }
        } else if (client_type == TV_CLIENT_CONNECTION) {
            //TV客户端连接
            CGLog.d("TV connection sessionID = " + sessionID + " id = " + id + " event = " + event);
        }
    }

    /**
     * 处理虚拟手柄消息
     *
     * @param msgType    2连接，3码率变更，4断开，5切后台，6切前台，7退出游戏
     * @param statusCode 状态码
     * @param value      码率
     * @param param      参数
     */
    public void onVirtualGamepadMsgData(final int msgType, final int statusCode, final int value, final int param) {
        // Types other than 2 to 7 are only logged. Type 3 acts only when param is 1, and then
        // passes value as the quality id.
        CGLog.i("onVirtualGamepadMsgData, msg = " + msgType + ", statuscode = " + statusCode + ", param = " + param);
        if (2 == msgType) {
            //连接上虚拟手柄
            if (mVirtualGamePadListener != null) {
                mVirtualGamePadListener.onVirtualGamePadConnected();
            }

            isVirtualH5GamePadConnected = true;
            // If no quality config has arrived yet, mQualityList is null and Gson serialises it as
            // "null".
            String virtualJoyStickStreamQualityJson = mGson.toJson(mQualityList);
            mPlaySession.getGamePadMsgSender().sendVirtualGamepadEvent(SDK_TO_VIRTUAL_JOYSTICK_QUALITY_CONFIGS, virtualJoyStickStreamQualityJson);

        } else if (3 == msgType) {
            //码率变更
            if (param == 1) {
                if (mVirtualGamePadListener != null) {
                    mVirtualGamePadListener.onVirtualGamePadQualityChange(value);
                }
            }
        } else if (4 == msgType) {
            //虚拟手柄断开链接
            isVirtualH5GamePadConnected = false;
            if (mVirtualGamePadListener != null) {
                mVirtualGamePadListener.onVirtualGamePadDisconnected();
            }

        } else if (5 == msgType) {
            //回到后台
            if (mVirtualGamePadListener != null) {
                mVirtualGamePadListener.onVirtualGamePadBackground();
            }

        } else if (6 == msgType) {
            //进入前台
            if (mVirtualGamePadListener != null) {
                mVirtualGamePadListener.onVirtualGamePadForeground();
            }

        } else if (7 == msgType) {
            //退出游戏
            isVirtualH5GamePadConnected = false;
            if (mVirtualGamePadListener != null) {
                mVirtualGamePadListener.onVirtualGamePadGameExit();
            }
        }
    }

    /**
     * Sends release messages only to pads flagged as connected and clears each flag, so a second
     * call sends nothing.
     */
    public void onPageDestroy() {
        if(isVirtualH5GamePadConnected) {
            mPlaySession.getGamePadMsgSender().sendVirtualGamepadEvent(SDK_TO_VIRTUAL_JOYSTICK_STOP, 0);
            mPlaySession.getGamePadMsgSender().sendVirtualGamepadEvent(SDK_TO_VIRTUAL_JOYSTICK_RELEASE, 0);
            isVirtualH5GamePadConnected = false;
        }
        if(isVirtualSpecialGamePadConnected) {
            mPlaySession.sendDcEventRequest(ZennoRioNewTerminalMsgToVirtualGamePad.createReleaseEvent());
            isVirtualSpecialGamePadConnected = false;
        }
    }

    /**
     * Marks as default only the config whose pId equals the given id and clears every other one.
     * With ids 1, 2, 3 and input 2, only 2 becomes true; an id not in the list leaves all false.
     * The id is then sent to each connected pad, which may be both.
     */
    public void setPlayStreamQuality(int streamQualityId) {
        if (mQualityList != null && !mQualityList.isEmpty()) {
            for (GmCgGameStreamQualityCfg qualityCfg : mQualityList) {
                qualityCfg.pIsDefault = (streamQualityId == qualityCfg.pId);
            }
        }
        if(isVirtualH5GamePadConnected) {
            mPlaySession.getGamePadMsgSender().sendVirtualGamepadEvent(SDK_TO_VIRTUAL_JOYSTICK_QUALITY_SET, streamQualityId);
        }
        if(isVirtualSpecialGamePadConnected) {
            mPlaySession.sendDcEventRequest(ZennoRioNewTerminalMsgToVirtualGamePad.createSelectQuality(streamQualityId));
        }
    }

}
