// Stand-in for ExoPlayer 2's aspect-ratio layout (not served): the resize modes that the app sets (no such layout is inflated).
package com.google.android.exoplayer2.ui;

public class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_ZOOM = 4;
}
