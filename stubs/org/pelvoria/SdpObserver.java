// Stand-in for the renamed WebRTC library: the callbacks of creating and setting a session description.
package org.pelvoria;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
