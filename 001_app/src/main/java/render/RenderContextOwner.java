/*
 * Lets an object carry a RenderContext, which may be unset (null).
 */
package render;

import org.jetbrains.annotations.Nullable;

public interface RenderContextOwner {
    @Nullable
    RenderContext getJalderelRenderContext();

    void setJalderelRenderContext(@Nullable RenderContext renderContext);
}
