package com.tencent.repidalib.detect;

import java.util.List;
import java.util.Map;

/**
 * Wi-Fi扫描结果接收
 */
public interface IWifiScanListener {

    /**
     * wifi扫描结果回调
     * @param routerNum wifi路由器节点数
     * @param result wifi扫描结果
     * @param suggestions wifi使用建议
     */
    public void onRecvWifiScanResult(int routerNum, List<String> result, List<String> suggestions);

    /**
     * wifi扫描统计数据回调
     * @param level 统计等级(暂时0)
     * @param statMap 统计数据
     */
    public void onWifiScanReport(int level, Map<String, String> statMap);
}
