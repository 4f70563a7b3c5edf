// Stand-in for the cloud-game SDK's push event callbacks.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgPlayPushEventListener {
    default void onGmCgPlayPushEventUnknown(String event) {
    }
}
