// Stand-in for the cloud-game SDK's auth refresh callback: asks the app for fresh auth parameters.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgAuthRefreshListener {
    void onGmCgAuthRefresh(GmCgAuthParamProvider provider);
}
