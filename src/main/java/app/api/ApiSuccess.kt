/*
 * Success state of ApiState holding the resolved video URL, printed as Success(videoUrl=...).
 */
package app.api

data class ApiSuccess(
    val videoUrl: String
) : ApiState() {
    override fun toString(): String = "Success(videoUrl=$videoUrl)"
}
