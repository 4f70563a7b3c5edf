/*
 * Holds one service registration: its name and aliases, read from the ServiceInfo annotation, and
 * a factory. The service is created and initialized on the first getService call and reused on
 * every later call.
 */
package app.rpc;

import annotation.ServiceInfo;

public class ServiceHolder {

    public ServiceHolder(RpcHost host, Class<? extends RpcService> cls, ServiceFactory f) {
        this.host = host;
        factory = f;
        // Without a ServiceInfo annotation, name and aliases stay null.
        ServiceInfo rs = cls.getAnnotation(ServiceInfo.class);
        if (rs != null) {
            name = rs.name();
            aliases = rs.names();
        }
    }

    public void stop() {
        // stop only resets the service; initialized stays true, so getService keeps returning the
        // same instance afterwards.
        if (service != null) {
            service.reset();
        }
    }

    /**
     * Volatile and set only after service is assigned and initialized, so a thread that sees true
     * also sees the ready service.
     */
    public volatile boolean initialized = false;
    public RpcService service;

    public final ServiceFactory factory;
    public final RpcHost host;

    public String[] aliases;
    public String name;

    /**
     * 获取service，如果service没有创建则创建并初始化它
     *
     * @return {@link RpcService}
     */
    public RpcService getService() {
        if (initialized) {
            return service;
        }

        // The check is repeated under the lock so concurrent first calls create the service only
        // once.
        synchronized (this) {
            if (!initialized) {
                service = factory.create(host);
                service.initialize();
                initialized = true;
            }
        }

        return service;
    }

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }
}
