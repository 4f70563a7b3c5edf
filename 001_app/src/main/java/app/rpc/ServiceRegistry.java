/*
 * Maps service names and aliases to shared holders so lookups by any key reach the same lazily
 * created service. The first registration of a key wins, and stopAll resets every service and
 * empties the table.
 */
package app.rpc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理注册service
 */
public class ServiceRegistry {

    public final ConcurrentHashMap<String, ServiceHolder> holders;

    public final RpcHost host;

    public ServiceRegistry(RpcHost host) {
        this.host = host;
        holders = new ConcurrentHashMap<>();
    }

    /**
     * 注册service
     *
     * @param cls {@link RpcService}的类型
     * @param f   {@link ServiceFactory}
     */
    public void register(Class<? extends RpcService> cls, ServiceFactory f) {
        // Registration without a factory is ignored.
        if (f == null) {
            return;
        }

        ServiceHolder holder = new ServiceHolder(host, cls, f);
        String[] aliases = holder.getAliases();

        if (aliases != null) {
            for (String item : aliases) {
                // Aliases are added before the primary name. A key already taken by an earlier
                // registration keeps its old holder.
                if (!holders.containsKey(item)) {
                    holders.put(item, holder);
                }
            }
        }

        String name = holder.getName();
        // A class with neither name nor aliases is built but stored under no key, so lookups never
        // reach it.
        if (name != null) {
            if (!holders.containsKey(name)) {
                holders.put(name, holder);
            }
        }
    }

    public void stopAll() {
        // A holder stored under several keys has stop called once per key.
        for (Map.Entry<String, ServiceHolder> entry : holders.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().stop();
            }
        }
        holders.clear();
    }

    /**
     * 查找对应的service
     *
     * @param name service名字
     * @return 找到则返回{@link RpcService}，否则返回null
     */
    public RpcService lookupService(String name) {
        // A null or empty name returns null. Otherwise a found holder creates and initializes its
        // service on first lookup.
        if (name != null && name.length() != 0) {
            ServiceHolder holder = holders.get(name);
            if (holder != null) {
                return holder.getService();
            }
        }
        return null;
    }
}
