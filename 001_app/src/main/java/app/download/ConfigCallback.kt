package app.download

/** The resource hub's download status, as it reports it. */
interface ConfigCallback
