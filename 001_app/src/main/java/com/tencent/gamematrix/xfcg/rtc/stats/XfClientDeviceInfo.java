/*
 * Plain holder for the client device's brand, board, model and SoC name, plus the qimei, xid and
 * oaid identifiers. The constructor stores each argument as given, without checks.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

/**
 * 客户端硬件相关的信息
 */
public class XfClientDeviceInfo {

    public String brand;

    public String board;

    public String model;

    /**
     * 客户端使用的 soc 名称
     */
    public String soc;

    public String qimei;

    public String xid;

    public String oaid;

    public XfClientDeviceInfo(String brand, String board, String model, String soc,
                              String qimei, String xid, String oaid) {
        this.brand = brand;
        this.board = board;
        this.model = model;
        this.soc = soc;
        this.qimei = qimei;
        this.xid = xid;
        this.oaid = oaid;
    }
}
