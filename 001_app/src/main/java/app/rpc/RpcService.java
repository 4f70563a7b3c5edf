/*
 * Base class for RPC services. It builds a name-to-handler table from its public methods annotated
 * with RpcMethod and routes calls through that table. Callers must run initialize or buildHandlers
 * before findHandler or dispatch, because handlers starts out null.
 */
package app.rpc;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import annotation.RpcMethod;

public class RpcService {

    public RpcService(RpcHost host) {
        this.host = host;
    }

    public RpcHost host;

    /**
     * Volatile so that a fully built map published by buildHandlers is seen by other threads
     * without locking.
     */
    public volatile Map<String, MethodHandler> handlers;

    public void reset() {
    }

    /**
     * 寻找对应的调用处理
     *
     * @param name 方法名
     * @return 没找到返回null；否则{@link MethodHandler}
     */
    public MethodHandler findHandler(String name) {
        // Reads the field once into a local so the lookup uses a single published map.
        Map<String, MethodHandler> hd = handlers;
        return name == null ? null : hd.get(name);
    }

    /**
     * 初始化时被调用
     */
    public void initialize() {
        buildHandlers();
    }

    public final void buildHandlers() {
        // Double-checked locking: the fast path skips the lock once the table exists, and the
        // second check inside the lock stops two threads from both building it.
        if (handlers != null) {
            return;
        }

        synchronized (this) {
            if (handlers != null) {
                return;
            }
            Map<String, MethodHandler> built = new ConcurrentHashMap<>();

            // getMethods returns public methods, inherited ones included, so annotated superclass
            // methods are registered too.
            Method[] methods = getClass().getMethods();
            for (Method method : methods) {
                RpcMethod rpc = method.getAnnotation(RpcMethod.class);
                if (rpc == null) {
                    continue;
                }
                String name = rpc.name();
                // An empty annotation name falls back to the Java method name.
                if (name == null || name.length() == 0) {
                    name = method.getName();
                }

                // When two methods share a name, the one getMethods yields first keeps it and
                // later ones are skipped.
                if (!built.containsKey(name)) {
                    built.put(name, new MethodHandler(method, rpc.isSync()));
                }
            }
            handlers = built;
        }
    }

    /**
     * 把调用分发给对应的调用者
     */
    public Object dispatch(String methodName, List<Object> params, RpcResponder responder) throws Exception {
        if (methodName == null) {
            return null;
        }
        // Uses this as the target, so handlers are always invoked on the service itself.
        MethodHandler handler = handlers.get(methodName);
        if (handler != null) {
            return handler.invoke(this, params, responder);
        }
        return null;
    }
}
