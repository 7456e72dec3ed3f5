/*
 * Requests the info page at Constants.TWITSAVE_BASE_URL for the given link, passes the returned
 * HTML to HtmlVideoSourceParser, and returns the href of the first anchor ending in .mp4. Any
 * exception along the way yields null.
 */
package app.fetch

import com.elravik.socialmediadownloader.core.Constants
import com.elravik.socialmediadownloader.ui.fragments.XFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class TwitSaveLinkFetcher(
    private val url: String,
    private val fragment: XFragment
) {

    suspend fun fetch(): String? {
        var element: Element? = null
        try {
            val endPoint = "${Constants.TWITSAVE_BASE_URL}/info?url=$url"
            val client = OkHttpClient()

            val request = Request.Builder()
                .url(endPoint)
                .header("User-Agent", "Mozilla/5.0")
                .build()

            // execute() blocks the calling thread, so fetch must run off the main thread;
            // LinkProcessor calls it inside Dispatchers.IO.
            val body = client.newCall(request).execute().body
            // A null body ends the fetch with null before anything is parsed.
            val html = body?.string() ?: return null

            val htmlDocument = Jsoup.parse(html)
            // first() is null when no href ends with .mp4, and fetch then returns null even though
            // the HTML still went to the parser.
            element = htmlDocument.select("a[href\$=.mp4]").first()

            withContext(Dispatchers.IO) {
                HtmlVideoSourceParser(html, fragment).parse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return try {
            element?.attr("href")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
