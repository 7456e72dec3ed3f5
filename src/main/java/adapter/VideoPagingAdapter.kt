/*
 * Shows paged video rows and ad rows in a RecyclerView, with an AsyncPagingDataDiffer holding the
 * list and pushing its changes back to this adapter through AdapterListUpdateCallback. Video rows
 * get click listeners, a title, a size and either a Glide thumbnail or a plain color for m3u8
 * paths, while ad rows launch a coroutine that binds the ad. State restoration is held back until
 * the first items are inserted, unless a policy is set explicitly before then.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdPlaceholderItem
import app.ui.VideoItem
import app.ui.VideoListEntry
import com.bumptech.glide.Glide
import com.elravik.socialmediadownloader.R
import com.elravik.socialmediadownloader.databinding.ItemVideoBinding
import com.elravik.socialmediadownloader.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Items are read from the differ, not a local list. View type 0 is a video row and 1 is an ad row,
 * and those numbers must match between getItemViewType and onCreateViewHolder.
 */
class VideoPagingAdapter(diffCallback: VideoDiffCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs on Dispatchers.Default and applies updates on Main; each getItem call also sends the
     * differ an access hint, which is what drives loading of further pages.
     */
    val differ =
        AsyncPagingDataDiffer(diffCallback, AdapterListUpdateCallback(this), Dispatchers.Main, Dispatchers.Default)

    @JvmField var onVideoClick: VideoClickHandler? = null
    @JvmField var onOptionsClick: VideoClickHandler? = null

    init {
        // Calls the super method directly so the override below does not mark this default as an
        // explicit policy.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        // Allows state restoration once the first items arrive, unless a policy was set since.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!restorePolicySet) stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                // The observer removes itself, so only the first insert can switch the policy.
                unregisterAdapterDataObserver(this)
            }
        })
    }

    val loadStateFlow: Flow<CombinedLoadStates> = differ.loadStateFlow
    val onPagesUpdatedFlow: Flow<Unit> = differ.onPagesUpdatedFlow

    override fun getItemCount(): Int {
        // Comes from the differ, so it includes placeholders when the paging config enables them.
        return differ.itemCount
    }

    /**
     * Any other entry type throws, so a new VideoListEntry subtype needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.getItem(position)
        return when (item) {
            is VideoItem -> 0
            is AdPlaceholderItem -> 1
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = differ.getItem(position)) {
            is VideoItem -> {
                val videoHolder = holder as VideoViewHolder
                val video = item.videoModel
                val binding = videoHolder.binding
                val adapter = videoHolder.adapter
                // Listeners are set again on every bind because holders are recycled; kind 0 is
                // used for the row and kind 1 for the options icon, and both capture this row's
                // model.
                binding.root.setOnClickListener(VideoClickListener(adapter, video, 0))
                binding.ivOptions.setOnClickListener(VideoClickListener(adapter, video, 1))
                binding.videoTitle.text = video.title
                binding.tvSize.text = video.formatSize
                // Streams have no thumbnail to load, so only a background color is shown.
                if (video.filePath.endsWith("m3u8")) {
                    binding.videoThumbnail.setBackgroundColor(binding.root.context.getColor(R.color.hls_thumbnail))
                } else {
                    val context = binding.root.context
                    Glide.with(context).load(video.uri).into(binding.videoThumbnail)
                }
            }
            is AdPlaceholderItem -> {
                val adHolder = holder as NativeAdViewHolder
                val adUnitId = item.adUnitId
                // Each bind launches a new coroutine in a fresh Main scope that passes the ad unit
                // id and this holder to NativeAdBindTask.
                CoroutineScope(Dispatchers.Main).launch(block = NativeAdBindTask(adUnitId, adHolder))
            }
            // A null item leaves the holder as it is.
            null -> {}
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
     * Becomes true once any policy goes through the override below, and the init observer reads it
     * so that an explicit choice is not replaced.
     */
    var restorePolicySet = false
    
    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        restorePolicySet = true
        super.setStateRestorationPolicy(strategy)
    }
}
