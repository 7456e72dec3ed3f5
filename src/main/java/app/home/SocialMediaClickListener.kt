/*
 * One listener per bound item; a tap does nothing while the adapter's callback is null.
 */
package app.home

import android.view.View

/**
 * Hands the tapped item to the adapter's callback; kind 0 is the only kind.
 */
class SocialMediaClickListener(private val kind: Int, private val adapter: SocialMediaAdapter, private val item: SocialMediaItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback?.invoke(item)
    }
}
