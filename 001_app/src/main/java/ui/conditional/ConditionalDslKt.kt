package ui.conditional

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.directives.ConditionType as BranchType
import com.tencent.kuikly.core.directives.ConditionView as BranchNode

/**
 * A new if Branch
 */
public fun BodyBuilder<*, *>.addIf(
    condition: () -> Any,
    creator: BranchNode.() -> Unit,
) {
    // The condition is passed on unevaluated, and the empty trailing block adds nothing beyond
    // what creator configures.
    addChild(BranchNode(BranchType.V_IF, condition, creator)) {}
}

/**
 * A new elseif Branch
 */
public fun BodyBuilder<*, *>.addElseIf(
    condition: () -> Any,
    creator: BranchNode.() -> Unit,
) {
    // Built like addIf, differing only in branch type V_ELSE_IF.
    addChild(BranchNode(BranchType.V_ELSE_IF, condition, creator)) {}
}

/**
 * New else branch
 */
public fun BodyBuilder<*, *>.addElse(
    creator: BranchNode.() -> Unit,
) {
    // an else branch always matches
    addChild(BranchNode(BranchType.V_ELSE, { true }, creator)) {}
}
