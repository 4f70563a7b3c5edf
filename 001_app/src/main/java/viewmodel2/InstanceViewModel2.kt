/*
 * Adds no state of its own; it only passes the instance collection to BaseViewModel2.
 */
package viewmodel2

import com.tencent.start.di.InstanceCollection

class InstanceViewModel2 constructor(val instances: InstanceCollection) :
    BaseViewModel2(instances) {
}
