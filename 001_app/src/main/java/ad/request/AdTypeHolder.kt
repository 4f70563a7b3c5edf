package ad.request

import model.AdType

/**
 * Wraps a single AdType in an object whose value cannot be reassigned.
 */
class AdTypeHolder(val adType: AdType)
