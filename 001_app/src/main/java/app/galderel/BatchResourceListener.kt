package app.galderel

/** Told how a batch of resources went; the resource hub's batch calls take one. */
interface BatchResourceListener
