/*
 * Source-retained constants for the main codes and sub codes of CGS info messages. Sub codes
 * restart at 1 under each main code, so a sub code is only read together with its main code. For
 * example, sub code 1 means a game process crash under main code 1 but a control process crash
 * under main code 2. These repeated values would otherwise trip lint's UniqueConstants check,
 * which is suppressed.
 */
package com.tencent.tcg.protocol.start;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface CGSInfoCode {
  //主Code定义
  int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_GAME_PROCESS_EXIT     = 1;  //游戏进程退出，子Code代表具体退出原因
  int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_CRITICAL_PROCESS_EXIT = 2;  //云游控制端进程退出
  int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_DEPRECATED            = 3;  //废弃
  int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_KICK_CLIENT_SESSION   = 4;  //踢人，子码代表挤掉原因

  //子Code定义
  //游戏进程退出子Code
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_CRASH         = 1; //游戏进程崩溃
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_NORMAL_EXIT   = 2; //游戏进程正常退出
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_TERMINATE_EXIT= 3; //游戏进程被云端杀死
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_OTHER_EXIT    = 4; //游戏进程其它退出原因
  //云游控制端进程退出子Code
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_CRASH         = 1; //云游控制端进程崩溃
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_NORMAL_EXIT   = 2; //云游控制端进程正常退出
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_TERMINATE_EXIT= 3; //云游控制端进程被云端杀死
  int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_OTHER_EXIT    = 4; //云游控制端进程其它退出原因
}
