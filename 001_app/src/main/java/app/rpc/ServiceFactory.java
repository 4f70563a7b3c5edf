package app.rpc;

/**
 * Called at most once per holder, under its lock, on the first getService.
 */
public interface ServiceFactory {

    /**
     * 创建具体的Service
     *
     * @param host 所属的RpcHost
     * @return {@link RpcService}
     */
    RpcService create(RpcHost host);
}
