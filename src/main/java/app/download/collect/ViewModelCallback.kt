/*
 * Turns a String callback into view-model emissions chosen by mode, each launched in
 * viewModelScope so it ends when the view model is cleared. Mode 0 reports an error only when the
 * detail contains no_video (case-sensitive) and otherwise does nothing. Mode 1 forwards the detail
 * as a message, and other modes ignore it and emit an empty state.
 */
package app.download.collect

import androidx.lifecycle.viewModelScope
import com.elravik.socialmediadownloader.WebViewViewModel
import kotlinx.coroutines.launch

class ViewModelCallback(private val viewModel: WebViewViewModel, private val mode: Int): (String) -> Unit {
    override fun invoke(detail: String) {
        when (mode) {
            0 -> {
                if (detail.contains("no_video", ignoreCase = false)) {
                    viewModel.viewModelScope.launch {
                        ErrorReportCoroutine(viewModel)
                    }
                }
            }
            1 -> {
                viewModel.viewModelScope.launch {
                    UiMessageEmitter(viewModel, detail).emit()
                }
            }
            else -> {
                viewModel.viewModelScope.launch {
                    EmptyStateEmitter(viewModel).emit()
                }
            }
        }

    }
}
