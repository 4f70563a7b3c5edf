/*
 * Carries the parsed scheduling reply. Code starts at -1, so a result returned before or without a
 * successful parse reads as a failure.
 */
package com.tencent.repidalib.schedule;

public class MultScheResult {

    /**
     * Only a parsed reply or a transport error code replaces this default.
     */
    public int code = -1;
    public String message;
    public String endpoint; // 调度结果
    public int linkType;    // 接入点类型
    /**
     * Filled from the reply's "telecom" key.
     */
    public String oper;
    public String province;
    public String city;
    public String clientIp; // 客户端出口IP

    @Override
    public String toString() {
        return "MultScheResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", linkType=" + linkType +
                ", oper='" + oper + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", clientIp='" + clientIp + '\'' +
                '}';
    }
}
