/*
 * Holds the view until run, which does nothing but set it enabled again.
 */
package app.download.collect

import android.view.View

/**
 * Re-enables a view that a click disabled; kind names the posting listener.
 */
class ClickDelayRunnable(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
