/*
 * Drives a loaded web page from the app by running a small script inside its WebView.
 */
package web

import android.webkit.WebView
import org.json.JSONObject

object WebViewLinkHelper {
    /**
     * Puts the link into the page's first text field and submits that field's form.
     */
    fun submitLink(link: String, view: WebView) {
        // JSONObject.quote turns the link into a quoted, escaped string literal, so quote marks or
        // backslashes in it cannot end the string early.
        val script = """
            (function() {
                let input = document.querySelector('input[type=text], input[type=url], input:not([type])');
                if (!input) return "no_input";
                input.value = ${JSONObject.quote(link)};
                if (input.form) input.form.submit();
                return "submitted";
            })();
            """
        view.evaluateJavascript(script, null)
    }
}
