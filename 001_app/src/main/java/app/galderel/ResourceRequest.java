package app.galderel;

/**
 * Describes one resource fetch: source URL, save location and target project.
 */
public interface ResourceRequest {
    @fw.l_2
    String getUrl();

    @fw.l_2
    String getSavePath();

    @fw.l_2
    ProjectType target();
}
