// Stand-in for the splash SDK's result of a selection task.
package com.tencent.ams.fusion.service.splash.select.task;

import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.task.TaskResponse;

public interface SelectOrderTaskResponse extends TaskResponse {
    SelectOrderResponse getSelectOrderResponse();
}
