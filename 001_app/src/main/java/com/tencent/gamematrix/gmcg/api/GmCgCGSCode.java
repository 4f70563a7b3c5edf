/*
 * Integer codes for CGS info control messages: a main code tells which kind of event occurred, and
 * a sub code refines a process exit.
 */
package com.tencent.gamematrix.gmcg.api;

public class GmCgCGSCode {

    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_CRASH = 1;               // 游戏Crash
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_NORMAL_EXIT = 2;         // 游戏正常退出
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_TERMINATE_EXIT = 3;      // 游戏被stop
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_GAME_OTHER_EXIT = 4;          // 游戏主动异常退出

    /**
     * The critical-process sub codes reuse the values 1 to 4 of the game sub codes. A sub code can
     * therefore only be read together with its main code: 1 for a game process exit, 2 for a
     * critical process exit.
     */
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_CRASH = 1;           // critical进程Crash
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_NORMAL_EXIT = 2;     // critical进程正常退出
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_TERMINATE_EXIT = 3;  // critical进程被stop
    public static final int CONTROL_MESSAGE_CGS_INFO_SUB_CODE_CRITICAL_OTHER_EXIT = 4;      // critical进程主动异常退出


    public static final int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_GAME_PROCESS_EXIT = 1;
    public static final int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_CRITICAL_PROCESS_EXIT = 2;
    public static final int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_DEPRECATED = 3;
    public static final int CONTROL_MESSAGE_CGS_INFO_MAIN_CODE_KICK_CLIENT_SESSION = 4;

}
