/*
 * Mutable holder for the outcome of a load: an int status, where only 0 counts as success, plus an
 * optional throwable, message and code, each null until set. The fields are public and the setters
 * only assign, so any combination is accepted, such as a nonzero status with no throwable.
 */
package galderel;

public final class LoadResult {

    public int status;

    @org.jetbrains.annotations.Nullable
    public Throwable throwable;

    @org.jetbrains.annotations.Nullable
    public String message;

    @org.jetbrains.annotations.Nullable
    public Integer code;

    public final int getStatus() {
        return status;
    }

    @org.jetbrains.annotations.Nullable
    public final Throwable getThrowable() {
        return throwable;
    }

    @org.jetbrains.annotations.Nullable
    public final String getMessage() {
        return message;
    }

    @org.jetbrains.annotations.Nullable
    public final Integer getCode() {
        return code;
    }

    /**
     * A new instance has status 0 by Java's field default, so it reports success until setStatus
     * assigns another value.
     */
    public final boolean isSuccess() {
        return status == 0;
    }

    public final void setStatus(int value) {
        status = value;
    }

    public final void setThrowable(@org.jetbrains.annotations.Nullable Throwable value) {
        throwable = value;
    }

    public final void setMessage(@org.jetbrains.annotations.Nullable String value) {
        message = value;
    }

    public final void setCode(@org.jetbrains.annotations.Nullable Integer value) {
        code = value;
    }
}
