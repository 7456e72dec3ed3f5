/*
 * Fetches a page for the given link on the IO dispatcher, parses its HTML with Jsoup and reads the
 * src of its video elements. If the fragment is still attached, a coroutine in its lifecycle scope
 * shows a toast or emits a success state, then hides the progress bar. A non-empty URL is also
 * passed to the download starter. Network and parse failures are printed and swallowed, so the UI
 * shows nothing for them.
 */
package app.home

import com.elravik.socialmediadownloader.core.Constants
import app.ui.startDownload
import util.showToast
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.ApiSuccess
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class VideoFetchTask(private val fragment: HomeFragment, private val link: String) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val url = "${Constants.TWITSAVE_BASE_URL}/info?url=$link"
                val request = Request.Builder().url(url).header("User-Agent", "Mozilla/5.0").build()
                // This call blocks until the response arrives, which is why it runs on the IO
                // dispatcher.
                val response = client.newCall(request).execute()
                // A missing body ends the task without touching the UI.
                val html = response.body?.string() ?: return@withContext null
                val document: Document = Jsoup.parse(html)
                val element = document.select("a[href$=.mp4]").first()
                withContext(Dispatchers.IO) {
                    try {
                        // The same page is parsed again to read the video source
                        val doc: Document = Jsoup.parse(html)
                        // On a selection, attr gives the src of the first element that has one, or
                        // an empty string when none do or no video element exists.
                        val videoUrl = doc.select("video").attr("src")

                        if (fragment.isAdded && fragment.context != null) {
                            // Emitting in the fragment's lifecycle scope cancels the emission once
                            // the fragment is destroyed; views change there, on the main thread.
                            fragment.lifecycleScope.launch {
                                if (videoUrl.isEmpty()) fragment.requireContext().showToast("No video found.")
                                else fragment.uiState.emit(ApiSuccess("Video is reading"))
                                // The bar is hidden in both outcomes.
                                fragment.binding!!.progressBar.visibility = View.GONE
                            }
                            // A page without a video gives "", which is no link to download.
                            if (videoUrl.isNotEmpty()) startDownload(fragment, fragment.requireContext(), videoUrl)
                        }
                        return@withContext videoUrl
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                    return@withContext null
                }
                return@withContext element?.attr("href")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }
}
