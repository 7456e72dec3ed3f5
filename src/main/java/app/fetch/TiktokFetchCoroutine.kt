/*
 * Fetches a TikTok video link from the TIKWM_BASE_URL service and reports the outcome through a
 * collector. Loading is reported first, then exactly one of invalid, success, error or exception.
 * Every report switches to the main dispatcher. The blocking execute call runs on whatever
 * dispatcher the caller used.
 */
package app.fetch

import com.elravik.socialmediadownloader.core.Constants
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import org.json.JSONObject

suspend fun tiktokFetchCoroutine(
    collector: ApiStateHandler,
    fragment: TiktokFragment,
    url: String
) {
    try {
        // Show loading
        withContext(Dispatchers.Main) {
            tiktokEmitLoadingCoroutine(fragment, collector)
        }

        val apiUrl = "${Constants.TIKWM_BASE_URL}/api/?url=$url"

        // A new client is built on each call, with 60 s timeouts and HTTP/1.1 only;
        // retryOnConnectionFailure lets OkHttp retry some failed connections.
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

        val response = client.newCall(request).execute()
        val responseBody = response.body?.string()

        // Handle invalid or empty JSON
        if (responseBody.isNullOrEmpty() || !responseBody.contains("{")) {
            withContext(Dispatchers.Main) {
                tiktokEmitInvalidCoroutine(fragment, collector, responseBody)
            }
            return
        }

        val json = JSONObject(responseBody)

        // A code of 0 means success. A missing code also reads as 0 through optInt, and
        // getJSONObject then throws if data is absent, which lands in the catch.
        if (json.optInt("code") == 0) {
            val dataObj = json.getJSONObject("data")
            val videoUrl = dataObj.optString("play")

            withContext(Dispatchers.Main) {
                tiktokEmitSuccessCoroutine(fragment, collector, videoUrl)
            }
        } else {
            val msg = json.optString("msg", "Unknown API error")
            withContext(Dispatchers.Main) {
                tiktokEmitErrorCoroutine(fragment, collector, msg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            tiktokEmitExceptionCoroutine(fragment, collector, e)
        }
    }
}
