/*
 * Probes one host three ways, each on its own thread. startDelayDetect resolves the host into
 * resolvedIp and runs measureUdpDelay, which adds one round-trip entry per ping to delays and,
 * when lossEnabled is set, counts sent and received packets. startRateDetect times a UDP burst
 * from port 41000 through measureUdpRate, and startBandwidthDetect times an HTTP download from
 * port 42000 through measureHttpBandwidth. The loops store running byte and time totals that
 * getAvgDelay, getAvgLoss and getAvgBandwidth turn into averages. Each stop method clears the
 * volatile flag its loop checks, then interrupts the thread.
 */
package app.localtask;

import app.util2.Logger2;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Probes a server for UDP delay and loss, UDP rate and HTTP bandwidth.
 */
public class NetworkInfo2 {
    /**
     * Size of every receive buffer and HTTP read chunk; a longer UDP reply is cut to this length.
     */
    public final int bufferSize = 1024;
    public final int rateServerPort = 41000;
    public final int delayServerPort = 40000;
    public final int retryCount = 5;
    public String host = "";
    public int testSize = 32;
    public int pingCount = 16;
    public int timeoutMs = 500;
    /**
     * Socket timeout in ms for each delay probe and each loss-phase receive, so one blocked
     * receive lasts at most this long.
     */
    public int delayTimeout = 200;

    public String resolvedIp = "";

    /**
     * Static, so one setting turns the loss phase of measureUdpDelay on or off for every instance.
     */
    public static boolean lossEnabled;

    /**
     * Written by the send and receive threads of the UDP loss phase, or set directly on the native
     * path, and read by getAvgLoss.
     */
    public volatile long sentCount = 0;
    public volatile long recvCount = 0;

    /**
     * Static switch shared by all instances that routes measureUdpDelay through NativeManager
     * instead of DatagramSocket.
     */
    public static boolean useNative;

    public Thread netThread;
    public Thread rateThread;

    public String getResolvedIp() {
        return resolvedIp;
    }

    public boolean isDelayFinished() {
        return delayFinished;
    }

    public boolean delayFinished = false;
    /**
     * Extra receive window in ms that ReceiveTask adds after the send period before it gives up.
     */
    public final int receiveWaitMs = 3000;

    /**
     * Fixed 24-byte payload sent unchanged as every delay probe and every loss-phase packet.
     */
    public byte[] packet = new byte[] { 9, 0, 9, 0, 10, 0, 0, 0, 10, 0, 0, 0, 80, 16, 0, 0, 0,
            0, 0, 0, -122, 71, -13, 19 };

    public Thread bandwidthThread;

    public NetworkInfo2(String host, int testSize, int pingCount, int timeoutMs, int delayTimeout) {
        this.host = host;
        this.testSize = testSize;
        this.pingCount = pingCount;
        this.timeoutMs = timeoutMs;
        this.delayTimeout = delayTimeout;
    }

    /**
     * Sends pingCount copies of packet on the socket that it shares with ReceiveTask, which
     * measureUdpDelay has already connected.
     */
    public class SendTask implements Runnable{
        public DatagramSocket socket;
        public void setSocket(DatagramSocket socket) {
            this.socket = socket;
        }
        @Override
        public void run() {
            sendFinished = false;
            DatagramPacket datagramPacket = new DatagramPacket(packet, packet.length);
            int sendIdx = 0;
            // Stops early once stopDelayDetect clears delayRunnable, leaving sendFinished false.
            for (; sendIdx < pingCount; sendIdx++) {
                if (!delayRunnable){
                    Logger2.info("ENQSDK",String.format("[NetworkInfo.SendPkg] interrupt[%s] delaySvr thread, stop send pkg,has send %d[%d] pkgs",getHost(),sendIdx,pingCount));
                    return;
                }
                try {
                    socket.send(datagramPacket);
                    // Counted only after send returns, so a send that throws is logged and left
                    // out of the loss sent total.
                    sentCount++;
                    // Spaces packets 5 ms apart; ReceiveTask's deadline allows pingCount*5 ms for
                    // this send period.
                    Thread.sleep(5);
                } catch (Exception e) {
                    Logger2.info("ENQSDK",String.format("[%s]send pkg fail:%s",getHost(),e.toString()));
                }
            }
            Logger2.info("ENQSDK",String.format("[NetworkInfo.SendPkg] nomal done [%s] delaySvr thread, done send pkg,has send %d[%d] pkgs",getHost(),sendIdx,pingCount));
            sendFinished = true;
        }
    }
    public boolean sendFinished=false;
    public boolean receiveFinished=false;
    /**
     * Counts replies on the shared socket until enough arrive, the deadline passes or the delay
     * flag is cleared, then closes the socket.
     */
    public class ReceiveTask implements  Runnable{
        /**
         * Volatile because measureUdpDelay polls it from another thread to decide when the loss
         * phase is over.
         */
        public volatile boolean done = false;
        public DatagramSocket socket;

        public boolean isDone(){
            return done;
        }
        public void setSocket(DatagramSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            receiveFinished=false;
            byte[] buf = new byte[bufferSize];
            DatagramPacket packetRecv = new DatagramPacket(buf, buf.length);
            int recvIdx = 0;
            long startMs = System.currentTimeMillis();
            // Deadline covers the send period plus receiveWaitMs, e.g. 16 pings give 16*5 + 3000 =
            // 3080 ms.
            long taskEndMs = startMs+pingCount*5+receiveWaitMs;
            // Ends as soon as recvCount reaches pingCount, so duplicate replies could end it
            // before every packet is answered.
            while (startMs<taskEndMs&&recvCount<pingCount){
                recvIdx++;
                if (!delayRunnable){
                    Logger2.info("ENQSDK",String.format("[NetworkInfo.ReceivePkg] interrupt[%s] delaySvr thread, stop receive pkg,loop %d times,has receive %d[%d] pkgs",getHost(),recvIdx,recvCount,pingCount));
                    socket.close();
                    done=true;
                    return;
                }
                try {
                    // Blocks up to delayTimeout; a timeout is logged by the catch below and the
                    // loop tries again until the deadline.
                    socket.receive(packetRecv);
                    recvCount++;
                } catch (Exception e) {
                    Logger2.info("ENQSDK",String.format("at the [%d] time, receive ERROR:%s",recvIdx,e.toString()));
                }
                // The clock is read only after each receive attempt, so the deadline can be passed
                // by up to one socket timeout.
                startMs = System.currentTimeMillis();
            }
            try {
                if (socket != null){
                    socket.close();
                }
            } catch (Exception e) {
                Logger2.error("ENQSDK",String.format("[NetworkInfo.udpDetectDelay]ip=%s %s",getHost(),e.toString()));
            }
            // Set even after a normal timeout, which lets measureUdpDelay return right away
            // instead of waiting out its polling loop.
            done =true;
            receiveFinished=true;
        }
    }

    /**
     * Big-endian split of a short, e.g. 1024 gives {4, 0}; callers cast ints, so values above
     * 32767 wrap.
     */
    public static byte[] shortToBytes(short value) {
        byte[] b = new byte[2];
        b[0] = (byte) ((value >> 8) & 0xFF);
        b[1] = (byte) (value & 0xFF);
        return b;
    }

    /**
     * One entry per delay probe: measured ms, -1 on failure or timeout, or -10 when the native
     * result contains it.
     */
    public ArrayList<Integer> delays = new ArrayList<Integer>();
    public String label = "";

    public long rateResult = -1;
    public long bandwidthResult = -1;

    public long rateBytes = 0;
    public long rateTime = 0;

    public long bandwidthBytes = 0;
    public long bandwidthTime = 0;

    /**
     * Volatile flags that the measuring loops read between iterations; the start methods set them,
     * the stop methods clear them.
     */
    public volatile boolean delayRunnable = true;
    public volatile boolean rateRunnable = true;
    public volatile boolean bandwidthRunnable = true;

    public String toLogString() {
        return String.format("%s %s %s %s;", host, resolvedIp, label, delays);
    }

    public String getSummary() {
        return String.format("%s %s %.2f %.4f", host, resolvedIp, getAvgDelay(), getAvgLoss());
    }

    /**
     * Kilobits per second from the last bytes and time that measureHttpBandwidth stored, or -1
     * when no time was stored.
     */
    public float getAvgBandwidth() {
        if (bandwidthTime > 0) {
            // E.g. 128000 bytes in 500 ms give 1024000 bits, 1000 kbit, times 1000 / 500 = 2000
            // kbit/s.
            float avgBandwidth = (bandwidthBytes * 8f) / 1024f * 1000f / (bandwidthTime);
            return avgBandwidth;
        }

        Logger2.info("ENQSDK",
                String.format("[NetworkInfo.getAvgBandwidth] bandwidthTotalNum=%d,bandwidthTotalTime=%d",
                        bandwidthBytes, bandwidthTime));

        return -1;
    }

    /**
     * Averages only positive delays, so failure markers and zero readings are skipped, e.g. [20,
     * -1, 40] gives 30.
     */
    public float getAvgDelay() {
        int total = 0;
        int cnt = 0;

        for (int delay : delays) {
            if (delay > 0) {
                total += delay;
                cnt++;
            }
        }

        // With no positive entry the total stays 0 and -1 is returned; cnt is then above 0
        // whenever this point is passed.
        if (total == 0)
            return -1;

        float avgDelay = -1.f;

        if (cnt > 0) {
            avgDelay = total * 1.f / cnt;
        }

        return avgDelay;
    }

    /**
     * Fraction of loss packets without a reply, e.g. 16 sent and 12 received give 0.25.
     */
    public float getAvgLoss() {
        // Returns -1 when nothing was sent or more replies than sends were counted.
        if (sentCount > 0 && sentCount >= recvCount) {
            float lostRate = 1.0f * (sentCount - recvCount) / sentCount;
            return lostRate;
        }

        Logger2.info("ENQSDK",
                String.format("[NetworkInfo.getAvgLoss] detectSendNum=%d,detectRecvNum=%d", sentCount, recvCount));

        return -1f;
    }

    public String getLabel() {
        return label;
    }

    public String getHost() {
        return host;
    }

    /**
     * Downloads from the host for up to timeoutMs and returns kilobits per second, or -1 when no
     * time passed between start and stop.
     */
    public final long measureHttpBandwidth(String svrHost, int testSize) {
        long recvBytes = 0;
        long startMs = System.currentTimeMillis();
        long stopMs = System.currentTimeMillis();
        int recvCnt = 0;
        URLConnection urlConn = null;
        InputStream in = null;
        try {
            String request = String.format("http://%s:42000/testdownload", svrHost);
            URL url = new URL(request);
            urlConn = url.openConnection();
            // The same timeoutMs limits the connect, each read, and the measuring window below.
            urlConn.setConnectTimeout(timeoutMs);
            urlConn.setReadTimeout(timeoutMs);
            in = new BufferedInputStream(urlConn.getInputStream());
            byte[] buf = new byte[bufferSize];
            startMs = System.currentTimeMillis();
            while (bandwidthRunnable) {
                int bytes = in.read(buf);
                if (bytes < 0) {
                    break;
                }
                recvBytes += bytes;
                stopMs = System.currentTimeMillis();
                long costMs = stopMs - startMs;
                // The chunk that crosses the window is added to recvBytes, which feeds the
                // returned rate, but not to bandwidthBytes or bandwidthTime.
                if (costMs > timeoutMs) {
                    break;
                }
                recvCnt++;
                // Updated on every chunk so getAvgBandwidth has a partial result while the
                // download is still running.
                bandwidthBytes = recvBytes;
                bandwidthTime = costMs;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConn instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConn).disconnect();
            }
        }

        Logger2.info("ENQSDK",
                String.format("[NetworkInfo.httpDetectRate]%s count=%d(循环次数),cost=%d(ms), total=%d(byte)", resolvedIp,
                        recvCnt, stopMs - startMs, recvBytes));
        long rate = 0;
        if (stopMs - startMs > 0) {
            long costMs = (stopMs - startMs);
            // Integer division truncates at each step, e.g. 100000 bytes in 400 ms give 800000 /
            // 1024 = 781, then 781000 / 400 = 1952.
            rate = (recvBytes * 8) / 1024 * 1000 / costMs;
        } else {
            rate = -1;
        }
        return rate;
    }

    /**
     * Runs pingCount single delay probes, then an optional loss phase; results go into delays,
     * sentCount and recvCount, and it returns -1 only when stopped early.
     */
    public final long measureUdpDelay(String svrHost, int testSize) {
        DatagramPacket sendPacket = new DatagramPacket(packet,packet.length);
        InetSocketAddress address = new InetSocketAddress(svrHost, delayServerPort);

        byte[] buf = new byte[bufferSize];
        DatagramPacket recvPacket = new DatagramPacket(buf, buf.length);

        // Each pass adds exactly one entry to delays, whether or not the probe succeeds.
        for (int i = 0; i < pingCount; i++) {
            if (!delayRunnable) {
                Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectDelay]ip=%s delayCanRunable is false", svrHost));
                return -1;
            }

            try {
                if (useNative) {
                    String result = NativeManager.b().e(svrHost, packet, 1, 5, delayTimeout);

                    // A result such as "12.5;" has its ';' removed and is cut at the '.', giving
                    // 12.
                    if (result != null && result.contains(";") && result.contains(".")) {
                        delays.add(Integer.parseInt(result.replaceAll(";", "").split("\\.")[0]));
                    } else if (result != null && result.contains("-10")) {
                        delays.add(-10);
                    } else {
                        delays.add(-1);
                    }
                } else {
                    // A fresh socket per probe, so a late reply to one probe cannot be read as the
                    // reply to the next.
                    DatagramSocket datagramSocket = new DatagramSocket();
                    try {
                        datagramSocket.setSoTimeout(delayTimeout);
                        if (!datagramSocket.isConnected()) {
                            datagramSocket.connect(address);
                        }

                        datagramSocket.send(sendPacket);
                        // Timed from after send returns to after receive returns; a receive
                        // timeout jumps to the catch, which adds -1.
                        long sendStartTime = System.currentTimeMillis();

                        datagramSocket.receive(recvPacket);
                        long recvEndTime = System.currentTimeMillis();
                        delays.add((int) (recvEndTime - sendStartTime));
                    } finally {
                        datagramSocket.close();
                    }
                }
            } catch (Exception e) {
                delays.add(-1);
                Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectDelay]ip=%s %s", svrHost, e.toString()));
            }

        }

        // 开始丢包检测 start－－－－－－－－－－－－－－－－－－－－－－－－
        if (pingCount > 0 && lossEnabled) {
            // Reset so getAvgLoss reflects only this loss phase.
            sentCount = 0;
            recvCount = 0;

            // 使用icmp
            if (useNative) {
                String result = "";
                result = NativeManager.b().e(svrHost, packet, pingCount, 5, delayTimeout);
                // Native path counts every packet as sent up front, so failed results below leave
                // recvCount at 0 and loss at 1.
                sentCount = pingCount;
                if (result != null && result.contains(";") && result.contains(".")) {
                    // Drops the last character, then splits on ';', e.g. "10.2;-1;8.0;" gives
                    // three values of which two are at least 0, so recvCount becomes 2.
                    String[] delayStatic = result.substring(0, result.length() - 1).split(";");
                    for (String delay : delayStatic) {
                        if (Float.parseFloat(delay) >= 0) {
                            recvCount++;
                        }
                    }
                } else {
                    if (result != null && result.contains("-10")) {
                        Logger2.error("ENQSDK", "[NetworkInfo.udpDetectDelay]detect loss by icmp error so return -10");
                    } else {
                        Logger2.error("ENQSDK",
                                "[NetworkInfo.udpDetectDelay]detect loss by icmp unknow error, detetc result:" + result);
                    }
                }
            } else { // 使用udp
                try {
                    // One connected socket is shared by the send and receive threads; ReceiveTask
                    // closes it when it ends.
                    DatagramSocket datagramSocket = new DatagramSocket();
                    datagramSocket.setSoTimeout(delayTimeout);
                    if (!datagramSocket.isConnected()) {
                        datagramSocket.connect(address);
                    }

                    SendTask sendTask = new SendTask();
                    sendTask.setSocket(datagramSocket);
                    Thread sendThread = new Thread(sendTask);
                    sendThread.start();
                    ReceiveTask receiveTask = new ReceiveTask();
                    receiveTask.setSocket(datagramSocket);

                    Thread receiveThread = new Thread(receiveTask);
                    receiveThread.start();

                    int idx = 0;
                    // Polls every 100 ms for at least pingCount*200 ms, e.g. 3200 ms for 16, and
                    // until the receive task is done.
                    for (idx = 0; idx < pingCount*2 || !receiveTask.isDone(); idx++) {
                        if (!delayRunnable) {
                            Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectDelay]ip=%s delayCanRunable is false", svrHost));
                            return -1;
                        }
                        // The normal exit: returns 0 as soon as ReceiveTask reports done.
                        if (receiveTask.isDone()){
                            Logger2.info("ENQSDK", String.format("[NetworkInfo.udpDetectDelay]ip=%s receive pkg task has done", svrHost));
                            return 0;
                        }
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectDelay]ip=%s %s", svrHost, e.toString()));
                }
            }

        }
        //检测结束 end－－－－－－－－－－－－－－－－－－－－－－－－－－

        return 0;
    }

    /**
     * Sends one request of testSize bytes to port 41000, times the datagrams that come back within
     * timeoutMs and returns kilobits per second, or -1.
     */
    public final long measureUdpRate(String svrHost, int testSize) {
        long recvBytes = 0;

        long startMs = System.currentTimeMillis();
        long stopMs = System.currentTimeMillis();
        int recvCnt = 0;
        try {
            DatagramSocket datagramSocket = new DatagramSocket();
            datagramSocket.setSoTimeout(timeoutMs);
            InetSocketAddress address = new InetSocketAddress(svrHost, rateServerPort);
            // testSize must leave room for the 4-byte header plus the digits of the time,
            // otherwise arraycopy throws and the outer catch logs it.
            byte[] buf = new byte[testSize];
            byte[] buf2 = new byte[bufferSize];

            // Request header: packet size and timeout as big-endian shorts, then the send time
            byte[] dataLen = shortToBytes((short) testSize);
            buf[0] = dataLen[0];
            buf[1] = dataLen[1];

            byte[] dataTimeout = shortToBytes((short) timeoutMs);
            buf[2] = dataTimeout[0];
            buf[3] = dataTimeout[1];

            // Send time as decimal ASCII digits placed from byte 4 on.
            byte[] timeHead = String.valueOf(System.currentTimeMillis()).getBytes();
            System.arraycopy(timeHead, 0, buf, 4, timeHead.length);
            DatagramPacket sendPacket = new DatagramPacket(buf, buf.length);

            if (!datagramSocket.isConnected()) {
                datagramSocket.connect(address);
            }

            datagramSocket.send(sendPacket);
            startMs = System.currentTimeMillis();
            stopMs = startMs;
            recvCnt = 0;

            // Ends on the stop flag, a receive timeout, or once elapsed time passes timeoutMs.
            while (true) {
                if (!rateRunnable) {
                    break;
                }
                DatagramPacket recvPacket = new DatagramPacket(buf2, bufferSize);
                // When no datagram arrives within timeoutMs this throws, which ends the loop.
                try {
                    datagramSocket.receive(recvPacket);
                } catch (SocketTimeoutException e) {
                    break;
                }
                stopMs = System.currentTimeMillis();
                int len = recvPacket.getLength();

                recvBytes += len;
                long costMs = stopMs - startMs;
                // As in the HTTP probe, the datagram that crosses timeoutMs counts toward the
                // returned rate but not toward rateBytes or rateTime.
                if (costMs > timeoutMs) {
                    break;
                }
                recvCnt++;
                rateBytes = recvBytes;
                rateTime = costMs;
            }

            try {
                datagramSocket.close();
            } catch (Exception e) {
                Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectRate]ip=%s %s", svrHost, e.toString()));
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK", String.format("[NetworkInfo.udpDetectRate]ip=%s %s", svrHost, e.toString()));
        }

        Logger2.info("ENQSDK", String.format("[NetworkInfo.udpDetectRate]%s count=%d cost=%d total=%d", resolvedIp,
                recvCnt, stopMs - startMs, recvBytes));

        long rate = 0;
        if (stopMs - startMs > 0) {
            long costMs = (stopMs - startMs);
            // Same truncating kilobit formula as measureHttpBandwidth, e.g. 51200 bytes in 200 ms
            // give 400 * 1000 / 200 = 2000.
            rate = (recvBytes * 8) / 1024 * 1000 / costMs;
        } else {
            rate = -1;
        }
        return rate;
    }

    /**
     * Starts a new bandwidth thread; its result goes into bandwidthResult when
     * measureHttpBandwidth returns.
     */
    public void startBandwidthDetect() {
        bandwidthRunnable = true;
        String bandwidthName = String.format("transceiverDetectBandwidthThread_%s", getHost());

        bandwidthThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // On a lookup failure the thread returns without measuring, so bandwidthResult
                    // keeps its previous value.
                    resolvedIp = InetAddress.getByName(getHost()).getHostAddress();
                } catch (Exception e) {
                    Logger2.info("ENQSDK",
                            String.format("[NetworkInfo.startBandwidthDetect] parse ip error:%s", e.toString()));
                    return;
                }

                // Cleared before measuring so getAvgBandwidth returns -1 until the first chunk
                // arrives.
                bandwidthBytes = 0;
                bandwidthTime = 0;

                Logger2.info("ENQSDK", String.format("[NetworkInfo.startBandwidthDetect] detect[%s] bandwidthSvr start",
                        resolvedIp));
                bandwidthResult = measureHttpBandwidth(resolvedIp, testSize);
                Logger2.info("ENQSDK", String.format("[NetworkInfo.startBandwidthDetect] detect[%s] bandwidthSvr end",
                        resolvedIp));
            }
        }, bandwidthName);
        bandwidthThread.start();
    }

    /**
     * Clearing the flag is what ends the read loop; a read already blocked still ends at its
     * timeout.
     */
    public void stopBandwidthDetect() {
        bandwidthRunnable = false;
        if (bandwidthThread != null && bandwidthThread.isAlive()) {
            bandwidthThread.interrupt();
            Logger2.info("ENQSDK",
                    String.format("[NetworkInfo.stopBandwidthDetect] interrupu[%s] bandwidthSvr thread", resolvedIp));
        }
    }

    /**
     * delayFinished goes true only after measureUdpDelay returns, so callers can poll
     * isDelayFinished for the delay and loss results.
     */
    public void startDelayDetect() {
        String netName = String.format("transceiverDetectNetThread_%s", getHost());
        delayRunnable = true;
        netThread = new Thread(new Runnable() {
            public void run() {
                Logger2.info("ENQSDK", "[NetworkInfo.startDelayDetect] detect speedSvr start");
                try {
                    resolvedIp = InetAddress.getByName(getHost()).getHostAddress();
                } catch (Exception e) {
                    Logger2.info("ENQSDK",
                            String.format("[NetworkInfo.startDelayDetect] parse ip[%s] error:%s", getHost(), e.toString()));
                    return;
                }

                // Not set when the host lookup fails, so delayFinished keeps its previous value in
                // that case.
                delayFinished = false;
                measureUdpDelay(resolvedIp, testSize);
                delayFinished = true;
                Logger2.info("ENQSDK", "[NetworkInfo.startDelayDetect] detect speedSvr end");
            }
        }, netName);
        netThread.start();
    }

    /**
     * measureUdpDelay, SendTask and ReceiveTask all check delayRunnable, so clearing it stops
     * every part of the delay run.
     */
    public void stopDelayDetect() {
        delayRunnable = false;
        if (netThread != null && netThread.isAlive()) {
            netThread.interrupt();
        }
    }

    /**
     * Like the other start methods, this sets rateRunnable back to true.
     */
    public void startRateDetect() {
        String rateName = String.format("transceiverDetectRateThread_%s", getHost());
        rateRunnable = true;

        rateThread = new Thread(new Runnable() {

            public void run() {
                try {
                    resolvedIp = InetAddress.getByName(getHost()).getHostAddress();
                } catch (Exception e) {
                    Logger2.info("ENQSDK", String.format("[NetworkInfo.startRateDetect] parse ip error:%s", e.toString()));
                    return;
                }

                // Cleared so rateBytes and rateTime describe only this run.
                rateBytes = 0;
                rateTime = 0;

                Logger2.info("ENQSDK", String.format("[NetworkInfo.startRateDetect] detect[%s] rateSvr start", resolvedIp));
                rateResult = measureUdpRate(resolvedIp, testSize);
                Logger2.info("ENQSDK", String.format("[NetworkInfo.startRateDetect] detect[%s] rateSvr end", resolvedIp));
            }
        }, rateName);
        rateThread.start();
    }

    /**
     * The receive loop reads rateRunnable only between datagrams, so a blocked receive still ends
     * at timeoutMs.
     */
    public void stopRateDetect() {
        rateRunnable = false;
        if (rateThread != null && rateThread.isAlive()) {
            rateThread.interrupt();
            Logger2.info("ENQSDK",
                    String.format("[NetworkInfo.stopRateDetect] interrupu[%s] rateSvr thread", resolvedIp));
        }
    }
}
