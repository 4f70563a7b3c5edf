/*
 * Base for splash order-selection tasks. execute() checks the request set through setRequest(),
 * then times the subclass's executeInternal() from mStartTime, stamps the cost on the result and
 * wraps it in a task response kept in mResponse. The protected helpers build failure responses
 * (raw code, fail reason, one event, loss and continue flags) or success responses (order plus
 * events). postReportEvent() reports with the milliseconds elapsed since mStartTime. setRequest()
 * must come before execute(), and the getters return results only after a valid run.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectOrderReporter;
import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTask;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskRequest;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.SelectOrderTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventParam;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.AbstractSelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.SelectOrderResponseImpl;
import com.tencent.ams.fusion.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开屏落单任务抽象类
 */
public abstract class AbstractSelectOrderTask implements SelectOrderTask {

    /**
     * 请求
     */
    private SelectOrderTaskRequest mRequest;
    /**
     * 返回
     */
    private SelectOrderTaskResponse mResponse;
    /**
     * 任务开始时间
     */
    protected long mStartTime;


    @Override
    public SelectOrderTaskResponse execute() {
        SelectOrderTaskResponse response;
        SelectOrderTaskRequest request = mRequest;
        // A missing request or inner select request yields failure code 1 without running the
        // subclass; that response is returned but not stored in mResponse.
        if (request == null || request.getSelectOrderRequest() == null) {
            // 非法请求，不执行落单逻辑
            response = generateIllegalResponse(1);
        } else {
            mStartTime = System.currentTimeMillis();
            SelectOrderResponse selectOrderResponse = executeInternal();
            // Only AbstractSelectOrderResponse results get the elapsed time; other
            // SelectOrderResponse types keep whatever cost they carry.
            if (selectOrderResponse instanceof AbstractSelectOrderResponse) {
                long endTime = System.currentTimeMillis();
                ((AbstractSelectOrderResponse) selectOrderResponse).setTimeCost(endTime - mStartTime);
            }
            // Storing the wrapped result is what getResponse(), getResponseBeforeFinish() and
            // getCostTime() read later.
            mResponse = generateResponse(selectOrderResponse);
            response = mResponse;
        }
        return response;
    }

    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    public long getCostTime() {
        // -1 means no cost is known: execute() has not stored a response, or that response has no
        // inner select response.
        long res = -1L;
        if (mResponse != null) {
            SelectOrderResponse selectOrderResponse = mResponse.getSelectOrderResponse();
            if (selectOrderResponse != null) {
                res = selectOrderResponse.getTimeCost();
            }
        }
        return res;
    }

    @Override
    public SelectOrderTaskResponse getResponseBeforeFinish() {
        return mResponse;
    }

    /**
     * 生成选单异常response
     *
     * @param errorCode failReason
     * @return 选单response
     */
    protected SelectOrderResponse generateIllegalSelectOrderResponse(int errorCode) {
        // Integer.MIN_VALUE fills the event id and sub code. The four-argument overload then sets
        // needContinue to true, so this failure lets selection continue.
        return generateIllegalSelectOrderResponse(errorCode, Integer.MIN_VALUE,
                Integer.MIN_VALUE, false);
    }

    /**
     * 生成选单异常response
     *
     * @param errorCode      failReason
     * @param eventId        事件id
     * @param eventSubCode   subCode
     * @param isLoss         本次曝光消耗代表的业务方流量是否有损失
     * @param needContinue   本次曝光失败后，是否需要继续选单
     * @return 选单response
     */
    protected SelectOrderResponse generateIllegalSelectOrderResponse(int errorCode, int eventId,
            int eventSubCode, boolean isLoss, boolean needContinue) {
        // The raw errorCode and the value from getFailReason() are stored side by side; the
        // response's events list always holds exactly one entry.
        SelectOrderResponseImpl selectOrderResponse = new SelectOrderResponseImpl();
        selectOrderResponse.setRawFailReason(errorCode);
        selectOrderResponse.setFailReason(getFailReason());
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        selectOrderResponse.setLoss(isLoss);
        selectOrderResponse.setNeedContinue(needContinue);

        EventParam eventParam = new EventParam();
        eventParam.setEventId(eventId);
        eventParam.setEventSubCode(eventSubCode);
        List<EventParam> events = new ArrayList<>();
        events.add(eventParam);
        selectOrderResponse.setEvents(events);
        return selectOrderResponse;
    }

    /**
     * 生成选单异常response，需要继续选单
     *
     * @param errorCode failReason
     * @param eventId        事件id
     * @param eventSubCode   subCode
     * @param isLoss         本次曝光消耗代表的业务方流量是否有损失
     * @return 选单response
     */
    protected SelectOrderResponse generateIllegalSelectOrderResponse(int errorCode, int eventId,
            int eventSubCode, boolean isLoss) {
        // Defaults needContinue to true, unlike the success path, which sets it false.
        return generateIllegalSelectOrderResponse(errorCode, eventId, eventSubCode, isLoss, true);
    }

    /**
     * 生成选单response
     *
     * @param order 门广订单
     * @return 选单response
     */
    protected SelectOrderResponse generateSelectOrderResponse(SplashOrder order) {
        // Adds a single event whose id is Integer.MIN_VALUE, so the response carries one
        // placeholder event rather than none.
        return generateSelectOrderResponse(order, new int[]{Integer.MIN_VALUE});
    }

    /**
     * 生成选单response
     *
     * @param order          门广订单
     * @param eventCodes     需要回传的任务事件列表
     * @return 选单response
     */
    protected SelectOrderResponse generateSelectOrderResponse(SplashOrder order, int... eventCodes) {
        // Each code becomes one EventParam with sub code Integer.MIN_VALUE. For example, codes {3,
        // 7} give two params with ids 3 and 7. A null array passes null events on.
        EventParam[] eventParams = null;
        if (eventCodes != null) {
            int length = eventCodes.length;
            eventParams = new EventParam[length];
            for (int i = 0; i < length; i++) {
                EventParam eventParam = new EventParam();
                eventParam.setEventId(eventCodes[i]);
                eventParam.setEventSubCode(Integer.MIN_VALUE);
                eventParams[i] = eventParam;
            }
        }
        return generateSelectOrderResponse(order, eventParams);
    }

    /**
     * 生成选单response
     *
     * @param order          门广订单
     * @param events         需要回传的任务事件列表
     * @return 选单response
     */
    protected SelectOrderResponse generateSelectOrderResponse(SplashOrder order, EventParam... events) {
        SelectOrderResponseImpl selectOrderResponse = new SelectOrderResponseImpl();
        // 正常选单后不需要继续选单
        selectOrderResponse.setNeedContinue(false);
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        selectOrderResponse.setSplashOrder(order);
        // Events are attached only when the array is non-empty per Utils.isEmpty; otherwise the
        // events field is left unset.
        if (!Utils.isEmpty(events)) {
            selectOrderResponse.setEvents(Arrays.asList(events));
        }
        return selectOrderResponse;
    }

    /**
     * 生成错误response
     *
     * @param errorCode 错误码
     * @return 选单任务response
     */
    protected SelectOrderTaskResponse generateIllegalResponse(int errorCode) {
        // Unlike generateIllegalSelectOrderResponse(), this sets no events, loss or continue
        // flags, and wraps the result directly as a task response.
        SelectOrderResponseImpl selectOrderResponse = new SelectOrderResponseImpl();
        selectOrderResponse.setRawFailReason(errorCode);
        selectOrderResponse.setFailReason(getFailReason());
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        return generateResponse(selectOrderResponse);
    }

    /**
     * 生成选单任务返回
     *
     * @param selectOrderResponse 选单返回
     * @return 选单任务返回
     */
    protected SelectOrderTaskResponse generateResponse(SelectOrderResponse selectOrderResponse) {
        SelectOrderTaskResponseImpl response = new SelectOrderTaskResponseImpl();
        response.setSelectOrderResponse(selectOrderResponse);
        return response;
    }

    /**
     * 执行落单
     *
     * @return 落单Response
     */
    protected abstract SelectOrderResponse executeInternal();

    public void setRequest(SelectOrderTaskRequest request) {
        mRequest = request;
    }

    protected SelectOrderTaskRequest getRequest() {
        return mRequest;
    }

    @Override
    public SelectOrderTaskResponse getResponse() {
        return mResponse;
    }

    /**
     * 上报事件
     *
     * @param eventId      上报事件详情
     * @param errorCode      错误码
     */
    protected void postReportEvent(int eventId, int errorCode) {
        // The arguments are reordered for the four-argument overload: errorCode goes second and
        // eventId third, with no order and sub code Integer.MIN_VALUE.
        postReportEvent(null, errorCode, eventId, Integer.MIN_VALUE);
    }

    /**
     * 上报事件
     *
     * @param order          当前订单
     * @param errorCode      错误码
     * @param eventId        事件id
     * @param eventSubCode   subCode
     */
    protected void postReportEvent(SplashOrder order, int errorCode, int eventId, int eventSubCode) {
        // Elapsed time counts from mStartTime, which execute() sets only on its valid-request
        // path.
        long cost = System.currentTimeMillis() - mStartTime;
        // A null task request sends a null select request to the reporter instead of throwing
        // here.
        SelectOrderReporter.postReportEvent(getRequest() != null ? getRequest().getSelectOrderRequest() : null,
                order, eventId, errorCode, cost, eventSubCode);
    }
}
