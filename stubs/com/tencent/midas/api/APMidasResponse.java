// Stand-in for the billing SDK's answer to a payment.
package com.tencent.midas.api;

public class APMidasResponse {
    public static final int PAYRESULT_ERROR = -1;

    public int resultCode;
    public int resultInerCode;
    public int payChannel;
    public int payState;
    public int provideState;
    public String resultMsg = "";
}
