package app.galderel;

public interface TaskResult {
    int getCode();

    @fw.m_2
    Throwable exception();

    /**
     * Boxed Integer, so a null result would throw when unboxed to int.
     */
    @fw.m_2
    Integer getExtraCode();

    @fw.l_2
    String message();
}
