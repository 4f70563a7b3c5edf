/*
 * Keeps bindable lists of official and user-owned control solutions loaded from the solution
 * cache, and creates new owned solutions. Each refresh loads on the background dispatcher, then
 * rebuilds its list on Main, wrapping every entry in an item that carries the resultState command.
 * An add picks an id and a unique name from the cached maps, saves through the repository, reloads
 * the owned map and reports a status and id. New names depend on refreshOfficialTemplate having
 * filled the official map first.
 */
package app.obnodex.home

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import app.binding.BindingCommand
import app.binding.TriBindingCommand
import app.game2.CreateControlTemplateItem
import app.solution.SolutionDataCache
import app.obnodex.model.SolutionInfo
import me.tatarka.bindingcollectionadapter2.ItemBinding
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.Executors
import viewmodel2.BaseViewModel2

/**
 * Background work runs on a single-thread executor, so adds and reloads run one at a time in call
 * order. List swaps and the official map swap happen on Main; mySolutionMap changes on the
 * background thread.
 */
class SolutionViewModel(val instance: InstanceCollection): BaseViewModel2(instance), KoinComponent {
    companion object {
        const val TAG = "CreateSolutionViewModel"


        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 1
        const val STATUS_DONE = 2
    }
    val officialTemplates: ObservableArrayList<CreateControlTemplateItem> =
        ObservableArrayList<CreateControlTemplateItem>()

    val myTemplates: ObservableArrayList<CreateControlTemplateItem> =
        ObservableArrayList<CreateControlTemplateItem>()

    val itemBinding: ItemBinding<CreateControlTemplateItem> =
        ItemBinding.of(BR.item, AppResources.LayoutIds.itemCreateControlTemplate)

    val primaryState: ObservableField<BindingCommand> = ObservableField<BindingCommand>()

    val secondaryState: ObservableField<BindingCommand> = ObservableField<BindingCommand>()

    /**
     * Click command given to every template item that a refresh builds; it must be set before a
     * refresh reaches its Main block, because the item builder dereferences it with !!.
     */
    val resultState: ObservableField<TriBindingCommand<Boolean, Int, Int>> =
        ObservableField<TriBindingCommand<Boolean, Int, Int>>()

    /**
     * Official solutions by id, filled only after refreshOfficialTemplate has loaded;
     * buildUniqueName reads the ancestor's name from here.
     */
    private val officialSolutionMap: MutableMap<Int, SolutionInfo> = mutableMapOf()

    /**
     * Owned solutions by id, kept in the order loadSolutions returned them; findNextId relies on
     * that order, and the 20-entry cap counts its size.
     */
    private val mySolutionMap: MutableMap<Int, SolutionInfo> = mutableMapOf()

    private val backgroundDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val repository: SolutionDataCache = get()

    /**
     * Closing the dispatcher shuts down its executor thread, so no queued background work runs
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        backgroundDispatcher.close()
    }

    fun addNewSolution(
        isMyTemplate: Boolean,
        index: Int,
        ancestorId: Int,
        onFinish: (Pair<Int, Int>) -> Unit
    ) {
        // onFinish is invoked on the background thread in every outcome, so callers must move any
        // UI work to Main themselves.
        viewModelScope.launch(backgroundDispatcher) {
            // At most 20 own solutions are allowed
            if (mySolutionMap.size >= 20) {
                // A full map reports STATUS_LOADING with id -1 and saves nothing, so no id or name
                // is built.
                onFinish.invoke(
                    Pair(STATUS_LOADING, -1)
                )
                return@launch
            }
            val newId = findNextId()
            val newName = buildUniqueName(ancestorId)
            Logger2.info("CreateSolutionViewModel add solution $newId $newName")
            // Both branches save the same new SolutionInfo; only the own-template path also passes
            // the source index.
            val result: Boolean = if (isMyTemplate) {
                repository.addByMyTemplate(
                    SolutionInfo(
                        solutionId = newId,
                        solutionName = newName,
                        isBuiltIn = false,
                        ancestorId = ancestorId,
                        isOfficialSolution = false
                    ),
                    index
                )
            } else {
                repository.addByOfficialTemplate(
                    SolutionInfo(
                        solutionId = newId,
                        solutionName = newName,
                        isBuiltIn = false,
                        ancestorId = ancestorId,
                        isOfficialSolution = false
                    )
                )
            }
            // Keep the reloaded result so the next add sees this entry.
            val reloaded = repository.loadSolutions(false, true)
            mySolutionMap.clear()
            mySolutionMap.putAll(reloaded)
            // A true save reports STATUS_IDLE and a false one reports STATUS_DONE, each paired
            // with the id that was tried.
            onFinish.invoke(Pair(if (result) STATUS_IDLE else STATUS_DONE, newId))
        }
    }

    fun clearMyTemplates() {
        myTemplates.clear()
    }

    // Own solution ids start at 210000; the next one follows the last stored entry
    private fun findNextId(): Int {
        if (mySolutionMap.isEmpty()) {
            return 210000
        }
        // For example, a last stored key of 210004 gives 210005, while a last key of 5 gives
        // 210000, since 6 does not exceed the base.
        val lastEntry = mySolutionMap.entries.lastOrNull()
        return if (lastEntry != null && lastEntry.key + 1 > 210000) {
            lastEntry.key + 1
        } else {
            210000
        }
    }

    /**
     * Appends the first free numeric suffix to the ancestor's official name. For example, base A
     * with A_0 and A_1 already owned gives A_2. The loop ends because the owned map is finite.
     */
    private fun buildUniqueName(ancestorId: Int): String {
        val baseName = officialSolutionMap[ancestorId]?.solutionName
        var suffix = 0
        while (true) {
            val candidate = "${baseName}_$suffix"
            val duplicate = mySolutionMap.values.any { it.solutionName == candidate }
            if (!duplicate) {
                return candidate
            }
            suffix++
        }
    }

    fun refreshMyTemplate() {
        viewModelScope.launch(backgroundDispatcher) {
            // The first argument is false here and true in refreshOfficialTemplate; this result
            // feeds both the owned map and the owned list.
            val result = repository.loadSolutions(false, true)
            // The lookup map is replaced on the background thread, so add calls read it in order.
            mySolutionMap.clear()
            mySolutionMap.putAll(result)
            // Update UI state on the Main thread
            viewModelScope.launch(Dispatchers.Main) {
                // The list is rebuilt from the snapshot loaded on the background thread, so it
                // matches mySolutionMap as of this load.
                myTemplates.clear()
                result.forEach { (_, solution) ->
                    myTemplates.add(
                        CreateControlTemplateItem(
                            itemName = solution.solutionName,
                            isOwnedByMe = true,
                            currentControlId = solution.solutionId,
                            ancestorId = solution.ancestorId,
                            commandAction = resultState.get()!!
                        )
                    )
                }
            }
        }
    }

    fun refreshOfficialTemplate() {
        viewModelScope.launch(backgroundDispatcher) {
            // Official templates load only once; later calls return early while the list holds
            // entries.
            if (officialTemplates.isNotEmpty()) {
                return@launch
            }
            val result = repository.loadSolutions(true, true)
            // Update UI state on the Main thread
            viewModelScope.launch(Dispatchers.Main) {
                officialTemplates.clear()
                // Official entries are their own ancestor, so a solution created from one records
                // this entry's id as its ancestor.
                result.forEach { (_, ranking) ->
                    officialTemplates.add(
                        CreateControlTemplateItem(
                            itemName = ranking.solutionName,
                            isOwnedByMe = false,
                            currentControlId = ranking.solutionId,
                            ancestorId = ranking.solutionId,
                            commandAction = resultState.get()!!
                        )
                    )
                }
                // The lookup map is filled on Main after the list is built, so buildUniqueName
                // sees official names only once this block has run.
                officialSolutionMap.clear()
                officialSolutionMap.putAll(result)
            }
        }
    }
}
