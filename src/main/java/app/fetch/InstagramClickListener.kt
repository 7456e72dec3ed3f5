/*
 * Handles taps on the Instagram screen. Case 0 checks the typed link and loads it in the WebView,
 * and any other case pastes the clipboard into the link field. Both disable the tapped view first
 * and then post a ClickDelayRunnable on it after a delay.
 */
package app.fetch

import util.pasteFromClipboard
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download.collect.ClickDelayRunnable
import com.elravik.socialmediadownloader.ui.fragments.InstagramFragment
import kotlinx.coroutines.launch

class InstagramClickListener(private val view: View, private val fragment: InstagramFragment, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseId) {
            0 ->
                run {
                    view.isEnabled = false

                    val url = fragment.edtLink.text.toString()
                    val instaRegex = Regex("https?://(www\\.)?instagram\\.com/.*", RegexOption.IGNORE_CASE)

                    if (instaRegex.matches(url)) {
                        // The loading state is emitted asynchronously while the page load starts
                        // at once.
                        fragment.lifecycleScope.launch { instagramEmitLoadingCoroutine(fragment) }
                        fragment.webView.loadUrl(fragment.edtLink.text.toString())
                    } else {
                        fragment.lifecycleScope.launch { instagramEmitErrorCoroutine(fragment) }
                        Toast.makeText(fragment.requireContext(), "Link must be a instagram url", Toast.LENGTH_SHORT).show()
                    }

                    view.postDelayed(ClickDelayRunnable(4, view), 3000)
                }
            else ->
                run {
                    view.isEnabled = false
                    fragment.binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(fragment.requireContext())
                    view.postDelayed(ClickDelayRunnable(5, view), 1500)
                }
        }
    }
}
