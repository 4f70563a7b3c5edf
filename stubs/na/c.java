// Stand-in for MMKV's log level, under the name the code imports.
package na;

public enum c {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
