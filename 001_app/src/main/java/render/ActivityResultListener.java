/*
 * Listener for activity results, such as those a RenderView dispatches to its registered
 * listeners. DefaultsCC holds a static no-op body that implementations can delegate to.
 */
package render;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    final class DefaultsCC {
        // Default implementation does nothing.
        public static void onActivityResult(@NotNull ActivityResultListener listener, int requestCode, int resultCode, @Nullable Intent data) {
        }
    }
}
