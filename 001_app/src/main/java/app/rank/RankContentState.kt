package app.rank

import h8.m0_2
import app.model.V3ReportModuleInfo

class RankContentState : m0_2() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var reportModuleInfo: V3ReportModuleInfo
}
