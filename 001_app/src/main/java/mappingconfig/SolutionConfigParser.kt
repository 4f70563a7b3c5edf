package mappingconfig

import mapping.MappingSolution
import org.json.JSONObject

/**
 * Reads the process-name entries of the solution config's "mapping" (process_name, solution_id).
 */
object SolutionConfigParser {

    class Config(val isFromNet: Boolean, val mappingSolutions: List<MappingSolution>)

    fun parse(content: String?, isFromNet: Boolean): Config? {
        if (content.isNullOrEmpty()) return null
        return runCatching {
            val mapping = JSONObject(content).optJSONArray("mapping")
            val solutions = mutableListOf<MappingSolution>()
            for (i in 0 until (mapping?.length() ?: 0)) {
                val item = mapping!!.getJSONObject(i)
                val processName = item.optString("process_name")
                if (processName.isNotEmpty()) {
                    solutions.add(MappingSolution(processName, item.getString("solution_id").toInt()))
                }
            }
            Config(isFromNet, solutions)
        }.getOrNull()
    }
}
