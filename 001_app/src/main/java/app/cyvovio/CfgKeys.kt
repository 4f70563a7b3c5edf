/*
 * Holds six compile-time string constants in a companion object, each equal to its own name in
 * lowercase, reached as CfgKeys.NAME without an instance.
 */
package app.cyvovio

class CfgKeys {
    companion object {
        const val RD_GET_R = "rd_get_r"

        const val RD_GET_R_ALL = "rd_get_r_all"

        const val RDCFG_STARTUP = "rdcfg_startup"

        const val CFG_GET_L = "cfg_get_l"

        const val CFG_DATA_INIT = "cfg_data_init"

        const val RDCFG_CHANGE = "rdcfg_change"
    }
}
