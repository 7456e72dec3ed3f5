package adapter;

import android.view.View;

import com.elravik.socialmediadownloader.core.VideoModel;

/**
 * One listener class serves two click targets, and type selects which adapter callback receives
 * the model.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final VideoPagingAdapter owner;
    public final VideoModel model;

    public VideoClickListener(VideoPagingAdapter videoPagingAdapter, VideoModel videoModel, int type) {
        this.type = type;
        this.owner = videoPagingAdapter;
        this.model = videoModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoClickHandler videoClick;
        VideoClickHandler optionsClick;
        // Type 0 uses onVideoClick and any other value uses onOptionsClick. Both are read at
        // click time, and a null callback makes the click do nothing.
        switch (this.type) {
            case 0:
                videoClick = this.owner.onVideoClick;
                if (videoClick == null) {
                    return;
                }
                videoClick.invoke(this.model);
                return;
            default:
                optionsClick = this.owner.onOptionsClick;
                if (optionsClick == null) {
                    return;
                }
                optionsClick.invoke(this.model);
                return;
        }
    }
}
