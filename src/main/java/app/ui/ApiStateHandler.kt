/*
 * Turns incoming values into UI updates for one target chosen at construction. With kind TT the
 * value is an ApiState and the target a TiktokFragment: loading shows the progress bar; success
 * hides it, shows a toast and starts the download; error hides it and shows the message in a
 * toast. With any other kind, the value is forwarded as a String to an InstagramCallbackListener.
 * The class is itself an (Any) -> Unit, so it can be passed wherever a plain function callback is
 * expected, as JsResultDispatcher does with kind ID.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.api.ApiError
import app.api.ApiIdle
import app.api.ApiLoading
import app.api.ApiState
import app.api.ApiSuccess
import app.fetch.InstagramCallbackListener
import com.elravik.socialmediadownloader.ui.fragments.TiktokFragment

class ApiStateHandler(private val target: Any,private val kind:Int) : (Any) -> Unit {
    companion object{
        /**
         * Only TT is matched explicitly, so ID and any other number all take the else branch.
         */
        const val ID = 0
        const val TT = 1
    }

    override fun invoke(value: Any) {
        when(kind){
            // -----------------------------
            TT ->{
                // A value that is not an ApiState throws ClassCastException here.
                val apiState = value as ApiState
                when (apiState) {
                    is ApiIdle -> {}

                    is ApiLoading -> {
                        target as TiktokFragment
                        // binding!! throws if the fragment's view binding has already been
                        // cleared.
                        target.binding!!.progressBar.visibility = View.VISIBLE
                    }

                    is ApiSuccess -> {
                        target as TiktokFragment
                        target.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(
                            target.requireContext(),
                            "Video Ready To Download!",
                            Toast.LENGTH_LONG
                        ).show()

                        // download after getting link in background
                        if (target.isAdded && target.context != null) {
                            // Passes the fragment, its context and the resolved URL to
                            // startDownload.
                            startDownload(
                                target,
                                target.requireContext(),
                                apiState.videoUrl
                            )
                        }

                    }

                    is ApiError -> {
                        target as TiktokFragment
                        target.binding!!.progressBar.visibility = View.GONE
                        Toast.makeText(
                            target.requireContext(),
                            "Error to get a tiktok video ${apiState.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // ----------------------------
            else->{
                // Both casts throw if the target or the value has a different type than the else
                // branch expects.
                target as InstagramCallbackListener
                val videoUrl = value as String
                target.invoke(videoUrl)
            }
        }


    }
}
