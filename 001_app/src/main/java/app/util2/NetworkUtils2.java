/*
 * Static helpers for network probing. They resolve host names, pick a local IPv4 address, and
 * detect the IP stack by connecting UDP sockets. They classify the active connection as WIFI,
 * ETHERNET or a mobile generation, and measure TCP and UDP round trips. tcpPing and udpPing share
 * one payload rule: a content string starting with "*#9527#" sends the hex after that prefix,
 * decoded by hexToBytes. getNetworkStackType also stores the detected local IPv6 address into
 * TransceiverManager as a side effect.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.device.TransceiverManager;

/**
 * @className：NetworkUtils2
 * @describe：网络判断和连通性探测工具类
 **/
public class NetworkUtils2 {

    /**
     * Returned by getNetworkType. NONE also covers lookup failures and a mobile network that is
     * neither connected nor connecting.
     */
    public static final String NETWORK_NONE = "NONE";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_ETHERNET = "ETHERNET";

    /**
     * Returned by getNetworkStackType, from which of the two UDP probes got a connected socket.
     */
    public static final String IP_STACK_NONE = "NONE";
    public static final String IP_STACK_INET4 = "INET4";
    public static final String IP_STACK_INET6 = "INET6";
    public static final String IP_STACK_INET46 = "INET46";

    // 5G网络专属标识
    public static final int NETWORK_TYPE_NR = 20;
    // 特殊品牌集合（华为、荣耀）
    public static HashSet<String> SPECIAL_BRANDS = new HashSet<String>() {{
        add("huawei");
        add("honor");
    }};


    /**
     * Reads the string two hex digits at a time. For example, "0aff" gives {0x0a, 0xff}. A string
     * shorter than 2 characters or of odd length returns an empty array. A non-hex pair makes
     * parseInt throw, and the catch then also returns the empty array, because bytes is assigned
     * only after the loop finishes.
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[]{};
        if (str.length() < 2 || str.length() % 2 == 1){
            return bytes;
        }
        try{
            ByteBuffer byteBuffer = ByteBuffer.allocate(str.length()/2);
            for (int i = 0; i < str.length(); i = i+2) {
                String s = str.charAt(i) +"";
                byte b = (byte)Integer.parseInt(s+str.charAt(i+1), 16);
                byteBuffer.put(b);
            }
            bytes = byteBuffer.array();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * @methodName：resolveHost
     * @describe：解析域名执行DNS解析返回地址列表
     * @return：List<String>
     * @param：hostName
     */
    public static ArrayList<String> resolveHost(String hostName) {
        // Returns every address the resolver gives for the name, as text, in resolver order. On a
        // resolution error the failure is logged and an empty list is returned.
        ArrayList<String> resolveRes = new ArrayList<>();
        try {
            InetAddress[] inetAddressList = InetAddress.getAllByName(hostName);
            for (InetAddress inetAddress : inetAddressList) {
                resolveRes.add(inetAddress.getHostAddress());
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK", e.toString());
        }
        return resolveRes;
    }

    /**
     * @methodName：getLocalIp
     * @describe：获取终端IPv4地址，排除环回地址及127、192开头的地址
     * @return：String
     */
    public static String getLocalIp() {
        // Returns the first address, in interface enumeration order, that is IPv4, not loopback,
        // and whose text does not start with "127" or "192". It returns "" when none qualifies or
        // enumeration fails.
        String ipAddress = "";
        try {
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return ipAddress;
            }
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();

            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        String ip = inetAddress.getHostAddress();
                        if (ip != null && !ip.startsWith("127") && !ip.startsWith("192")) {
                            ipAddress = ip;
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    /**
     * @methodName：getNetworkStackType
     * @describe：用UDP无连接特性判断本机ip协议栈支持情况
     * @return：String
     */
    public static String getNetworkStackType() {
        // Connecting a DatagramSocket sends no packets. It only fixes the remote address, so
        // success means the system has a route for that address family.
        DatagramSocket socket = null;
        boolean supportIp4 = false;
        boolean supportIp6 = false;

        try {
            socket = new DatagramSocket();
            socket.connect(new InetSocketAddress("1.1.1.1", 6666));
            if (socket.isConnected()) {
                supportIp4 = true;
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK", e.toString());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        try {
            socket = new DatagramSocket();
            socket.connect(new InetSocketAddress("[2402:4e00:31:801::406]", 6666));
            if (socket.isConnected()) {
                supportIp6 = true;
                // Socket address text has the form "/address:port". The leading slash is removed,
                // and everything from the last colon on is cut off as the port.
                String localAddress = socket.getLocalSocketAddress().toString().replace("/", "");
                int port_index = localAddress.lastIndexOf(":");
                if (port_index > 0) {
                    localAddress = localAddress.substring(0, port_index);
                }
                TransceiverManager.getInstance().localIpv6 = localAddress;
            }
        } catch (Exception e) {
            Logger2.error("ENQSDK",e.toString());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        // 个位表示IPv4支持，十位表示IPv6支持
        int type = (supportIp4 ? 1 : 0) + (supportIp6 ? 1 : 0) * 10;
        switch (type) {
            case 1:
                return IP_STACK_INET4;
            case 10:
                return IP_STACK_INET6;
            case 11:
                return IP_STACK_INET46;
            default:
                return IP_STACK_NONE;
        }
    }

    /**
     * 获取设备网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns NONE for a null context, a missing ConnectivityManager, no available active
        // network, or any exception. WiFi, then Ethernet, win over mobile when connected or
        // connecting.
        if (context == null) return NETWORK_NONE;

        try {

            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return NETWORK_NONE;

            // 先检查是否存在活动网络
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return NETWORK_NONE; // 无活动网络，直接返回无网络
            }

            // ===================== WiFi判断 =====================
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                NetworkInfo.State wifiState = wifiNetwork.getState();
                if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
                    return NETWORK_WIFI;
                }
            }

            // ===================== 以太网判断 =====================
            NetworkInfo ethernetNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (ethernetNetwork != null) {
                NetworkInfo.State ethernetState = ethernetNetwork.getState();
                if (ethernetState != null && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)) {
                    return NETWORK_ETHERNET;
                }
            }

            if (isFiveGSupported() ) {
                return NETWORK_5G;
            }

            // ===================== 移动网络判断 =====================
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null) {
                NetworkInfo.State mobileState = mobileNetwork.getState();
                String subtypeNameStr = mobileNetwork.getSubtypeName();

                if (mobileState != null && (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)) {
                    // The generation comes from the active network's subtype, not from the
                    // TYPE_MOBILE entry. Only the subtype name used in the fallback comes from
                    // mobileNetwork.
                    int subtype = activeNetworkInfo.getSubtype();
                    // 匹配5G专属标识
                    if (subtype == NETWORK_TYPE_NR) {
                        return NETWORK_5G;
                    }

                    // ===================== 运营商类型+制式判断 =====================
                    switch (subtype) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NETWORK_2G;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_UMTS:    // 明确WCDMA的常量
                            return NETWORK_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NETWORK_4G;
                        default:
                            // 兜底：通过subtypeName判断（兼容未覆盖的常量）
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeNameStr)
                                    || "WCDMA".equalsIgnoreCase(subtypeNameStr)
                                    || "CDMA2000".equalsIgnoreCase(subtypeNameStr)) {
                                return NETWORK_3G;
                            }
                            return NETWORK_MOBILE;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return NETWORK_NONE;
    }


    public static boolean isFiveGSupported() {
        Context context = TransceiverManager.getInstance().getContext();
        if (context == null) {
            Logger2.info("ENQSDK", "context is null");
        }

        return false;
    }

    /**
     * @methodName：isIpv4
     * @describe：判断字符串中是否包含IPv4格式的地址
     */
    public static boolean isIpv4(String ip) {
        if (ip.length() < 7 || ip.length() > 15 || "".equals(ip)) {
            return false;
        }

        /**
         * 判断IP格式和范围
         */
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";

        Pattern pat = Pattern.compile(rexp);

        Matcher mat = pat.matcher(ip);

        return mat.find();
    }

    /**
     * @methodName：tcpPing
     * @describe：进行TCP ping count次，向服务端发送特定内容，获取服务端响应，统计耗时
     * @return：List<String>
     * @param：ip, port, count, content
     */
    public static ArrayList<String> tcpPing(String ip, int port, int count, String content) {
        // The first entry is the connect time in milliseconds, or "-1" if connecting fails, in
        // which case only that entry is returned. Each of the count rounds then adds
        // "writeMs;replyMs", or "0;-1" on a write or read error or a 1500 ms read timeout. A fully
        // successful run holds count + 1 entries, for example ["20", "1;35", "0;34"].
        ArrayList<String> rtts = new ArrayList<>();
        long connectStartTime;
        long sendStartTime;
        long recvStartTime;
        Socket socket = null;
        try {
            connectStartTime = System.currentTimeMillis();
            socket = new Socket();
            socket.setSoTimeout(1500);
            final InetSocketAddress isa = new InetSocketAddress(ip, port);
            if (!socket.isConnected()) {
                socket.connect(isa, 1500);
            }
            long connectSuccessTime = System.currentTimeMillis();
            rtts.add(String.valueOf(connectSuccessTime - connectStartTime));
        } catch (Exception e) {
            Logger2.error("ENQSDK", "connect ERROR:" + e.toString());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            rtts.add("-1");
            return rtts;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // The payload is the string's bytes in the platform default charset, unless it has the
        // prefix plus at least one more character. In that case the remainder is hex-decoded, so
        // "*#9527#0a0b" sends two bytes. An empty payload is only logged and is still sent.
        byte [] contentBytes = content.getBytes();
        if(content.startsWith("*#9527#") && content.length() > 7){
            String data = content.substring(7);
            contentBytes = hexToBytes(data);
        }
        if(contentBytes.length == 0){
            Logger2.error("ENQSDK", "contentBytes generate error");
        }
        for (int i = 0; i < count; i++) {
            try {
                sendStartTime = System.currentTimeMillis();
                outputStream = socket.getOutputStream();
                outputStream.write(contentBytes);
                recvStartTime = System.currentTimeMillis();
                byte[] recvBytes = new byte[1024];
                inputStream = socket.getInputStream();
                // One read into a 1024-byte buffer ends the round at the first bytes that arrive.
                // A reply longer than that, or split across reads, leaves bytes that the next
                // round reads as its reply.
                if (inputStream.read(recvBytes) < 0) {
                    throw new IOException("connection closed by peer");
                }
                long recvSuccessTime = System.currentTimeMillis();
                String sendDelay = String.format(Locale.getDefault(), "%d;%d", recvStartTime - sendStartTime, recvSuccessTime - recvStartTime);
                rtts.add(sendDelay);
            } catch (Exception e) {
                rtts.add("0;-1");
                Logger2.error("ENQSDK", "send/receive ERROR:" + e.toString());
            }
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            // One connection is shared by all rounds and is closed only here, after the last
            // round.
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtts;
    }

    /**
     * @methodName：udpPingFormatted
     * @describe：按照QoS探测接口响应格式输出udpPing结果
     * @return：java.util.List<java.lang.String>
     */
    public static ArrayList<String> udpPingFormatted(String ip, int port, int count, String content) {
        // Adds a "0" in the place of tcpPing's connect time and prefixes each UDP result with
        // "0;". The output then has tcpPing's shape, for example ["0", "0;42", "0;-1"].
        ArrayList<String> resultsFormat = new ArrayList<>();
        resultsFormat.add("0");
        int timeout = 1500;
        ArrayList<String> results = udpPing(ip, port, count, content, timeout);
        for (String result : results) {
            String resultFormat = String.format("0;%s", result);
            resultsFormat.add(resultFormat);
        }
        return resultsFormat;
    }

    /**
     * @methodName：udpPing
     * @describe：进行UDP ping count次，向服务端发送指定内容，未获取服务端响应/获取错误消息标记为-1，统计耗时
     * @return：list<String>
     * @param：ip, port, count, content, timeout
     */
    public static ArrayList<String> udpPing(String ip, int port, int count, String content, int timeout) {
        // Opens a new socket for each round. One entry per round is the milliseconds between send
        // and receive, or "-1" on a timeout or I/O error. Other exceptions only print a trace and
        // add no entry, so the list can be shorter than count.
        ArrayList<String> rtts = new ArrayList<>();
        DatagramPacket datagramPacket = null;
        DatagramPacket datagramRecvPacket = null;
        DatagramSocket socket = null;
        long startTime;
        long successTim;
        final InetSocketAddress isa = new InetSocketAddress(ip, port);
        byte [] contentBytes = content.getBytes();
        if(content.startsWith("*#9527#") && content.length() > 7){
            String data = content.substring(7);
            contentBytes = hexToBytes(data);
        }
        if(contentBytes.length == 0){
            Logger2.error("ENQSDK", "contentBytes generate error");
        }
        datagramPacket = new DatagramPacket(contentBytes, contentBytes.length);
        byte[] recvDate = new byte[1024];
        datagramRecvPacket = new DatagramPacket(recvDate, recvDate.length);
        for (int i = 0; i < count; i++) {
            try {
                socket = new DatagramSocket();
                // Only timeouts strictly between 10 and 3000 ms are used as given; 10, 3000 or 0
                // become 1500 ms.
                if (timeout >10 && timeout < 3000) {
                    socket.setSoTimeout(timeout);
                }else {
                    socket.setSoTimeout(1500);
                }

                if (!socket.isConnected()) {
                    socket.connect(isa);
                }
                socket.send(datagramPacket);
                // Timing starts after send() returns, so the time spent sending is not counted.
                startTime = System.currentTimeMillis();
                // The same receive packet and 1024-byte buffer are reused every round. Any
                // datagram that arrives on the connected socket counts as the reply, and its
                // content is never checked.
                socket.receive(datagramRecvPacket);
                successTim = System.currentTimeMillis();
                rtts.add(String.valueOf(successTim - startTime));
            } catch (SocketTimeoutException e) {
                rtts.add("-1");
                Logger2.error("ENQSDK", "send/receive ERROR:" + e.toString());
            } catch (IOException e) {
                rtts.add("-1");
                Logger2.error("ENQSDK",  "send/receive ERROR:" + e.toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }
        return rtts;
    }
}
