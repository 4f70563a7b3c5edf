// Stand-in for the WebRTC library: a data channel; its messages go to and come from the stream server stand-in.
package org.webrtc;

import java.nio.ByteBuffer;

import standin.StreamServer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    private final String label;
    private final PeerConnection peerConnection;
    private Observer observer;
    private volatile State state = State.CONNECTING;

    DataChannel(String label, PeerConnection peerConnection) {
        this.label = label;
        this.peerConnection = peerConnection;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    /** Sends the buffer to the stream server; false while the channel is not open. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        StreamServer.get().receiveOnChannel(peerConnection.sessionId(), label, bytes, buffer.binary);
        return true;
    }

    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }

    void setState(State newState) {
        if (state == newState) return;
        state = newState;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    void deliver(byte[] bytes, boolean binary) {
        Observer o = observer;
        if (o != null && state == State.OPEN) o.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
    }
}
