/*
 * Empty marker interface; the dispatcher accepts only its GameDataListener subtype.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public interface DataEventlistener {

}
