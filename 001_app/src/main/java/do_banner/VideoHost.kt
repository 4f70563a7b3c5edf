package do_banner

/**
 * What holds the home page's videos when no video of its own is registered: the video play
 * manager hands playback to it.
 */
interface VideoHost {
    fun startPlayback()
}
