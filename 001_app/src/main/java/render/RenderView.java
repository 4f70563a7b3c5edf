/*
 * Contract for a rendered page hosted in a ViewGroup. init gives it a page name, source,
 * parameters and an optional size and extra. start, resume, pause and destroy drive its lifecycle,
 * and fireEvent sends named events with a data map. Activity results are dispatched to listeners
 * added and removed here. View lookup and shadow or module creation have the same signatures as in
 * RenderContext.
 */
package render;

import android.content.Intent;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import component.ShadowNode;
import errors.RpcException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.rpc.RpcService;

import java.util.Map;

public interface RenderView {
    @NotNull
    ViewGroup getView();

    @NotNull
    RenderContext getJalderelRenderContext();

    @NotNull
    RenderExport getJalderelRenderExport();

    void addActivityResultListener(@NotNull ActivityResultListener activityResultListener);

    void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void removeActivityResultListener(@NotNull ActivityResultListener activityResultListener);

    @Nullable
    View findView(int tag);

    @Nullable
    <T extends ShadowNode> T createShadow(@NotNull String name);

    @Nullable
    <T extends RpcService> T createModule(@NotNull String name) throws RpcException;

    void start();

    void resume();

    final class DefaultsCC {
        // Applies the default (null) size and extra when bits 8 and 16 of the mask are set.
        public static void init$default(RenderView renderView, String pageName, String source, Map params, Size size, String extra, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, so the helper throws
            // instead of calling init.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
            }
            // Bit 8 is the fourth argument (size) and bit 16 the fifth (extra). Mask 24, for
            // example, calls init(pageName, source, params, null, null).
            if ((mask & 8) != 0) {
                size = null;
            }
            if ((mask & 16) != 0) {
                extra = null;
            }
            renderView.init(pageName, source, params, size, extra);
        }
    }

    void setReadyCallback(@NotNull Function0<Unit> callback);

    void fireEvent(@NotNull String event, @NotNull Map<String, ? extends Object> data);

    void pause();

    void destroy();

    void init(@NotNull String pageName, @NotNull String source, @NotNull Map<String, ? extends Object> params, @Nullable Size size, @Nullable String extra);
}
