package app.galderel;

/**
 * Mutable holder; both public fields are null until set.
 */
public final class ResourceTaskHolder {
    @fw.m_2
    public String name;
    @fw.m_2
    public InitParams target;

    @fw.m_2
    public final String getName() {
        return this.name;
    }

    @fw.m_2
    public final InitParams getTarget() {
        return this.target;
    }

    public final void setName(@fw.m_2 String name) {
        this.name = name;
    }

    public final void setTarget(@fw.m_2 InitParams initParams) {
        this.target = initParams;
    }
}
