package app.galderel;

public interface ResourceResolver {
    /**
     * Takes the request together with a map keyed by String.
     */
    void applyResources(@fw.l_2 ResourceRequest resourceRequest,
                        @fw.l_2 java.util.Map<String, cd.g_2> map);

    @fw.l_2
    String resolveTarget(@fw.l_2 ResourceRequest resourceRequest);
}
