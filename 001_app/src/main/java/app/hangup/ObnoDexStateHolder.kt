package app.hangup

import androidx.lifecycle.MutableLiveData

/** The cloud-PC state that its screens observe: the page to show changed, private mail came, a toast to show. */
class ObnoDexStateHolder {
    val pageChanged = MutableLiveData<Boolean>()
    val privateMailChanged = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
}
