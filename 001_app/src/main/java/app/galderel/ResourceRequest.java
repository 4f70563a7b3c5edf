/*
 * A request supplies a non-null URL, save path and target project type.
 */
package app.galderel;

public interface ResourceRequest {
    @org.jetbrains.annotations.NotNull
    String getUrl();

    @org.jetbrains.annotations.NotNull
    String getSavePath();

    @org.jetbrains.annotations.NotNull
    ProjectType target();
}
