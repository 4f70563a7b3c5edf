/*
 * Big-screen game launch control: start, listener registration, resume handling, login-state query
 * and teardown.
 */
package com.tencent.gamematrix.gmcg.api;

public interface GmCgBigScreenGameLauncher {

    void startGameLauncher();

    void setBigScreenGameLauncherListener(GmCgBigScreenGameLauncherListener gameLauncherListener);

    void destroy();

    void onActivityResume();

    void queryLoginState();

}
