// Stand-in for the splash SDK's handler of an asynchronous data answer.
package com.tencent.ams.fusion.service.data;

public interface DataRequestHandler<Q extends DataRequest, R extends DataResponse> {
    void onResponse(Q request, R response);
}
