package app.style

data class GameExtInfo(
    val needSelectAccount: Boolean,
    val supportQQLoginType: Boolean,
    val supportWxLoginType: Boolean,
    val supportWegameLaunch: Boolean,
    val fetchDetailPagePersmissionText: String,
    val fetchDetailPagePersmissionLink: String
) {
    /**
     * Replaces the generated text so it prints the SKGameExtInfo label; keep this field list in
     * step with the constructor.
     */
    override fun toString(): String {
        return "SKGameExtInfo(needSelectAccount=$needSelectAccount, supportQQLoginType=$supportQQLoginType, supportWxLoginType=$supportWxLoginType, supportWegameLaunch=$supportWegameLaunch, fetchDetailPagePersmissionText=$fetchDetailPagePersmissionText, fetchDetailPagePersmissionLink=$fetchDetailPagePersmissionLink)"
    }
}
