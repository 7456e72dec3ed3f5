/*
 * Small helpers for Context and EditText: one pastes the clipboard into a field, the other shows a
 * short toast.
 */
package util

import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.widget.Toast

/** Pastes the clipboard's first item into this field. */
fun EditText.pasteFromClipboard(context: Context) {
    val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
    // A missing or empty clip leaves the field as it was; coerceToText turns an item that is not
    // text, such as a uri, into text.
    if (clip != null && clip.itemCount > 0) {
        setText(clip.getItemAt(0).coerceToText(context))
    }
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
