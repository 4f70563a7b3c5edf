/*
 * Lists user and official control solutions loaded from SolutionDataCache and applies delete,
 * rename and restore to the one at selectedIndex. Every repository call runs on a private
 * single-thread dispatcher, so the calls run one after another. refresh then moves to the main
 * thread to rebuild the bound items list and solutionMap. returnBackSolution looks the selection
 * up in solutionMap, so it only finds entries after a refresh has filled the map. onCleared closes
 * the dispatcher.
 */
package app.obnodex.home

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.binding.Pair2
import app.obnodex.model.SolutionInfo
import app.game2.EditMyControlTemplateItem
import app.solution.SolutionDataCache
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import viewmodel2.BaseViewModel2

class SolutionAdminViewModel(instanceCollection: InstanceCollection) :
    BaseViewModel2(instanceCollection), KoinComponent {

    val instanceCollection = instanceCollection

    val items = ObservableArrayList<EditMyControlTemplateItem>()

    val itemBinding = ItemBinding.of<EditMyControlTemplateItem>(
        BR.item,
        AppResources.LayoutIds.editMyControlTemplateItem
    )

    val nameText = ObservableField<BindingCommand>()

    val subtitleText = ObservableField<BindingCommand>()

    val statusText = ObservableField<BindingCommand>()

    val clickedView = ObservableField<Pair2<View, Int>>()

    val selectedIndexCallback = ObservableField<BooleanCommand<Int>>()

    val loading = ObservableField<Boolean>(false)

    /**
     * -1 means nothing is selected, and it is passed to the repository unchanged.
     */
    var selectedIndex = -1

    var solutionName: String = ""

    /**
     * With one thread, repository calls run in the order they were launched and never overlap.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val repository : SolutionDataCache= get()

    /**
     * Filled only by refresh, on the main thread. Official entries are added after user ones, so
     * an official entry replaces a user entry with the same key.
     */
    val solutionMap = mutableMapOf<Int, SolutionInfo>()

    fun clearItems() {
        items.clear()
    }

    fun deleteSolution(onFinish: (Boolean) -> Unit) {
        viewModelScope.launch(dispatcher) {
            // onFinish is called on the dispatcher thread, not the main thread, so callers must
            // switch threads before touching views.
            onFinish(repository.deleteSolution(selectedIndex))
        }
    }

    fun editSolutionName(name: String, onFinish: (Boolean) -> Unit) {
        viewModelScope.launch(dispatcher) {
            onFinish(repository.editSolutionName(selectedIndex, name))
        }
    }

    fun refresh() {
        viewModelScope.launch(dispatcher) {
            val userSolutionMap = repository.loadSolutions(false, true)
            val officialSolutionMap = repository.loadSolutions(true, true)
            // The nested launch moves the list and map changes to the main thread. The outer
            // coroutine does not wait for it.
            viewModelScope.launch(Dispatchers.Main) {
                items.clear()
                for (solution in userSolutionMap) {
                    items.add(
                        EditMyControlTemplateItem(
                            solution.value.solutionName,
                            solution.value.solutionId,
                            selectedIndexCallback,
                            clickedView
                        )
                    )
                }

                for (predefinedSolution in officialSolutionMap) {
                    // The official entry with id 100001 is left out of the list but is still added
                    // to solutionMap below.
                    if (predefinedSolution.value.solutionId != 100001) // 该预置方案不在列表中展示
                        items.add(
                            EditMyControlTemplateItem(
                                predefinedSolution.value.solutionName,
                                predefinedSolution.value.solutionId,
                                selectedIndexCallback,
                                clickedView
                            )
                        )
                }

                solutionMap.clear()
                solutionMap.putAll(userSolutionMap)
                solutionMap.putAll(officialSolutionMap)
            }
        }
    }

    fun returnBackSolution(onFinish: (Boolean) -> Unit) {
        viewModelScope.launch(dispatcher) {
            // Read on the main thread because refresh writes the map there.
            val selectedSolution = withContext(Dispatchers.Main) { solutionMap[selectedIndex] }
            var backSuccess = false
            if (selectedSolution != null) {
                // For a built-in solution, deleting it is the whole restore.
                if (SolutionDataCache.isBuiltIn(selectedSolution.solutionId)) { // 当前选择的是内置方案
                    backSuccess = repository.deleteSolution(selectedIndex)
                    if (backSuccess) {
                        onFinish(true)
                        return@launch
                    }
                } else { // 当前选择的不是内置方案,先删除方案
                    // For any other solution, delete it first and then re-add it from the official
                    // template. A failed delete reports false at once.
                    backSuccess = repository.deleteSolution(selectedIndex)
                    if (backSuccess) {
                        backSuccess = repository.addByOfficialTemplate(selectedSolution)
                    } else {
                        onFinish(false)
                        return@launch
                    }
                }
            }
            // Reached when there is no selection (false), when a built-in delete fails (false), or
            // with the result of the re-add.
            onFinish(backSuccess)
        }
    }

    override fun onCleared() {
        super.onCleared()
        dispatcher.close()
    }
}
