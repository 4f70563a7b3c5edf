// Stand-in for ExoPlayer 2's media source (not served): the media item it loads.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
