// Stand-in for the WebRTC library: a session description (offer or answer).
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER
    }

    public final Type type;
    public String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
