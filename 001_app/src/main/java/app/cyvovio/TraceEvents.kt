/*
 * Thirteen string event names, each equal to its constant's name in lowercase. Ten form five
 * _START/_END pairs, while REQ_CFG, RESP_CFG and DEC_CFG_END stand alone.
 */
package app.cyvovio

class TraceEvents {
    companion object {
        const val REQ_CFG = "req_cfg"

        const val RESP_CFG = "resp_cfg"

        const val DEC_CFG_END = "dec_cfg_end"

        const val RS_START = "rs_start"

        const val RS_END = "rs_end"

        const val RSCFG_START = "rscfg_start"

        const val RSCFG_END = "rscfg_end"

        /**
         * All of these are plain strings, so pairing an _END with the wrong _START compiles
         * without error.
         */
        const val DL_DIFF_START = "dl_diff_start"

        const val DL_DIFF_END = "dl_diff_end"

        const val DL_TOTAL_START = "dl_total_start"

        const val DL_TOTAL_END = "dl_total_end"

        const val UNZ_START = "unz_start"

        const val UNZ_END = "unz_end"
    }
}
