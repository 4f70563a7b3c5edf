// Stand-in for the cloud-game SDK's play status callbacks.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgPlayStatusListener {
    void onGmCgPlayError(GmCgError error);

    default void onGmCgPlayStatusUpdate(GmCgPlayStatus playStatus, Object data) {
    }

    default void onGmCgPlayEventGalleryOpen() {
    }

    default void onGmCgPlayEventGpsSwitched(boolean enable) {
    }

    default void onGmCgPlayEventVoiceSwitched(boolean enable) {
    }
}
