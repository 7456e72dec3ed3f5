/*
 * Resolves a downloadable video URL for a page URL by calling the TIKWM API. It reports progress
 * through the notify helpers and the HomeCallback. Start, invalid-response and failure notices, as
 * well as the ApiSuccess or ApiError result, are all delivered on Dispatchers.Main. The network
 * call and JSON parsing run on whatever dispatcher the caller uses.
 */
package app.ui

import com.elravik.socialmediadownloader.core.Constants
import androidx.fragment.app.Fragment
import app.api.ApiError
import app.api.ApiSuccess
import app.home.HomeCallback
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import org.json.JSONObject

suspend fun fetchVideo(
    pageUrl: String,
    fragment: Fragment,
    callback: HomeCallback
) {

    // Only the start notice is guarded here; if it throws, the failure is reported and no request
    // is made.
    try {// FetchStarted
        withContext(Dispatchers.Main) {
            notifyFetchStarted(fragment, callback)
        }
    } catch (e: Exception) {
        // Notify UI about failure
        withContext(Dispatchers.Main) {
            notifyFetchFailed(
                fragment,
                callback,
                e
            )
        }
        return
    }

    try {// network operations
        val apiUrl = "${Constants.TIKWM_BASE_URL}/api/?url=${URLEncoder.encode(pageUrl, "UTF-8")}"

         // A new client is built per call, with 60-second connect, read and write timeouts,
         // retries on connection failure and HTTP/1.1 only.
         val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()



        val request = Request.Builder()
            .url(apiUrl)
            .header("User-Agent", "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.0.0 Mobile Safari/537.36")
            .build()

        // execute() blocks the current thread until the response or a timeout arrives.
        val response = client.newCall(request).execute()
        val responseBody = response.body?.string()

        // Ensure valid JSON
        if (responseBody.isNullOrEmpty() || !responseBody.startsWith("{")) {
            // Notify UI about failure before parsing JSON
            withContext(Dispatchers.Main) {
                // A null or empty body, or one not starting with "{" such as an HTML error page,
                // is reported here without attempting to parse it.
                notifyInvalidResponse(
                    callback,
                    fragment,
                    responseBody
                )
            }
            return
        }

        // Text that starts with "{" but is malformed throws here and ends in the outer catch.
        val json = JSONObject(responseBody)
        // optInt yields 0 when "code" is absent, so a response without a code takes the success
        // path.
        val code = json.optInt("code")

        if (code == 0) {
            // A missing "data" object throws JSONException, which is handled by the outer catch as
            // a fetch failure.
            val data = json.getJSONObject("data")
            // optString returns an empty string when "play" is missing, so ApiSuccess can carry an
            // empty URL.
            val videoUrl = data.optString("play")

            withContext(Dispatchers.Main) {
                // The result is dropped silently if the fragment has been detached in the
                // meantime.
                if (fragment.isAdded && fragment.context != null) {
                    callback.invoke(ApiSuccess(videoUrl = videoUrl))
                }
            }
        } else {
            // Falls back to "Unknown API error" when the response has no "msg".
            val errorMsg = json.optString("msg", "Unknown API error")
            withContext(Dispatchers.Main) {
                if (fragment.isAdded && fragment.context != null) {
                    callback.invoke(ApiError(errorMsg))
                }
            }
        }

    } catch (e: Exception) {
        // Notify UI about failure
        withContext(Dispatchers.Main) {
            // Covers network errors, timeouts and JSON parsing errors from every step after the
            // start notice.
            notifyFetchFailed(
                fragment,
                callback,
                e
            )
        }
    }

}
