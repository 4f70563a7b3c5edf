/*
 * Holds a bound-account query result: the server code, the bound identity fields and the binding
 * flag.
 */
package account.bind

data class IBindAccountData(
    val code: Int,
    /** 用户ID */
    val userId: String,
    /** 头像 */
    val figureUrl: String,
    /** 昵称 */
    val nickname: String,
    val openType: Int,
    /** 是否已绑定 */
    val isBound: Boolean,
)
