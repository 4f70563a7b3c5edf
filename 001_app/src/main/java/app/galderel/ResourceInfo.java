/*
 * Describes one downloadable resource: channel, download URL, local and save paths, MD5, type and
 * version strings, all non-null, plus a name that may be null.
 */
package app.galderel;

public interface ResourceInfo {
    @org.jetbrains.annotations.NotNull
    String getChannel();

    @org.jetbrains.annotations.NotNull
    String getDownloadUrl();

    @org.jetbrains.annotations.NotNull
    String getLocalPath();

    @org.jetbrains.annotations.NotNull
    String getMd5();

    @org.jetbrains.annotations.Nullable
    String getName();

    @org.jetbrains.annotations.NotNull
    String getSavePath();

    @org.jetbrains.annotations.NotNull
    String getType();

    @org.jetbrains.annotations.NotNull
    String getVersion();
}
