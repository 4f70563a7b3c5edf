/*
 * Observable state for one game scene entry, so data-bound views follow changes to its name,
 * selection and click command, while mouseMode and mouseFactor are plain fields.
 */
package app.obnodex.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.BooleanCommand

data class ObnoDexGameSceneItem(
    val sceneId: ObservableInt,
    val isHead: ObservableBoolean,
    var sceneName: ObservableField<String>,
    var selected: ObservableBoolean,
    var clickCommand: ObservableField<BooleanCommand<ObnoDexGameSceneItem>>,
    var mouseMode: Int = 0,
    var mouseFactor: Float = 3f,
)
