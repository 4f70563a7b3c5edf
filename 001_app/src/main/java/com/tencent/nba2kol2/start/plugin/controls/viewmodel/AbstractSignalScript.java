/*
 * Base class for scripts that react to interactive signals. onReceiveSignal delegates to receive,
 * which subclasses override; by default receive returns false.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

/**
 * 描述：当前虚拟手柄控件对应的逻辑操作类，新增的虚拟手柄只需要完成虚拟手柄响应操作的业务逻辑，即完成受到知到之后的业务操作
 * 受到交互信号后，输出操作数据InteractiveSignalData对象，该对象即为本能力的统一输出
 */
public abstract class AbstractSignalScript implements InteractiveSignalSender.InteractiveSignalListener {

    @Override
    public Boolean onReceiveSignal(InteractiveSignalData event) {
        return receive(event);   // receive执行业务逻辑，处理当前逻辑
    }

    /**
     * 业务实现该方法，用于逻辑处理
     *
     * @param event 交互数据
     * @return 如果信号可生成事件则返回TRUE 否则FALSE
     */
    public Boolean receive(InteractiveSignalData event) {
        return false;
    }

    /**
     * Empty setup hook for subclasses.
     */
    public void init() {
    }
}
