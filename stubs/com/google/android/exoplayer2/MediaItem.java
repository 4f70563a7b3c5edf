// Stand-in for ExoPlayer 2's media item (not served): the address of what to play and its tag.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;
    public final Object tag;
    /** Where it plays from; null when it has no address. */
    public final PlaybackProperties playbackProperties;

    private MediaItem(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
        this.playbackProperties = uri == null ? null : new PlaybackProperties(uri);
    }

    public static final class PlaybackProperties {
        public final Uri uri;

        PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public static final class Builder {
        private Uri uri;
        private Object tag;

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, tag);
        }
    }
}
