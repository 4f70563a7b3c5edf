/*
 * Wraps one reflected method for RPC calls. It turns a list of decoded parameters into a Java
 * argument array and invokes the method on a target object. Parameters of type RpcResponder
 * receive the call's callback instead of consuming an entry from the list.
 */
package app.rpc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import json.JsonArgumentParser;

public class MethodHandler {

    @NonNull
    public final Method method;

    @Nullable
    public final Type[] paramTypes;

    public final boolean sync;

    public MethodHandler(@NonNull Method method, boolean sync) {
        this.method = method;
        // Generic types are kept so that JsonArgumentParser can convert to parameterized types
        // such as List<String>.
        paramTypes = method.getGenericParameterTypes();
        this.sync = sync;
    }

    /**
     * 调用方法
     *
     * @param target 被调用者，也就是对应的service
     * @param params 参数
     * @param cb     方法调用回调
     * @return 返回结果
     * @throws Exception 调用失败则raise exception
     */
    public Object invoke(@NonNull Object target, List<Object> params, RpcResponder cb) throws Exception {
        // With null params no arguments are built, so only a no-argument method can be invoked
        // this way.
        Object[] args = params != null ? buildArgs(params, cb) : null;
        return method.invoke(target, (Object[]) args);
    }

    public boolean isSync() {
        return sync;
    }

    /**
     * 构建调用参数
     *
     * @param params 参数
     * @param cb     method回调
     * @return 最终传给method的参数
     */
    public final Object[] buildArgs(@NonNull List<Object> params, RpcResponder cb) {
        // Returning null makes Method.invoke call a no-argument method.
        if (paramTypes == null || paramTypes.length == 0) {
            return null;
        }

        int paramLen = paramTypes.length;
        Object[] args = new Object[paramTypes.length];

        // i walks the method's parameters and index walks the supplied list. For (String,
        // RpcResponder, int) with params ["a", 5], this gives [parse("a"), cb, parse(5)]. List
        // entries beyond those consumed are ignored.
        for (int i = 0, index = 0; i < paramTypes.length; i++) {
            if (paramTypes[i] == RpcResponder.class) {
                args[i] = cb;
            } else {
                // Fails when the list holds fewer values than the method has non-callback
                // parameters.
                if (params.size() <= index) {
                    throw new IllegalArgumentException("The number of parameters does not match");
                }
                args[i] = JsonArgumentParser.parseArgument(params, paramTypes[i], index);
                index++;
            }
        }
        return args;
    }
}
