/*
 * Waits a fixed two seconds, then submits the fragment's link-field text into its web view through
 * WebViewLinkHelper.
 */
package app.download.collect

import com.elravik.socialmediadownloader.PinterestFragment
import kotlinx.coroutines.delay
import web.WebViewLinkHelper

suspend fun PinterestDelayedLoad(fragment: PinterestFragment) {
    delay(2000)

    val postLink = fragment.binding.layoutEdtLink.edtTextLink
    WebViewLinkHelper.submitLink(postLink.text.toString(), fragment.webView)
}
