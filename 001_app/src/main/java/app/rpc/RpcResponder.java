/*
 * Callback handed to an RPC method to report a result or an error for one identified call.
 */
package app.rpc;

import org.json.JSONException;

public interface RpcResponder {

    void respond(Object result) throws JSONException;

    void fail(Object error) throws JSONException;

    String getCallId();

    boolean isValid();
}
