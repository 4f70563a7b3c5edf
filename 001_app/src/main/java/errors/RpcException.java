package errors;

/**
 * Raised when an RPC service or method cannot be resolved or called.
 */
public class RpcException extends Exception {

    public RpcException(String message) {
        super(message);
    }

    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
