/*
 * Holds one module, which must be assigned before it is read.
 */
package app.tips.secondary

import app.model.Module
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

class SingleRankState : DialogInfo() {
    lateinit var data: Module
}
