/*
 * Holds one UI operation type code, 0, as a public constant.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public class UIOperationType {

    //需要配置UI的显隐状态
    public final static int K_IS_VISIBILITY = 0;
}
