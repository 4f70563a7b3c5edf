/*
 * Binds an InstanceCollection to BaseViewModel2 without adding members.
 */
package viewmodel2

import com.tencent.start.di.InstanceCollection

class InstanceViewModel3 (val instance:InstanceCollection):BaseViewModel2(instance)
