/*
 * Reads the current music stream volume through AudioManager. The result is a raw stream index,
 * not a percentage.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.media.AudioManager;

import com.qq.e.comm.managers.GDTADManager;

public class VolumeHelper {
  public static int getVolume() {
    int sysMusicVolume = 0;
    Context context = GDTADManager.getInstance().getAppContext();
    // Returns 0 when there is no context, no AudioManager or the lookup throws, so 0 can mean
    // either muted or unavailable.
    if (context == null) {
      return sysMusicVolume;
    }
    try {
      final Object audioObj = context.getSystemService(Context.AUDIO_SERVICE);
      if (audioObj instanceof AudioManager) {
        AudioManager audioManager = (AudioManager) audioObj;
        sysMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      }
    } catch (Throwable t) {
    }
    return sysMusicVolume;
  }
}
