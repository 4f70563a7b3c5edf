/*
 * Carries one RouteConstant result code, defaulting to RESULT_ERROR (0).
 */
package app.route

data class StartRouteResponse(
    val resultType: Int = RouteConstant.RESULT_ERROR
)
