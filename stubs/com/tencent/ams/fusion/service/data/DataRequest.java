// Stand-in for the splash SDK's data request.
package com.tencent.ams.fusion.service.data;

public interface DataRequest {
}
