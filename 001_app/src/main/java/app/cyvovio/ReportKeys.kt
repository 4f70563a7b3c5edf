/*
 * Collects forty-three string constants, each equal to its own name in lowercase, reached as
 * ReportKeys.NAME without creating an instance. Because each is a const val, the compiler copies
 * the string into every place that uses it, so a changed value reaches callers only once they are
 * recompiled. Only the string value is ever seen at run time, never the Kotlin name.
 */
package app.cyvovio

class ReportKeys {
    companion object {
        const val ERR_TYPE = "err_type"

        const val ERR_MSG = "err_msg"

        const val ERR_CODE = "err_code"

        const val TARGET_TYPE = "target_type"

        const val COUNT = "count"

        const val MEM_SIZE = "mem_size"

        const val BUNDLE_ID = "bundle_id"

        const val REQ_SIZE = "req_size"

        /**
         * QUEUE_COST, SCHEDULE_COST, NET_COST and DECODE_COST are four separate strings, and COST,
         * S_COST and T_COST below are separate again, so none can stand in for another.
         */
        const val QUEUE_COST = "queue_cost"

        const val SCHEDULE_COST = "schedule_cost"

        const val NET_COST = "net_cost"

        const val DECODE_COST = "decode_cost"

        const val REQ_RESULT = "req_result"

        const val DECODE_RESULT = "decode_result"

        const val SAMPLING = "sampling"

        const val CFG_INFO = "cfg_info"

        const val PLATFORM = "platform"

        const val APP_ID = "app_id"

        const val REQ_ID = "req_id"

        const val REQ_TYPE = "req_type"

        const val CLIENT_TIME = "client_time"

        const val PULL_TARGET = "pull_target"

        const val REQ_SRC = "req_src"

        const val REQ_KEYS = "req_keys"

        const val NET_TYPE = "net_type"

        const val DEV_ID = "dev_id"

        const val DEV_TYPE = "dev_type"

        const val DEV_MANU = "dev_manu"

        const val SYS_VER = "sys_ver"

        const val SDK_VER = "sdk_ver"

        const val HOST_APP_VER = "host_app_ver"

        const val SYS_ID = "sys_id"

        const val ENV_TYPE = "env_type"

        const val LOGIC_ENV_ID = "logic_env_id"

        const val SCENE_ID = "scene_id"

        const val USER_ID = "user_id"

        /**
         * The name reads like a yes/no question, but its value is only the text "is_merge_req".
         */
        const val IS_MERGE_REQ = "is_merge_req"

        const val INSTANCE_LIST = "instance_list"

        const val RESULT = "result"

        const val S_COST = "s_cost"

        const val T_COST = "t_cost"

        const val COST = "cost"

        const val REQ_STEP = "req_step"
    }
}
