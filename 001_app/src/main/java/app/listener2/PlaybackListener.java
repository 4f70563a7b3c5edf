package app.listener2;

import fw.l_2;
import fw.m_2;

import app.plugin2.GamePluginInfo;

/**
 * Playback start and stop events, plus item changes reported with their position.
 */
public interface PlaybackListener {

    void onStart();
    void onStop();

    void onItemChanged(int position, @m_2 GamePluginInfo info);
    void onItemRemoved(int position, @m_2 GamePluginInfo info);
    /**
     * Unlike a change or a removal, an added item always carries its info.
     */
    void onItemAdded(int position, @l_2 GamePluginInfo info);
}
