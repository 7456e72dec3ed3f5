package app.download.collect

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.api.ApiSuccess
import app.ui.JsResultDispatcher
import app.ui.VideoUrlCallback
import web.WebViewLinkHelper
import com.elravik.socialmediadownloader.WebViewViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaWebViewClient(private val viewModel: WebViewViewModel) : WebViewClient() {

    /** دالة تُستدعى عند انتهاء تحميل الصفحة لكل منصة */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Exact string match. Other types, such as "DailyMotion", get no page-finished step and
        // rely only on request interception below.
        when (viewModel.type) {
            "Pinterest" -> pinterest(view)
            "LinkedIn"  -> linkedIn(view)
            "Instagram" -> instagram(view)
        }
    }

    /**
     * لينكدإن:
     * 1- ننتظر ثانيتين ثم نستخرج رابط الفيديو من الـ DOM.
     * 2- إذا وُجد يبعث للـ Flow، وإلا يرسل حالة خطأ.
     */
    private fun linkedIn(view: WebView?) {
        viewModel.viewModelScope.launch {
            // Waits two seconds so the page's scripts can insert the video element before the DOM
            // query runs.
            delay(2000)
            val js = """
         (function() {
             let video = document.querySelector('video');
             return video ? video.src : "no_video";
         })();
         """

            // نمرر نتيجة الـ JS إلى دالتين: واحدة ترسل الـ URL،
            // والأخرى ترسل حالة خطأ فارغة.
            view?.evaluateJavascript(
                js,
                // Error path of VideoUrlCallback: the UI receives an error state without a message.
                VideoUrlCallback(onUrl = ViewModelCallback(viewModel, 1), onError = ViewModelCallback(viewModel, 2))
            )
        }
    }

    /**
     * إنستغرام:
     * 1- ننتظر ثانيتين ليبدأ الفيديو في البروز.
     * 2- نشغّل الفيديو (في JS) ونمرر النتيجة إلى الـ ViewModel.
     */
    private fun instagram(view: WebView?) {
        viewModel.viewModelScope.launch {
            delay(2000)
            val js = """
        (function() {
            try {
                let video = document.querySelector('video');
                if (video) {
                    video.muted = true;  // Unmute the video
                    video.play();         // Start playing
                    console.log("🎬 Video is playing automatically!");
                    return "playing";
                } else {
                    console.log("❌ No video found!");
                    return "no_video";
                }
            } catch (e) {
                console.log("❌ Error playing video:", e);
                return "error";
            }
        })();
        """
            // The script's result ("playing", "no_video" or "error") is handled by
            // JsResultDispatcher, not here.
            view?.evaluateJavascript(js, JsResultDispatcher(ViewModelCallback(viewModel, 0), JsResultDispatcher.ID))
        }
    }

    /**
     * بنتريست:
     * 1- ننتظر ثانيتين؛ إذا كان الرابط موجود نمرره مع الـ WebView إلى دالة خارجية.
     */
    private fun pinterest(view: WebView?) {
        viewModel.viewModelScope.launch {
            delay(2000)
            // Without a pinterestLink, nothing is loaded after the page finishes.
            if (viewModel.pinterestLink != null) {
                if (view != null) {
                    WebViewLinkHelper.submitLink(
                        viewModel.pinterestLink ?: "",
                        view
                    )
                }
            }
        }
    }

    /**
     * اعتراض الطلبات:
     * - في كل منصة, لمّا يظهر رابط ملف .mp4 أو .m3u8 (ديلي موشن/بنتريست)
     *   نرسله للـ Flow لاستخدامه لاحقًا.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // This runs for every request, each check in its own coroutine, so none is dropped when the
        // next request arrives.
        viewModel.job = viewModel.viewModelScope.launch {
            val url = request?.url?.toString() ?: return@launch
            val isMp4Request  = url.contains(".mp4")
            // These are substring checks, so any query or path containing these texts also counts.
            val isM3u8Request = url.contains("m3u8")

            // حفظ أي رابط mp4 إذا لم نكن في وضع ديلي موشن (Pinterest has its own branch below)
            if (isMp4Request && !viewModel.type.contains("DailyMotion") && viewModel.type != "Pinterest") {
                viewModel._uiState.emit(ApiSuccess(url))
            }
            // خاص بديلي موشن: نحفظ فقط رابط m3u8 الأول المطلوب
            if (isM3u8Request) {
                val regex = Pattern.compile(
                    "^https://www\\.dailymotion\\.com/cdn/manifest/video/[^/]+\\.m3u8\\?.*"
                )
                // Only the first manifest matching this DailyMotion pattern is emitted;
                // isM3U8Found blocks later ones.
                if (regex.matcher(url).matches() &&
                    !viewModel.isM3U8Found &&
                    viewModel.type == "DailyMotion"
                ) {
                    viewModel.isM3U8Found = true
                    viewModel._uiState.emit(ApiSuccess(url))
                }
            }
            // رابط ينتهي بـ .mp4 ولا يتبع staticassets-creator-design.criteo.net: نرسله مرة واحدة فقط
            if (viewModel.type == "Pinterest" && url.endsWith(".mp4") &&
                !url.contains("https://staticassets-creator-design.criteo.net") &&
                !viewModel.isPinterestFound
            ) {
                // A once-only flag per link: after the first qualifying .mp4, later ones skip this
                // branch until startLoad clears it.
                viewModel._uiState.emit(ApiSuccess(url))
                viewModel.isPinterestFound = true
            }
        }
        // Returns the default response, so requests load unchanged and interception only observes
        // URLs.
        return super.shouldInterceptRequest(view, request)
    }
}
