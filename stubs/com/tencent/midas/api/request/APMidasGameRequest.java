// Stand-in for the billing SDK's request of a game currency payment.
package com.tencent.midas.api.request;

public class APMidasGameRequest extends APMidasBaseRequest {
}
