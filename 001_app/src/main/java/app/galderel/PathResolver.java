package app.galderel;

/**
 * Derives checksum, download path and URL from a single ResourceInfo.
 */
public interface PathResolver {
    @fw.l_2
    String resolveChecksum(@fw.l_2 ResourceInfo resourceInfo);

    @fw.l_2
    String resolveDownloadPath(@fw.l_2 ResourceInfo resourceInfo);

    @fw.l_2
    String resolveUrl(@fw.l_2 ResourceInfo resourceInfo);
}
