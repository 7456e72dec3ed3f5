/*
 * Shows the device's videos as a paged list. On create it asks for the video read permission; on
 * view creation it wires the row and options clicks of one VideoPagingAdapter, attaches that
 * adapter to the RecyclerView, and starts VideoPagerCollector and LoadStateCollector on the view's
 * lifecycle scope. Deletions made in the options sheet come back as a fragment result under
 * DELETE_RESULT_KEY. binding is the state that the collectors and handlers share, so it may only
 * be read between onCreateView and onDestroyView.
 */
package com.elravik.socialmediadownloader.ui.fragments.videos.videos

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import adapter.LoadStateCollector
import adapter.PathResultHandler
import adapter.VideoClickHandler
import adapter.VideoDiffCallback
import adapter.VideoPagerCollector
import adapter.VideoPagingAdapter
import adapter.ViewModelExtrasProvider
import adapter.ViewModelFactoryProvider
import app.ads.AdBannerLoader
import app.fetch.ClickDispatcher
import app.home.ViewModelStoreProvider
import callbacks.TaskAdapter
import com.elravik.socialmediadownloader.core.NativeLibHelper
import com.elravik.socialmediadownloader.databinding.FragmentVideosBinding
import kotlinx.coroutines.launch

class VideosFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the collectors read it only while the
     * view exists.
     */
    @JvmField var binding: FragmentVideosBinding? = null

    // What `by viewModels()` builds, spelled out with the providers.
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Resolved on first access from the fragment's own ViewModelStore, so the same VideosViewModel
     * survives view recreation and configuration changes and is shared by every reader of
     * viewModelLazy.value.
     */
    @JvmField val viewModelLazy = ViewModelLazy(
        VideosViewModel::class,
        ViewModelStoreProvider(ownerLazy, 0),
        ViewModelFactoryProvider(this, ownerLazy),
        ViewModelExtrasProvider(ownerLazy)
    )

    /**
     * Built once for the fragment's whole life rather than once per view: each onViewCreated
     * attaches this same instance to the new RecyclerView.
     */
    private val adapter = VideoPagingAdapter(VideoDiffCallback())

    /**
     * Gives code that only holds the fragment a way to reach the private adapter.
     */
    fun getAdapter(): VideoPagingAdapter = adapter

    // The read permission result reaches TaskAdapter, which reloads the videos once granted.
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), TaskAdapter(this, 0))

    /**
     * Launching here is allowed because the launcher was registered while the fragment was
     * constructed, and the Activity Result API requires registration before the fragment is
     * created.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // From API 33, reading storage needs a separate permission for each media type, so only
        // the video one is requested; older releases need the broad external-storage read.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE
        permissionLauncher.launch(arrayOf(permission))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentVideosBinding.inflate(inflater, group, false)
        // The !! cannot fail here because the field was set on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the binding from holding the destroyed view tree while the
        // fragment itself waits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A row plays its video; the options icon opens the options sheet.
        adapter.onVideoClick = VideoClickHandler(this, 1)
        adapter.onOptionsClick = VideoClickHandler(this, 0)
        binding!!.recyclerView.adapter = adapter
        binding!!.arrowBack.root.setOnClickListener(ClickDispatcher(this, 10))
        // The options sheet reports a deleted video under this key; the list then refreshes.
        setFragmentResultListener(DELETE_RESULT_KEY) { key, result -> PathResultHandler(this, 0).invoke(key, result) }
        // Both coroutines are bound to the view's lifecycle, so they are cancelled together with
        // the view and a recreated view starts new ones.
        viewLifecycleOwner.lifecycleScope.launch { VideoPagerCollector(this@VideosFragment) }
        viewLifecycleOwner.lifecycleScope.launch { LoadStateCollector(this@VideosFragment) }
        AdBannerLoader.loadBanner(this, binding!!.adContainer, NativeLibHelper.getBannerAdUnitId())
    }

    companion object {
        /**
         * This key must match the one the options sheet uses when it sets its result; if they
         * differ, deletions never refresh the list.
         */
        const val DELETE_RESULT_KEY = "video_deleted"
    }
}
