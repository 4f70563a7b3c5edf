/*
 * Abstract host that services are bound to. It resolves services by name, exposes a view tree and
 * dispatches named events.
 */
package app.rpc;

import android.view.View;

import java.util.Map;

import errors.RpcException;

public abstract class RpcHost {

    public abstract RpcService getService(String serviceName) throws RpcException;

    public abstract View findViewById(int id);

    public abstract View getRootView();

    public abstract void dispatchEvent(String eventName, Map<String, Object> event);
}
