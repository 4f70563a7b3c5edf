// Stand-in for the splash SDK's data answer.
package com.tencent.ams.fusion.service.data;

public interface DataResponse {
    Object getError();

    Object getResult();
}
