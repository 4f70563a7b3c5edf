/*
 * Reports an HTTP result: the response body, or category, error and detail codes.
 */
package com.tencent.start.sdk;

public interface CGHttpRequestListener {

    void onSuccess(String responseBody);

    void onError(int category, int error, int detailReason);

}
