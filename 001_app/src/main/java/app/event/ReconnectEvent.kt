package app.event

/** The cloud device's message channel was lost: the session reconnects. */
class ReconnectEvent
