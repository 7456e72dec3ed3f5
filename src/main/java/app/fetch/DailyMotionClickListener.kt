/*
 * Handles clicks on DailyMotionFragment controls, with mode choosing the action. Mode 0 navigates
 * up. Any other mode reads the link typed into the fragment's edit text and validates it in a
 * UrlValidationCoroutine.
 */
package app.fetch

import android.view.View
import com.elravik.socialmediadownloader.ui.fragments.DailyMotionFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

class DailyMotionClickListener(
    private val fragment: DailyMotionFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                val binding = fragment.binding
                val edtLink = binding!!.layoutEdtLink.edtTextLink
                val link = edtLink.text.toString()
                // Launching in lifecycleScope cancels the validation once the fragment's lifecycle
                // is destroyed.
                fragment.lifecycleScope.launch { UrlValidationCoroutine(link, fragment).run() }
            }
        }
    }
}
