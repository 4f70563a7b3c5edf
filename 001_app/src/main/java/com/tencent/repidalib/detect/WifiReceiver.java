/*
 * Receives Wi-Fi scan-completed broadcasts and, on a pool thread, scores every access point in the
 * scan, then reports on the connected one to each registered listener. evaluateBSS builds a
 * BSSInfo per BSSID by counting same-frequency and overlapping-frequency neighbours and deducting
 * points for band, signal strength and interference. It leaves the connected entry and the
 * highest-scoring entry in shared fields, which handleScanResult reads right after.
 * handleScanResult turns those fields into display strings and suggestions, and collectStat sends
 * the same figures under WifiReportStat keys. Each callback rewrites the scan fields, so they
 * describe only the latest scan.
 */
package com.tencent.repidalib.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.RepidaSDK;
import com.tencent.repidalib.utils.RepidaThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  Wi-Fi 监听器
 */
public class WifiReceiver extends BroadcastReceiver {
    public final static String TAG = "WifiReceiver";

    /**
     * Add, remove and both notify methods synchronize on this map, so no listener is added or
     * removed in the middle of a broadcast.
     */
    public Map<String, IWifiScanListener> mScanListenerMap; //wifi回调接口

    public WifiInfo wifiInfo;
    public int bssCount;
    public BSSInfo connectedBSS;
    public BSSInfo topScoreBSS;
    public String connectedBSSid;
    /**
     * Index 0 is used when the connected frequency is below 5000 MHz, index 1 otherwise.
     */
    public String[] stringfreqBand = {"2.4G", "5G"};
    /**
     * Indexed by BSSInfo.selfLevel, from 0 for the strongest signal to 3 for the weakest.
     */
    public String[] stringselfLevel = {"High", "Mid", "Low", "Very Low"};
    /**
     * Indexed by the co-channel and adjacent noise levels, where 0 means the strongest
     * interference and 3 the weakest.
     */
    public String[] stringnoiseLevel = {"High", "Mid", "Low", "Very Low"};

    /**
     * Set in the constructor; the first scan's cost is measured from this time.
     */
    public long mStartScanTs = 0;
    public String mScanTimeTsStr = "";
    public long mLastScanResultTimeTs = 0;
    /**
     * Zero until the first result arrives. After that it holds the gap in milliseconds between
     * results, reported as Cost and under W13.
     */
    public long mLastScanIntervalTs = 0;
    /**
     * Incremented once per report, so the first report carries index 1.
     */
    public volatile AtomicInteger mIndex = new AtomicInteger(1);

    public WifiReceiver() {
        super();
        mScanListenerMap = new ConcurrentHashMap<String, IWifiScanListener>();
        mStartScanTs = System.currentTimeMillis(); //记录开始扫描时间点
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {

            // Scan handling queries WifiManager and compares every pair of access points, so it
            // runs on the pool rather than on the thread that delivers broadcasts. Timing is
            // recorded first, so Cost excludes that work.
            RepidaThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    recordScanTime(); //记录扫描结果返回点
                    handleScanResult();
                }
            });

        }
    }


    private void handleScanResult() {
        WifiManager wifiManager = (WifiManager) RepidaSDK.getAppContext().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }

        wifiInfo = wifiManager.getConnectionInfo();
        connectedBSSid = wifiInfo.getBSSID();
        List<ScanResult> scanResults = wifiManager.getScanResults();   //Wi-Fi 附近路由器列表

        // Missing or empty results still notify listeners, with zero routers and null lists, but
        // send no statistics report.
        if (scanResults == null || scanResults.isEmpty()) {
            notifyScanResult(0, null, null);
            return;
        }

        bssCount = evaluateBSS(scanResults);
        // connectedBSS is null when the device's current BSSID did not appear in this scan.
        if (bssCount == 0 || connectedBSS == null || topScoreBSS == null) {
            notifyScanResult(0, null, null);
            return;
        }

        ArrayList<String> result = new ArrayList<>();
        result.add("Score:" + connectedBSS.score);   //当前连接的路由器打分
        result.add(connectedBSS.bssName);            //当前连接的路由器名称

        // Frequencies are in MHz; 5000 and above counts as the 5G band.
        int freq = connectedBSS.selfFreq >= 5000 ? 1 : 0;//当前连接路由器Wi-Fi 频段

        result.add("Brand:" + stringfreqBand[freq]);     //当前连接路由器Wi-Fi 频段

        String str = connectedBSS.selfRSSI + "dBm" + "(" + stringselfLevel[connectedBSS.selfLevel] + ")";
        result.add("Signal:" + str);    //当前连接路由器 信号强度及等级

        // Noise lines appear only when neighbours were found; with none, the RSSI fields still
        // hold the -200 default.
        if (connectedBSS.coBSScount != 0) {
            str = connectedBSS.coBSScount + "/" + connectedBSS.coBSSRSSI + "dBm" + " ("
                    + stringnoiseLevel[connectedBSS.conoiseLevel] + ")";
            result.add("CoNoise:" + str);      //当前连接路由器 同频 干扰的路由器数量/强度及等级
        }
        if (connectedBSS.adBSScount != 0) {
            str = connectedBSS.adBSScount + "/" + connectedBSS.adBSSRSSI + "dBm" + " ("
                    + stringnoiseLevel[connectedBSS.adnoiseLevel] + ")";
            result.add("AdNoise:" + str);           //当前连接路由器 异频 干扰的路由器数量/强度及等级
        }

        result.add("Cost:" + mLastScanIntervalTs);//耗时

        ArrayList<String> suggestions = new ArrayList<>();

        // Scores are compared rather than entries, so a connected access point that ties with the
        // top one is reported as Best.
        if (connectedBSS.score == topScoreBSS.score) {
            suggestions.add("Best(" + bssCount + ")");  //wifi 节点个数
        } else {
            suggestions.add("Suggest(" + bssCount + ")"); //wifi 节点个数
            str = topScoreBSS.bssName;
            suggestions.add(str);       //推荐连接的路由器名称与分数
            str = " Suggest-Score：" + topScoreBSS.score;
            suggestions.add(str);
        }

        notifyScanResult(scanResults.size(), result, suggestions);
        collectStat(connectedBSS, scanResults.size());//路由器接口统计值上报
    }

    /**
     * Sends the connected entry's fields as strings under WifiReportStat keys, plus the router
     * count and the running mIndex. Each call uses up one index even when no listener is
     * registered.
     */
    private void collectStat(BSSInfo bss, int size) {
        Map<String, String> statMap = new HashMap<>();

        if (bss != null) {
            statMap.put(WifiReportStat.STAT_WIFI_BSSID, bss.bssID);
            statMap.put(WifiReportStat.STAT_WIFI_BSSNAME, bss.bssName);
            statMap.put(WifiReportStat.STAT_WIFI_SELFFREQ, bss.selfFreq + "");
            statMap.put(WifiReportStat.STAT_WIFI_SELFLEVEL, bss.selfLevel + "");
            statMap.put(WifiReportStat.STAT_WIFI_COBSSCOUNT, bss.coBSScount + "");
            statMap.put(WifiReportStat.STAT_WIFI_COBSSRSSI, bss.coBSSRSSI + "");
            statMap.put(WifiReportStat.STAT_WIFI_ADBSSRSSI, bss.adBSSRSSI + "");
            statMap.put(WifiReportStat.STAT_WIFI_ADBSSCOUNT, bss.adBSScount + "");
            statMap.put(WifiReportStat.STAT_WIFI_SELFRSSI, bss.selfRSSI + "");
            statMap.put(WifiReportStat.STAT_WIFI_CONOISELEVEL, bss.conoiseLevel + "");
            statMap.put(WifiReportStat.STAT_WIFI_ADNOISELEVEL, bss.adnoiseLevel + "");
            statMap.put(WifiReportStat.STAT_WIFI_SCORE, bss.score + "");
        }

        statMap.put(WifiReportStat.STAT_WIFI_ROUTERNUM, size + "");
        statMap.put(WifiReportStat.STAT_WIFI_COLLECT_INDEX, mIndex.getAndIncrement() + "");

        if (size > 0) {
            statMap.put(WifiReportStat.STAT_WIFI_SCANTIME, mLastScanIntervalTs+"");
        }

        notifyReport(0, statMap);
    }


    /**
     * Returns the number of distinct BSSIDs and sets connectedBSS and topScoreBSS. Each entry
     * starts at 100 and loses 20 points below 5000 MHz, then 20, 35 or 50 as its RSSI drops below
     * -55, -65 or -75. It loses up to 50 more for co-channel noise and up to 25 for adjacent
     * noise, judged by how far the strongest neighbour sits above or below its own RSSI. Example:
     * 2437 MHz at -60 with a co-channel neighbour at -58 and no adjacent one scores 100-20-20-30 =
     * 30. The list must be non-empty, because sortedList.get(0) throws otherwise.
     */
    public int evaluateBSS(List<ScanResult> result) {
        Map<String, BSSInfo> BSSTab = new HashMap<String, BSSInfo>();
        int coCongestion = 0, adCongestion = 0;
        ScanResult scanResult;
        int index = 0;
        for (Iterator<ScanResult> iterator = result.iterator(); iterator.hasNext();) {
            index++;
            scanResult = iterator.next();

            String tempBSSID = scanResult.BSSID;
            int tempCenterFreq;
            int tempBandwidth = 0;
            int tempFreq = scanResult.frequency;
            tempCenterFreq = tempFreq;
            // adCongestion is the lower bound and tempBandwidth the upper bound of the band this
            // channel covers. The 10000/0 default gives an empty window, so before Android M, or
            // for a width code not listed, no adjacent neighbour is counted.
            adCongestion = 10000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Width codes 0 to 3 are ScanResult's 20, 40, 80 and 160 MHz constants, and each
                // branch spans half the width on either side; for example, 5180 MHz at 80 MHz
                // covers 5140 to 5220.
                int bandWidth = scanResult.channelWidth;
                if (bandWidth == 0) {
                    adCongestion = tempFreq - 10;
                    tempBandwidth = tempFreq + 10;
                } else if (bandWidth == 1) {
                    adCongestion = tempFreq - 20;
                    tempBandwidth = tempFreq + 20;
                } else if (bandWidth == 2) {
                    adCongestion = tempFreq - 40;
                    tempBandwidth = tempFreq + 40;
                } else if (bandWidth == 3) {
                    adCongestion = tempFreq - 80;
                    tempBandwidth = tempFreq + 80;
                }
            }

            BSSInfo tempBSS = new BSSInfo();
            tempBSS.bssID = tempBSSID;
            tempBSS.bssName = scanResult.SSID;
            tempBSS.selfFreq = tempFreq;
            tempBSS.selfRSSI = scanResult.level;
            // Checks every scan entry except those sharing this BSSID, itself included.
            // Same-frequency entries count as co-channel and other entries inside the window as
            // adjacent, each group keeping its strongest level.
            for (ScanResult temp : result) {
                if (temp.BSSID.equals(tempBSSID)) {
                    continue;
                }
                coCongestion = temp.frequency;
                if (coCongestion == tempCenterFreq) {
                    tempBSS.coBSScount++;
                    if (temp.level > tempBSS.coBSSRSSI) {
                        tempBSS.coBSSRSSI = temp.level;
                    }

                } else if (coCongestion >= adCongestion && coCongestion <= tempBandwidth) {
                    tempBSS.adBSScount++;
                    if (temp.level > tempBSS.adBSSRSSI) {
                        tempBSS.adBSSRSSI = temp.level;
                    }

                }
            }

            //-- add to table, and score
            if (tempBSS.selfFreq < 5000) {
                tempBSS.score -= 20;
            }
            int tmpPower = tempBSS.selfRSSI;
            if (tmpPower < -75) {
                tempBSS.score -= 50;
                tempBSS.selfLevel = 3;
            } else if (tmpPower < -65) {
                tempBSS.score -= 35;
                tempBSS.selfLevel = 2;
            } else if (tmpPower < -55) {
                tempBSS.score -= 20;
                tempBSS.selfLevel = 1;
            } else {
                tempBSS.selfLevel = 0;
            }
            // A positive value means the strongest co-channel neighbour is louder than this access
            // point. With no neighbour, the -200 default makes the difference very negative, which
            // gives level 3 and no deduction.
            tmpPower = tempBSS.coBSSRSSI - tempBSS.selfRSSI;
            if (tmpPower > 5) {
                tempBSS.score -= 50;
                tempBSS.conoiseLevel = 0;
            } else if (tmpPower > -10) {
                tempBSS.score -= 30;
                tempBSS.conoiseLevel = 1;
            } else if (tmpPower > -25) {
                tempBSS.score -= 10;
                tempBSS.conoiseLevel = 2;
            } else {
                tempBSS.conoiseLevel = 3;
            }
            tmpPower = tempBSS.adBSSRSSI - tempBSS.selfRSSI;
            if (tmpPower > 5) {
                tempBSS.score -= 25;
                tempBSS.adnoiseLevel = 0;
            } else if (tmpPower > -10) {
                tempBSS.score -= 15;
                tempBSS.adnoiseLevel = 1;
            } else if (tmpPower > -25) {
                tempBSS.score -= 5;
                tempBSS.adnoiseLevel = 2;
            } else {
                tempBSS.adnoiseLevel = 3;
            }
            RepidaLog.d("WifiDetect", "index[" + index + "] bssid:" + tempBSS.bssName + " score:" + tempBSS.score);
            // A repeated BSSID overwrites the earlier entry, so the returned size counts distinct
            // BSSIDs.
            BSSTab.put(tempBSSID, tempBSS);
        }

        List<Map.Entry<String, BSSInfo>> sortedList = new LinkedList<Map.Entry<String, BSSInfo>>(BSSTab.entrySet());
        // Sorts by descending score; the subtraction stays small because scores range from -45 to
        // 100. Equal scores keep the HashMap's iteration order, so which tied entry becomes
        // topScoreBSS is not fixed.
        Collections.sort(sortedList, new Comparator<Map.Entry<String, BSSInfo>>() {
            public int compare(Map.Entry<String, BSSInfo> o1, Map.Entry<String, BSSInfo> o2) {
                return o2.getValue().score - o1.getValue().score;
            }
        });

        connectedBSS = BSSTab.get(connectedBSSid);
        Map.Entry<String, BSSInfo> topBss = sortedList.get(0);
        topScoreBSS = topBss.getValue();
        return (BSSTab.size());

    }

    /**
     * The first result is timed from the construction of this receiver and later ones from the
     * previous result; results at 3 s and 13 s after construction give 3000 ms, then 10000 ms.
     */
    private void recordScanTime() {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        Date nowTime = new Date(System.currentTimeMillis());
        mScanTimeTsStr = sdFormat.format(nowTime);
        long scanTs = System.currentTimeMillis();//当前时间

        if (mLastScanIntervalTs == 0) {
            mLastScanIntervalTs = scanTs - mStartScanTs;//扫描从开始到结束耗时
        } else {
            mLastScanIntervalTs = scanTs - mLastScanResultTimeTs;//获取扫描结果间隔时间
        }
        mLastScanResultTimeTs = scanTs;
    }

    public void addScanListener(String key, IWifiScanListener listener) {
        synchronized (mScanListenerMap) {
            mScanListenerMap.put(key, listener);
        }
    }

    public void removeScanListener(String key) {
        synchronized (mScanListenerMap) {
            mScanListenerMap.remove(key);
        }
    }

    /**
     * Listeners are called on the pool thread while the map lock is held, so a callback that
     * blocks also delays add and remove calls.
     */
    private void notifyScanResult(int routerNum, List<String> result, List<String> suggestions) {

        synchronized (mScanListenerMap) {
            for (IWifiScanListener listener : mScanListenerMap.values()) {
                if (listener != null) {
                    listener.onRecvWifiScanResult(routerNum, result, suggestions);
                }

            }

        }
    }

    /**
     * collectStat is this private method's only caller and always passes level 0.
     */
    private void notifyReport(int level, Map<String, String> statMap) {
        synchronized (mScanListenerMap) {
            for (IWifiScanListener listener : mScanListenerMap.values()) {
                if (listener != null) {
                    listener.onWifiScanReport(level, statMap);
                }

            }

        }
    }

}
