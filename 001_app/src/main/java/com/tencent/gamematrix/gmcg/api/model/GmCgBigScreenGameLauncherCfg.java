/*
 * Serializable pairing of a game id with its big-screen launcher result.
 */
package com.tencent.gamematrix.gmcg.api.model;

import java.io.Serializable;

public class GmCgBigScreenGameLauncherCfg  implements Serializable {

    public String gameId;
    public GmCgBigScreenGameLauncherResult result;

}
