/*
 * Contract for a rendering context. It exposes the Android Context, a router, a typeface cache and
 * the RenderView. It creates shadow nodes and RPC modules by name, registers font providers, finds
 * views by integer tag, and reads or writes attributes and props stored on views.
 */
package render;

import android.content.Context;
import android.view.View;

import component.ShadowNode;
import errors.RpcException;
import font.TypefaceCache;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import router.Router;
import app.rpc.RpcService;

public interface RenderContext {
    @Nullable
    Router getRouter();

    @NotNull
    Context getContext();

    @Nullable
    TypefaceCache getNativeLayout();

    @Nullable
    RenderView getRenderView();

    void initContext(@NotNull Context context);

    boolean isRunning();

    void attachView(@NotNull View view);

    @Nullable
    <T extends ShadowNode> T createShadow(@NotNull String name);

    /**
     * Unlike createShadow, which only returns null, module creation may also fail with
     * RpcException.
     */
    @Nullable
    <T extends RpcService> T createModule(@NotNull String name) throws RpcException;

    void registerHandler(@NotNull FontProvider fontProvider);

    void setViewAttr(@NotNull View view, @NotNull String key, @NotNull Object value);

    @Nullable
    <T> T getViewAttr(@NotNull View view, @NotNull String key);

    @Nullable
    <T> T getViewProp(@NotNull View view, @NotNull String key);

    @Nullable
    View findView(int tag);
}
