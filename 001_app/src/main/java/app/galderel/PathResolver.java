/*
 * Maps a ResourceInfo to three non-null strings: its checksum, its download path and its URL; how
 * each is derived is left to implementers.
 */
package app.galderel;

public interface PathResolver {
    @org.jetbrains.annotations.NotNull
    String resolveChecksum(@org.jetbrains.annotations.NotNull ResourceInfo resourceInfo);

    @org.jetbrains.annotations.NotNull
    String resolveDownloadPath(@org.jetbrains.annotations.NotNull ResourceInfo resourceInfo);

    @org.jetbrains.annotations.NotNull
    String resolveUrl(@org.jetbrains.annotations.NotNull ResourceInfo resourceInfo);
}
