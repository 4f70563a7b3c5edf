package ad.delegate

/**
 * An ad source: preloads with P, fetches with S and shows the fetched ad D with S.
 */
interface AdDataCallback<P, S, D> {
    fun preloadAd(preConfig: P)

    fun fetchAd(adConfig: S): D?

    fun showAd(t: S, adData: D)
}
