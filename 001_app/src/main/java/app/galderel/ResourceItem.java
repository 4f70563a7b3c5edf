/*
 * Describes one managed item: a non-null id, package name and title, a numeric version and size,
 * an enabled flag, and nullable text such as description, extra, MD5 and icon or cover URLs.
 */
package app.galderel;

public interface ResourceItem {
    @org.jetbrains.annotations.Nullable
    String getDescription();

    @org.jetbrains.annotations.Nullable
    String getExtra();

    @org.jetbrains.annotations.Nullable
    String getCoverUrl();

    @org.jetbrains.annotations.NotNull
    String getId();

    @org.jetbrains.annotations.Nullable
    String getMd5();

    /**
     * Returns an offset derived from the given long; how it is derived is left to implementers.
     */
    long getOffset(long j);

    @org.jetbrains.annotations.NotNull
    String getPackageName();

    /**
     * May return null for a key, so callers must check the result before reading its URL.
     */
    @org.jetbrains.annotations.Nullable
    ResourceSource getPatch(@org.jetbrains.annotations.NotNull String key);

    long getSize();

    @org.jetbrains.annotations.NotNull
    String getTitle();

    long getVersion();

    boolean isEnabled();

    @org.jetbrains.annotations.Nullable
    String getIconUrl();
}
