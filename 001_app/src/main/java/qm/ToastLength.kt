package qm

/** How long a page's toast shows; the page sends the value to the app. */
enum class ToastLength(val value: Int) { SHORT(0), LONG(1) }
