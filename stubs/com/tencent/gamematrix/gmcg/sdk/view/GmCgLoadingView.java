// Stand-in for the cloud-game SDK's loading view type: marks a view that shows while a game loads.
package com.tencent.gamematrix.gmcg.sdk.view;

public interface GmCgLoadingView {
}
