/*
 * Handles the Facebook screen's two buttons. The load button checks the typed link, then either
 * emits loading and loads the page into the WebView, or emits an error and shows a toast. The
 * paste button fills the link field from the clipboard. Each click first disables the view and
 * then posts a ClickDelayRunnable on that view after a delay.
 */
package app.fetch

import util.pasteFromClipboard
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download.collect.ClickDelayRunnable
import com.elravik.socialmediadownloader.ui.fragments.FacebookFragment
import kotlinx.coroutines.launch

/**
 * kind 0 validates and loads the typed link; every other kind pastes into the link field. Both
 * branches disable the clicked view first.
 */
internal class FacebookButtonClickListener(
    private val view: View,
    private val fragment: FacebookFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                view.isEnabled = false
                val url = fragment.edtLink.text.toString()

                val validation = if (url.contains("facebook.com", ignoreCase = true) || url.contains("fb.watch", ignoreCase = true)) {
                    Pair(true, "validation is passed")
                } else {
                    Pair(false, "Link must be a facebook url")
                }

                when (validation.first) {
                    true -> {
                        fragment.lifecycleScope.launch {
                            FacebookLoadingCoroutine(fragment).run()
                        }
                        // SocialWebViewClient reads the page's og:video once it has loaded.
                        fragment.webView.loadUrl(url)
                    }

                    false -> {
                        fragment.lifecycleScope.launch {
                            FacebookErrorCoroutine(
                                fragment,
                                validation
                            ).run()
                        }

                        // The toast shows the same message that was emitted as ApiError.
                        Toast.makeText(
                            fragment.requireContext(),
                            validation.second,
                            Toast.LENGTH_SHORT

                        ).show()
                    }
                }


                // The load button uses runnable kind 2 after 3000 ms, while the paste branch below
                // uses kind 3 after 1500 ms.
                view.postDelayed(
                    ClickDelayRunnable(2, view),
                    3000
                )
            }

            else -> {
                view.isEnabled = false
                // binding!! throws NullPointerException if the view binding has already been
                // cleared.
                fragment.binding!!.layoutEdtLink.edtTextLink.pasteFromClipboard(fragment.requireContext())

                view.postDelayed(
                    ClickDelayRunnable(3, view),
                    1500
                )
            }
        }
    }
}
