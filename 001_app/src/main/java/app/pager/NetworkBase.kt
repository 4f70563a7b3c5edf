package app.pager

/** Base of the pages' network helpers (StartNetwork). */
abstract class NetworkBase
