/*
 * Measures round-trip latency to up to five hosts and pushes the latest values to a callback at a
 * fixed period. start parses a command into shared fields (period, payload, host list, callback),
 * then launches a worker thread that starts one PingWorker thread per host. Each period the worker
 * reads every host's HostLatency into an array and passes it to the callback as a string. Entries
 * with a port are timed with a UDP send and receive of the payload; entries without one use a
 * native ICMP ping. All threads loop while the volatile running flag is set; stop clears it, after
 * which the worker joins its pingers.
 */
package app.localtask;

import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import download.ResultCallback;
import app.qos.CommandMessage;
import app.util2.Logger2;
import app.util2.NetworkUtils2;

/**
 * ping the specific server list
 */
public class PingMonitor {
    public static final String TAG = "ENQSDK";

    //whole params
    public int freqMs = 1000;
    /**
     * Probe payload, shared by every PingWorker; sized from "size" or replaced by the "content"
     * parameter.
     */
    public byte[] content;
    public List<String> hosts = new ArrayList<>();

    //inside params
    public boolean ready = false;
    public volatile boolean running = false;
    /**
     * Used both as the UDP socket receive timeout and as the native ping timeout.
     */
    public int timeoutMs = 600;  //timeout in ms
    public Thread worker;
    public ResultCallback callback;
    /**
     * Keyed by the full ipList entry; the worker fills it before starting pingers, each pinger
     * writes only its own entry, and the worker reads all of them.
     */
    public HashMap<String, HostLatency> statsByHost = new HashMap<>();

    public PingMonitor() {
    }

    public static PingMonitor getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns 1 when already running, when freq or size is missing or not an integer, or when
     * ipList is absent; 2 for more than five hosts; -1 for a null callback; 0 otherwise. freqMs,
     * content and hosts may already be changed when a later check fails.
     */
    public final int parseParams(CommandMessage command, ResultCallback callback) {
        if (running) {
            Logger2.error(TAG, "please stop monitor");
            return 1;
        }

        try {
            // A missing key gives parseInt a null, which throws and is caught, so both freq and
            // size are required even if content replaces the payload.
            int tmpFreqS = Integer.parseInt(command.param.get("freq"));
            int tmpSize = Integer.parseInt(command.param.get("size"));
            freqMs = tmpFreqS;
            // The value is used as milliseconds unchanged. Example: freq 50 becomes 1000, freq 250
            // is kept.
            if (freqMs < 100) {
                freqMs = 1000;
            }
            // Example: size 8 or 2000 gives a 32-byte buffer, size 64 gives 64 zero bytes.
            content = new byte[tmpSize < 16 || tmpSize > 1400 ? 32 : tmpSize];
        } catch (Exception e) {
            Logger2.error(TAG, "invalid param");
            return 1;
        }

        if (!command.param.containsKey("ipList")) {
            Logger2.error(TAG, "invalid param");
            return 1;
        }
        if (command.param.containsKey("content")) {
            // A value with the seven-character prefix and more after it has the remainder
            // hex-decoded; any other value, including the bare prefix, is sent as its own bytes.
            if (command.param.get("content").startsWith("*#9527#") && command.param.get("content").length() > 7) {
                content = NetworkUtils2.hexToBytes(command.param.get("content").substring(7));
            } else {
                content = command.param.get("content").getBytes();
            }
        }
        String[] temp = command.param.get("ipList").split(";");
        hosts.clear();
        for (String s : temp) {
            if (s.length() > 7) {
                hosts.add(s);
            }
        }
        // hosts is rebuilt from this call's ipList and is limited to 5 entries.
        if (hosts.size() > 5) {
            return 2;
        }
        if (null == callback) {
            Logger2.error(TAG, "callback is null ");
            return -1;
        }
        this.callback = callback;
        ready = true;
        return 0;
    }

    /**
     * @param command  Same as other local task
     * @param callback When lantency log is ready, we call callback => callback.onResult(latencyJsonString);
     * @return 0 success
     * 1 invalid param, please check log
     * 2 host count > 5
     * -1 empty callback
     */
    public int start(CommandMessage command, ResultCallback callback) {
        int ret = parseParams(command, callback);
        if (ret != 0) {
            return ret;
        }

        // When a worker is still alive, wait for it and its pingers to finish before starting again.
        if (worker != null && worker.isAlive()) {
            // parseParams already rejected the call if running were true, so a live worker here is
            // only winding down; this blocks the caller until it and its pingers exit.
            try {
                worker.join();
            } catch (InterruptedException e) {
                Logger2.error(TAG, "Exception:" + e.toString());
                Thread.currentThread().interrupt();
            }
        }
        // If the join was interrupted the old worker may still be alive, in which case no new
        // worker starts yet 0 is still returned.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    //prepare all work thread
                    List<Thread> pingers = new ArrayList<>();
                    for (int i = 0; i < hosts.size(); i++) {
                        String host = hosts.get(i).split(":")[0];
                        String port = hosts.get(i).split(":").length > 1 ? hosts.get(i).split(":")[1] : "";
                        // The entry is inserted before its pinger starts, so the pinger's lookup
                        // by the host:port string it rebuilds finds it.
                        statsByHost.put(hosts.get(i), new HostLatency(host));
                        Thread pinger = new Thread(new PingWorker(host, port));
                        pingers.add(pinger);
                        pinger.start();
                    }
                    // Indexes follow hosts order, so position i in each report belongs to the i-th
                    // kept ipList entry.
                    long[] latencys = new long[hosts.size()];
                    while (running) {
                        try {
                            // Sleeping before reading means the first report arrives one period
                            // after start.
                            Thread.sleep(freqMs);
                            for (int i = 0; i < hosts.size(); i++) {
                                latencys[i] = statsByHost.get(hosts.get(i)).getLatency();
                            }
                            if (null != callback) {
                                // Example output: "[12, -1, 30]", with -1 for a host whose value
                                // is stale or failed.
                                callback.onResult(Arrays.toString(latencys));
                            }
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:" + e.toString());
                        }
                    }
                    // Reached only after running is cleared; waiting here keeps a restart from
                    // overlapping with old pingers.
                    for (Thread pinger : pingers) {
                        try {
                            pinger.join();
                        } catch (InterruptedException e) {
                            Logger2.error(TAG, "Exception:" + e.toString());
                        }
                    }
                }
            });
            // Set before starting the worker, since the worker and every pinger leave their loops
            // as soon as they see running false.
            running = true;
            worker.start();
        }
        return 0;
    }

    //stop monitor
    public int stop() {
        // Only clears the flag; threads stop after their current sleep or timeout, so the callback
        // can still fire once more.
        running = false;
        return 0;
    }

    public class PingWorker implements Runnable {
        public String host;
        public String port;
        public String hostAndPort = "";
        public String ipAddress = "";

        public PingWorker(String host, String port) {
            this.host = host;
            this.port = port;
            if (null != this.port && this.port.length() > 0) {
                hostAndPort = String.format("%s:%s", this.host, this.port);
            } else {
                hostAndPort = this.host;
            }
        }

        @Override
        public void run() {
            try {
                // Resolved once per run; if it fails this pinger ends and its entry is never
                // updated, so it always reads -1.
                ipAddress = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:" + e.toString());
                return;
            }
            if (null != port && port.length() > 0) {
                //udp, use DatagramPacket
                DatagramSocket client = null;
                try {
                    InetSocketAddress ipAddressPort = new InetSocketAddress(ipAddress, Integer.parseInt(port));
                    byte[] buf = new byte[1024];
                    if (content.length == 0) {
                        Logger2.error(TAG, "contentBytes generate error");
                    }
                    // The same payload is sent each round; replies longer than the 1024-byte
                    // buffer are truncated, and their contents are never checked.
                    DatagramPacket send = new DatagramPacket(content, content.length);
                    DatagramPacket receive = new DatagramPacket(buf, buf.length);
                    client = new DatagramSocket();
                    client.setSoTimeout(timeoutMs);  //ms
                    while (running) {
                        long sendStart = System.currentTimeMillis();
                        long sendEnd;
                        try {
                            // Connects on the first round and again after each failure, because
                            // the catch below replaces the socket with a new unconnected one.
                            if (!client.isConnected()) {
                                client.connect(ipAddressPort);
                            }
                            client.send(send);
                            client.receive(receive);
                            sendEnd = System.currentTimeMillis();
                            statsByHost.get(hostAndPort).recordLatency(sendEnd - sendStart);
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:" + e.toString());
                            sendEnd = System.currentTimeMillis();
                            if (!client.isClosed()) {
                                client.close();
                            }
                            client = new DatagramSocket();
                            client.setSoTimeout(timeoutMs);//ms
                        }
                        // Example: freqMs 1000 and a 40 ms round trip sleep 960 ms; a round trip
                        // of freqMs - 1 or more starts the next probe immediately.
                        long sleepTime = freqMs - (sendEnd - sendStart);
                        if (sleepTime > 1) {
                            Thread.sleep(sleepTime);
                        }
                    }
                    if (!client.isClosed()) {
                        client.close();
                        client = null;
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:" + e.toString());
                } finally {
                    if (null != client) {
                        try {
                            client.close();
                            client = null;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else {
                //ICMP
                try {
                    while (running) {
                        long pingStart = System.currentTimeMillis();
                        String res = NativeManager.getInstance().ping(ipAddress, content, 1, 50, timeoutMs);
                        // A null, empty or "-1.000" result is recorded as -1, the same value used
                        // for stale entries.
                        if (null == res || res.length() < 1 || res.compareToIgnoreCase("-1.000") == 0) {
                            statsByHost.get(hostAndPort).recordLatency(-1);
                        } else {
                            try {
                                // Example: "23.456;" becomes "23.456", then "23", recorded as 23
                                // ms; the fractional part is dropped.
                                statsByHost.get(hostAndPort).recordLatency(Long.parseLong(res.replaceAll(";", "").split("\\.")[0]));
                            } catch (Exception e) {
                                statsByHost.get(hostAndPort).recordLatency(-1);
                            }
                        }
                        long sleepTime = freqMs - (System.currentTimeMillis() - pingStart);
                        if (sleepTime > 1) {
                            Thread.sleep(sleepTime);
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:" + e.toString());
                }
            }
        }
    }

    public class HostLatency {
        public String host;
        public long latency;
        public long lastTime;

        public HostLatency(String host) {
            this.host = host;
        }

        public long getLatency() {
            // Example: with freqMs 1000, a value recorded 1500 ms ago returns -1; an entry never
            // recorded has lastTime 0 and also returns -1.
            if (lastTime + freqMs < System.currentTimeMillis()) {
                return -1;
            }
            return latency;
        }

        public void recordLatency(long delayMs) {
            lastTime = System.currentTimeMillis();
            latency = delayMs;
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which getInstance does, so the JVM's class
         * initialisation makes creation happen once.
         */
        public static final PingMonitor instance = new PingMonitor();

        public static PingMonitor get() {
            return instance;
        }
    }
}
