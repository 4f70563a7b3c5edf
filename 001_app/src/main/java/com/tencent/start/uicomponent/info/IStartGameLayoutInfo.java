/*
 * Contract for a per-game pairing of game class and virtual layout class.
 */
package com.tencent.start.uicomponent.info;

public interface IStartGameLayoutInfo {

    Class<?> getGameInstance();

    Class<?> getGameVirtualLayout();
}
