/*
 * Failure state of ApiState carrying a message, printed as Error(message=...).
 */
package app.api

data class ApiError(
    val message: String
) : ApiState() {
    override fun toString(): String = "Error(message=$message)"
}
