package app.tips.secondary

import app.model.Module
import core.DialogInfo

class SingleRankState : DialogInfo() {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var data: Module
}
