// Stand-in for the splash SDK's plain selection answer.
package com.tencent.ams.fusion.service.splash.select.task.impl.response.order;

public class SelectOrderResponseImpl extends AbstractSelectOrderResponse {
}
