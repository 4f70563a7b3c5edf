/*
 * Mutable holder pairing an optional name with an optional InitParams target, both null until set.
 */
package app.galderel;

public final class ResourceTaskHolder {
    /**
     * Fields are public, so code can write them directly and bypass the setters; nothing here
     * synchronizes access across threads.
     */
    @org.jetbrains.annotations.Nullable
    public String name;
    @org.jetbrains.annotations.Nullable
    public InitParams target;

    @org.jetbrains.annotations.Nullable
    public final String getName() {
        return this.name;
    }

    @org.jetbrains.annotations.Nullable
    public final InitParams getTarget() {
        return this.target;
    }

    public final void setName(@org.jetbrains.annotations.Nullable String name) {
        this.name = name;
    }

    public final void setTarget(@org.jetbrains.annotations.Nullable InitParams initParams) {
        this.target = initParams;
    }
}
