package app.galderel;

/**
 * Version is a String here, unlike the long returned by ResourceItem.getVersion.
 */
public interface ResourceInfo {
    @fw.l_2
    String getChannel();

    @fw.l_2
    String getDownloadUrl();

    @fw.l_2
    String getLocalPath();

    @fw.l_2
    String getMd5();

    @fw.m_2
    String getName();

    @fw.l_2
    String getSavePath();

    @fw.l_2
    String getType();

    @fw.l_2
    String getVersion();
}
