package app.galderel;

public interface ResourceItem {
    @fw.m_2
    String getDescription();

    @fw.m_2
    String getExtra();

    @fw.m_2
    String getCoverUrl();

    @fw.l_2
    String getId();

    @fw.m_2
    String getMd5();

    long getOffset(long j);

    @fw.l_2
    String getPackageName();

    @fw.m_2
    ResourceSource getPatch(@fw.l_2 String key);

    long getSize();

    @fw.l_2
    String getTitle();

    /**
     * Version is a long here, while ResourceInfo.getVersion returns a String.
     */
    long getVersion();

    boolean isEnabled();

    @fw.m_2
    String getIconUrl();
}
