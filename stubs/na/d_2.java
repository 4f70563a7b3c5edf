// Stand-in for MMKV's recovery choice after a damaged file, under the name the code imports.
package na;

public enum d_2 {
    OnErrorDiscard, OnErrorRecover
}
