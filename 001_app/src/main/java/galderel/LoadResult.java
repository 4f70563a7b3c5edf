package galderel;

/**
 * Holds the outcome of a load. Status 0 is success; the other fields start as null and stay so
 * until set.
 */
public final class LoadResult {

    public int status;

    @fw.m_2
    public Throwable throwable;

    @fw.m_2
    public String message;

    @fw.m_2
    public Integer code;

    public final int getStatus() {
        return status;
    }

    @fw.m_2
    public final Throwable getThrowable() {
        return throwable;
    }

    @fw.m_2
    public final String getMessage() {
        return message;
    }

    @fw.m_2
    public final Integer getCode() {
        return code;
    }

    /**
     * Only status decides success. A result with status 0 still counts as success even if
     * throwable or message is set.
     */
    public final boolean isSuccess() {
        return status == 0;
    }

    public final void setStatus(int value) {
        status = value;
    }

    public final void setThrowable(@fw.m_2 Throwable value) {
        throwable = value;
    }

    public final void setMessage(@fw.m_2 String value) {
        message = value;
    }

    public final void setCode(@fw.m_2 Integer value) {
        code = value;
    }
}
