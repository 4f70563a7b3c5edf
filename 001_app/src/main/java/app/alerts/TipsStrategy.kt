package app.alerts

/** What a new prompt does when another one is showing. */
enum class TipsStrategy {
    /** It is dropped. */
    ABANDON,

    /** It waits behind the prompts already waiting. */
    QUEUE,

    /** It shows next, ahead of the waiting ones; the showing one is dismissed. */
    REPLACE,

    /** It shows next and the waiting ones are dropped; the showing one is dismissed. */
    EXCLUSIVE
}
