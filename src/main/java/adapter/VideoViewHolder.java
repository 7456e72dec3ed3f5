/*
 * Row holder for a video item in RecyclerView: the item binding's root becomes the holder's view,
 * and both the binding and the owning paging adapter are kept for later use.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elravik.socialmediadownloader.databinding.ItemVideoBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoPagingAdapter adapter;
    public final ItemVideoBinding binding;

    public VideoViewHolder(VideoPagingAdapter videoPagingAdapter, ItemVideoBinding itemVideoBinding) {
        super(itemVideoBinding.getRoot());
        this.adapter = videoPagingAdapter;
        this.binding = itemVideoBinding;
    }
}
