package score

/** Hears which score of the list the user picked. */
fun interface ScoreListener {
    fun onItemClick(position: Int)
}
