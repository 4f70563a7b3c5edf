package com.tencent.gamematrix.gmcg.sdk.localdevice.input;

/**
 * Empty placeholder class.
 */
public final class PlaceholderMarker {
}
