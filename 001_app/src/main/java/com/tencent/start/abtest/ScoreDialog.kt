package com.tencent.start.abtest

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import app.storage.KeyValueStore
import app.ui.binding.ScoreDialogBinding
import app.util2.Logger2
import com.tencent.start.R
import com.tencent.start.base.dialog.StartDialog
import org.koin.core.component.get
import report2.BeaconApi
import score.ScoreAdapter
import score.ScoreItem
import score.ScoreListener

/**
 * Asks the user to rate the quality of the session just played under the A/B test's setting
 * ([type]: 0 frame rate, 1 resolution, 2 stream rate) and reports the answer with the game, the
 * test's group and the setting's value.
 */
class ScoreDialog(
    activity: Activity,
    themeResId: Int,
    private val type: Int,
    private val gameId: String,
    private val taskAndGroup: String,
    private val value: String,
    private val isShowNotShowAgain: Boolean,
    startDialogManager: StartDialogManager?
) : StartDialog(activity, themeResId, startDialogManager, DialogPriority.ONE), ScoreListener {

    private lateinit var binding: ScoreDialogBinding
    private val items = mutableListOf(
        ScoreItem(R.drawable.score_level_1, activity.getString(R.string.play_score_level_1), false),
        ScoreItem(R.drawable.score_level_2, activity.getString(R.string.play_score_level_2), false),
        ScoreItem(R.drawable.score_level_3, activity.getString(R.string.play_score_level_3), false),
        ScoreItem(R.drawable.score_level_4, activity.getString(R.string.play_score_level_4), false),
        ScoreItem(R.drawable.score_level_5, activity.getString(R.string.play_score_level_5), false)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScoreDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.titleText.text = context.getString(
            when (type) {
                0 -> R.string.play_score_title_fps
                1 -> R.string.play_score_title_resolution
                else -> R.string.play_score_title_stream_rate
            }
        )
        binding.contentText.text = context.getString(R.string.play_score_hint)
        binding.scoreList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.scoreList.adapter = ScoreAdapter(R.layout.item_score_option, items, this)
        binding.commitButton.isEnabled = false
        binding.notShowAgainText.visibility = if (isShowNotShowAgain) View.VISIBLE else View.GONE
        binding.notShowAgainText.text = context.getString(R.string.play_score_not_show_again)
        binding.notShowAgainText.setOnClickListener {
            get<KeyValueStore>().putBoolean(NOT_SHOW_AGAIN_KEY, true)
            report(0)
            dismiss()
        }
        binding.closeText.setOnClickListener {
            report(0)
            dismiss()
        }
        binding.commitButton.setOnClickListener {
            val score = items.indexOfFirst { it.isSelected } + 1
            report(score)
            binding.commitTipsText.text = context.getString(R.string.play_score_thanks)
            dismiss()
        }
    }

    override fun onItemClick(position: Int) {
        items.forEachIndexed { index, item -> item.isSelected = index == position }
        binding.scoreList.adapter?.notifyDataSetChanged()
        binding.commitButton.isEnabled = true
    }

    /** A score of 0 is a dialog closed without an answer. */
    private fun report(score: Int) {
        Logger2.info("ScoreDialog report game=$gameId group=$taskAndGroup type=$type value=$value score=$score")
        get<BeaconApi>().reportEvent(
            EVENT_SCORE, type,
            mapOf("game_id" to gameId, "group" to taskAndGroup, "value" to value, "score" to score.toString())
        )
    }

    fun showDialog() {
        val manager = startDialogManager
        if (manager != null) manager.enqueueDialog(this) else show()
    }

    companion object {
        const val EVENT_SCORE = 29801
        const val NOT_SHOW_AGAIN_KEY = "quality_score_not_show_again"
    }
}
