/*
 * Wraps one ad source value, imported here under the AdType alias.
 */
package ad.request

import ad.model.AdSource as AdType

class AdTypeHolder(val adType: AdType)
