/*
 * Handles clicks on TiktokFragment controls. Mode 0 navigates up. Any other mode reads the typed
 * link: if it contains "tiktok", the link is fetched on an IO coroutine with an ApiStateHandler
 * built for TT; otherwise a toast is shown. Both paths disable the clicked layout first and enable
 * it again 1500 ms later, so rapid repeat taps are ignored.
 */
package app.fetch

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ui.ApiStateHandler
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TikTokClickListener(
    private val layout: ConstraintLayout,
    private val fragment: TiktokFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                layout.apply {
                    isEnabled = false
                    fragment.findNavController().navigateUp()
                    // View.postDelayed runs the re-enable on the main thread after 1500 ms.
                    postDelayed({ isEnabled = true }, 1500)
                }
            }
            else -> {
                layout.apply {
                    isEnabled = false

                    val binding = fragment.binding
                    val edtLink = binding!!.layoutEdtLink
                    val txtEditText = edtLink.edtTextLink

                    val link = txtEditText.text.toString()

                    // The test is a case-sensitive substring match, so a link spelled with
                    // "TikTok" fails and gets the toast.
                    if (link.contains("tiktok")) {
                        val collector = ApiStateHandler(fragment, ApiStateHandler.TT)
                        // Each click on a valid link creates a fresh scope on Dispatchers.IO for
                        // its fetch.
                        CoroutineScope(Dispatchers.IO).launch { tiktokFetchCoroutine(collector, fragment, link) }
                    } else {
                        Toast.makeText(fragment.requireContext(), "Invalid TikTok Link", Toast.LENGTH_SHORT).show()
                    }

                    postDelayed({ isEnabled = true }, 1500)
                }
            }
        }
    }
}
