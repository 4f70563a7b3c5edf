/*
 * Adds nothing to BaseViewModel2, exposing only its shared services and base UI fields.
 */
package viewmodel2

import com.tencent.start.di.InstanceCollection

class InstanceViewModel(val instance: InstanceCollection) : BaseViewModel2(instance)
