// Stand-in for the billing SDK's request of a goods payment, by the token of an order.
package com.tencent.midas.api.request;

public class APMidasGoodsRequest extends APMidasBaseRequest {
    public int tokenType;
    public String goodsTokenUrl = "";
}
