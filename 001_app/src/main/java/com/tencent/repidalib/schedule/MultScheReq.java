/*
 * Holds the two inputs of a scheduling request; MultScheClient sends it only when both are
 * non-empty.
 */
package com.tencent.repidalib.schedule;

public class MultScheReq {

    public String requestId;
    public String proxyEndPoint;

    @Override
    public String toString() {
        return "MultScheReq{" +
                "requestId='" + requestId + '\'' +
                ", proxyEndPoint='" + proxyEndPoint + '\'' +
                '}';
    }
}
