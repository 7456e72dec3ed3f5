/*
 * Wraps the message given at construction in ApiSuccess and emits it into the view model's
 * _uiState; call emit from a coroutine.
 */
package app.download.collect

import app.api.ApiSuccess
import com.elravik.socialmediadownloader.WebViewViewModel

class UiMessageEmitter(
    private val viewModel: WebViewViewModel,
    private val message: String,
) {
    suspend fun emit() = viewModel._uiState.emit(ApiSuccess(message))
}
