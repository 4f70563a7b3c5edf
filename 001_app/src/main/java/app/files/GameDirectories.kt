package app.files

import java.io.File

/**
 * Where the layout cache keeps a game's edited scenes (one folder a layout mode) and the scenes
 * shipped as a backup that it falls back to when the mode has no edited folder.
 */
class GameDirectories(val sceneDir: File, val backupDir: File)
