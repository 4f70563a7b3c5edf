package login

/**
 * Keys of the parameter map that a QQ delegate login hands to the QQ SDK.
 */
object LoginKeys {
    const val KEY_RESTORE_LANDSCAPE = "key_restore_landscape"
    const val KEY_SCOPE = "key_scope"
    const val KEY_QRCODE = "key_qrcode"
    const val KEY_APP_ID = "key_app_id"
}
