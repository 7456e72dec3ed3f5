package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdPlaceholderItem
import app.ui.VideoItem
import app.ui.VideoListEntry
import com.bumptech.glide.Glide
import com.elravik.socialmediadownloader.databinding.ItemVideoBinding
import com.elravik.socialmediadownloader.databinding.NativeAdLayoutBinding
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import m1.R0_2
import m1.S0
import m1.u_2

/**
 * Items are read from the pager, not a local list. View type 0 is a video row and 1 is an ad row,
 * and those numbers must match between getItemViewType and onCreateViewHolder.
 */
class VideoPagingAdapter(diffCallback: VideoDiffCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pager =
        m1.d_2(diffCallback, AdapterListUpdateCallback(this), Dispatchers.Main, Dispatchers.Default)

    var loadStateHeader: VideoClickHandler? = null
    var loadStateFooter: VideoClickHandler? = null

    init {
        // Calls super directly so restorePolicySet stays false; only later callers go through the
        // override below.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(R0_2(this))
        // Registers the load state listener and replays the current state to it.
        val loadStateCallback = S0(this)
        val loadStateManager = pager.g.f
        (loadStateManager.i as CopyOnWriteArrayList<Any>).add(loadStateCallback)
        // If no state has been published yet, the callback is not called here and waits for the
        // first update.
        val currentState = (loadStateManager.w as MutableStateFlow<*>).value as u_2?
        if (currentState != null) {
            loadStateCallback.invoke(currentState)
        }
    }

    val loadStateFlow: Flow<u_2> = pager.i
    val onPagesUpdatedFlow: SharedFlow<Unit> = pager.j

    override fun getItemCount(): Int {
        return pager.g.e.e()
    }

    /**
     * A null entry also reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        // Marks the differ as inside an item lookup while the item is read.
        val item = (try {
            // The flag is cleared in finally so a failing lookup cannot leave it set.
            pager.f = true
            pager.g.b(position)
        } finally {
            pager.f = false
        }) as VideoListEntry?
        return when (item) {
            is VideoItem -> 0
            is AdPlaceholderItem -> 1
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * A null entry matches no branch, so the holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = (try {
            pager.f = true
            pager.g.b(position)
        } finally {
            pager.f = false
        }) as VideoListEntry?
        when (val item = entry) {
            is VideoItem -> {
                // This cast relies on onCreateViewHolder building the holder type that
                // getItemViewType chose for this position.
                val videoHolder = holder as VideoViewHolder
                val video = item.videoModel
                video.toString()
                val binding = videoHolder.binding
                val adapter = videoHolder.adapter
                // Listeners are reset on every bind so a recycled holder never keeps the previous
                // video.
                binding.root.setOnClickListener(VideoClickListener(adapter, video, 0))
                binding.ivOptions.setOnClickListener(VideoClickListener(adapter, video, 1))
                binding.videoTitle.text = video.title
                binding.tvSize.text = video.size
                // Streams have no thumbnail to load, so only a background color is shown.
                if (y3.f_2.M(video.path, "m3u8", false)) {
                    binding.videoThumbnail.setBackgroundColor(binding.root.context.getColor(2131099681))
                } else {
                    val context = binding.root.context
                    Glide.with(context).load(video.uri).into(binding.videoThumbnail)
                }
            }
            is AdPlaceholderItem -> {
                val adHolder = holder as NativeAdViewHolder
                val adUnitId = item.adUnitId
                // Launched on Main so the task may touch the holder's views.
                CoroutineScope(Dispatchers.Main).launch(block = NativeAdBindTask(adUnitId, adHolder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> VideoViewHolder(this, ItemVideoBinding.inflate(inflater, parent, false))
            1 -> NativeAdViewHolder(NativeAdLayoutBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // PagingDataAdapter does not support stable IDs, so we override this to prevent setting them.
    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    /**
     * Becomes true only when a policy is set after construction, because the init block bypasses
     * this override.
     */
    var restorePolicySet = false
    
    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        restorePolicySet = true
        super.setStateRestorationPolicy(strategy)
    }
}
