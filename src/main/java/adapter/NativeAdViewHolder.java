/*
 * Holds an inflated native-ad layout binding as a RecyclerView row: the binding's root becomes the
 * holder's item view, and the binding stays public so callers can reach its views.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elravik.socialmediadownloader.databinding.NativeAdLayoutBinding;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdLayoutBinding binding;

    public NativeAdViewHolder(NativeAdLayoutBinding nativeAdLayoutBinding) {
        super(nativeAdLayoutBinding.getRoot());
        this.binding = nativeAdLayoutBinding;
    }
}
