package app.galderel

/** What the resource hub knows of one resource, as getResMeta returns it. */
class ResMeta
