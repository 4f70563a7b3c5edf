/*
 * Lets the user pick an official or personal template to create a new solution for a game, then
 * opens the layout editor on the new solution. onCreate reads the launch extras, binds the layout
 * and installs three commands on the shared view model: one for a template pick and two that
 * switch between the official and personal tabs. A template pick is reported, passed to
 * addNewSolution, and its result is handled on the UI thread: code 0 opens the editor and closes
 * this screen, while codes 1 and 2 show toasts. onResume reloads both template lists and onPause
 * clears the personal list.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import app.binding.TriBindingCommand as Triple
import com.tencent.start.R
import app.alerts.startToast
import app.ui.binding.TemplateSelectBinding
import app.util2.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import kotlin.system.measureTimeMillis as timed
import app.obnodex.home.SolutionViewModel
import com.tencent.start.pc.ui.ObnoDexLayoutEditActivity.Companion.startEditor

class CreateSolutionActivity : ObnoDexBaseActivity() {
    override val activityViewModel: SolutionViewModel by viewModel()
    override fun shouldTrackVisibility(): Boolean = false
    override val pageName: String
        get() = "CreateSolutionActivity"

    private lateinit var _binding: TemplateSelectBinding
    private var gameId = ""

    private val reporter: BeaconApi by inject()

    private var productName: String = ""
    private var processName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both names default to empty strings when the extras are missing, and every report sends
        // them.
        processName = intent.getStringExtra(KEY_PROCESS_NAME) ?: ""
        productName = intent.getStringExtra(KEY_PRODUCT_NAME) ?: ""

        // The layout is set before the gameId check. If gameId is missing, the early return skips
        // all the wiring below and the screen finishes.
        _binding = DataBindingUtil.setContentView(this, R.layout.layout_template_select)
        val id = intent.getStringExtra("gameId")
        if (id == null) {
            Logger2.error("$TAG oncreate gameId is null")
            finish()
            return
        }
        gameId = id

        // The bound view model runs this command with (isMe, type, subType) when a template is
        // chosen.
        activityViewModel.resultState.set(Triple { isMe: Boolean, type: Int, subType: Int ->
            onAddSolutionRequest(isMe, type, subType)
        })
        _binding.item = activityViewModel

        // Start on the official template tab
        _binding.rvOfficeTemplate.visibility = View.VISIBLE
        _binding.rvMyTemplate.visibility = View.INVISIBLE
        _binding.btnControlOffice.isSelected = true
        _binding.btnControlMy.isSelected = false

        // The two tab commands swap the lists with INVISIBLE rather than GONE, so the hidden list
        // keeps its layout space.
        activityViewModel.primaryState.set(BindingCommand {
            _binding.rvOfficeTemplate.visibility = View.VISIBLE
            _binding.rvMyTemplate.visibility = View.INVISIBLE
            _binding.btnControlOffice.isSelected = true
            _binding.btnControlMy.isSelected = false
        })
        activityViewModel.secondaryState.set(BindingCommand {
            _binding.rvOfficeTemplate.visibility = View.INVISIBLE
            _binding.rvMyTemplate.visibility = View.VISIBLE
            _binding.btnControlOffice.isSelected = false
            _binding.btnControlMy.isSelected = true
        })


        _binding.btnClose.setOnClickListener {
            // Closing reports target -1 with action type 0, while a template pick reports its type
            // with action type 1.
            reportAction(-1, 0)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Reports the pick first, then asks the view model to create the solution. The callback
     * returns a pair of result code and solution id.
     */
    private fun onAddSolutionRequest(isMe: Boolean, type: Int, subType: Int) {
        reportAction(type, 1)
        activityViewModel.addNewSolution(isMe, type, subType) {
            // The callback switches to the main thread because it starts an activity and shows
            // toasts.
            runOnUiThread {
                Logger2.info("$TAG addSolution result:${it.first} solutionId:${it.second}")
                // Result codes other than 0, 1 and 2 are only logged.
                when (it.first) {
                    0 -> {
                        // The new solution id is passed for both of the first two id arguments.
                        // mask comes from the launching intent and is empty if absent.
                        startEditor(
                            gameId,
                            it.second,
                            it.second,
                            -1,
                            intent.getStringExtra("mask") ?: ""
                        )
                        finish()
                    }
                    1 -> startToast(R.string.cloud_pc_illegal_address, duration = 2000)
                    2 -> startToast(R.string.cloud_pc_tv_limit_tips, duration = 2000)
                }
            }
        }
    }

    private fun reportAction(targetSolutionId: Int, actionType: Int) {
        // Every value is sent as a string.
        reporter.reportCommon(30138, -1, mapOf("target_solution_id" to targetSolutionId.toString(),
                                               "action_type" to actionType.toString(),
                                               "process_name" to processName, "product_name" to productName))
    }

    override fun onPause() {
        super.onPause()
        // The personal list is cleared here and reloaded in onResume, so returning to this screen
        // rebuilds it.
        activityViewModel.clearMyTemplates()
    }

    override fun onResume() {
        super.onResume()
        // The logged figure is the milliseconds spent inside the refreshTemplate call itself.
        Logger2.info("$TAG refresh template need ${timed { refreshTemplate() }}")
    }

    private fun refreshTemplate() {
        activityViewModel.refreshOfficialTemplate()
        activityViewModel.refreshMyTemplate()
    }


    companion object {

        private const val KEY_PRODUCT_NAME = "productName"
        private const val KEY_PROCESS_NAME = "processName"

        /**
         * Launches with startActivityForResult using code. The keys here must match those read in
         * onCreate ("gameId", "mask" and the two name keys).
         */
        fun Activity.start(gameId: String, code: Int, mask: String = "", processName: String, productName: String) {
            val intent = Intent(this, CreateSolutionActivity::class.java)
            val bundle = bundleOf("gameId" to gameId, "mask" to mask, KEY_PROCESS_NAME to processName, KEY_PRODUCT_NAME to productName)
            intent.putExtras(bundle)
            startActivityForResult(intent, code)
        }


        const val TAG = "CreateControlActivity"
    }
}
