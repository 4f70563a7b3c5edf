/*
 * Holds the observable state for a solution settings screen, an enabled flag, a name and current,
 * total and maximum counts, as data binding fields with no logic of its own.
 */
package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

class SolutionSettingsViewModel(val instance: InstanceCollection): BaseViewModel2(instance) {
    val enabled: ObservableBoolean = ObservableBoolean(false)

    val currentIndex: ObservableInt = ObservableInt()

    val totalCount: ObservableInt = ObservableInt()

    val name: ObservableField<String> = ObservableField<String>()

    val maxCount: ObservableInt = ObservableInt()
}
