package app.galderel;

public interface DeviceInfo {
    /**
     * Boxed Integer rather than int, so an API level can be absent.
     */
    @fw.m_2
    Integer getApiLevel();

    @fw.m_2
    String getManufacturer();

    @fw.m_2
    String getModel();
}
