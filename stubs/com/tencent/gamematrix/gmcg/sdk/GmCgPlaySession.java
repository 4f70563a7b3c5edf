// Stand-in for the cloud-game SDK's play session interface.
package com.tencent.gamematrix.gmcg.sdk;

import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPushEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLoginInfo;

public interface GmCgPlaySession {
    void setPlayStatusListener(GmCgPlayStatusListener listener);

    void removePlayStatusListener();

    void setPlayPerfListener(GmCgPlayPerfListener listener);

    void setPlayDcEventListener(GmCgPlayDcEventListener listener);

    void setPlayPushEventListener(GmCgPlayPushEventListener listener);

    void setAuthRefreshListener(GmCgAuthRefreshListener listener);

    void startPlay();

    void stopPlay();

    void resumePlay();

    void restartPlay();

    void releasePlay();

    void onPageStart();

    void onPageDestroy();

    void sendRestartGameReq();

    void enableRemoteMediaStream(boolean enable);

    void switchOnVoice(boolean enable);

    void setPlayStreamQuality(int qualityId);

    void loginGameInZennoRio(GmCgGameLoginInfo loginInfo);
}
