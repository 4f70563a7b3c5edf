// Stand-in for the WebRTC library: the debug dump settings of the received bit stream; nothing is dumped, as no video arrives.
package org.webrtc;

public class Setting {
    public boolean dump_received_bitstream;
    public long dump_size;
    public String dump_path;

    public void configure() {
    }
}
