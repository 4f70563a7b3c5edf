/*
 * Registry of named exports. Factories for views, shadow nodes and RPC modules are registered, and
 * then createView, createShadow, createModule and getComponent build from them. DefaultsCC gives
 * Java callers the Kotlin default-argument path for registerViewExport.
 */
package render;

import android.content.Context;

import component.ComponentExport;
import component.ExportRegistry;
import component.ShadowExport;
import component.ViewExport;
import errors.RpcException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.rpc.RpcService;
import app.rpc.ServiceFactory;

public interface RenderExport extends ExportRegistry {

    final class DefaultsCC {
        // Applies the default (null) shadow factory when bit 4 of the mask is set.
        public static void registerViewDefaults$default(RenderExport renderExport, String name, Function1 viewFactory, Function0 shadowFactory, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, which this helper
            // cannot route, so it throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: renderViewExport");
            }
            // Bit 4 stands for the third argument, shadowFactory. Mask 4, for example, calls
            // registerViewExport(name, viewFactory, null) whatever factory was passed in.
            if ((mask & 4) != 0) {
                shadowFactory = null;
            }
            renderExport.registerViewExport(name, viewFactory, shadowFactory);
        }
    }

    @NotNull
    ViewExport createView(@NotNull String name, @NotNull Context context);

    @NotNull
    ShadowExport createShadow(@NotNull String name);

    @NotNull
    RpcService createModule(@NotNull String name) throws RpcException;

    void registerView(@NotNull String name, @NotNull Function0<? extends ShadowExport> factory);

    void registerModule(@NotNull Class<? extends RpcService> cls, @NotNull ServiceFactory serviceFactory);

    /**
     * The shadow factory is nullable, so a view can be registered without one.
     */
    void registerViewExport(@NotNull String name, @NotNull Function1<? super Context, ? extends ViewExport> viewFactory, @Nullable Function0<? extends ComponentExport> shadowFactory);

    void registerLifecycle(@NotNull ExportRegistry registry);

    @NotNull
    ComponentExport getComponent(@NotNull String name);
}
