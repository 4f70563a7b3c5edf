package item

/** A row of the all-games list that spans both of its columns. */
class FullWidthItem
