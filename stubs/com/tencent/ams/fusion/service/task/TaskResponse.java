// Stand-in for the splash SDK's task result: whether the next task runs, and how long this one took.
package com.tencent.ams.fusion.service.task;

public interface TaskResponse {
    boolean needContinue();

    long getTimeCost();
}
