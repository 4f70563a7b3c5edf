/*
 * Callback contract for playback start and stop and for list changes at a position; only an added
 * item must carry non-null info.
 */
package app.listener2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.plugin2.GamePluginInfo;

public interface PlaybackListener {

    void onStart();
    void onStop();

    void onItemChanged(int position, @Nullable GamePluginInfo info);
    void onItemRemoved(int position, @Nullable GamePluginInfo info);
    void onItemAdded(int position, @NotNull GamePluginInfo info);
}
