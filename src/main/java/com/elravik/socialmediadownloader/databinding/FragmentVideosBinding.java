/*
 * Binds the fragment_videos layout to final fields. These are a RecyclerView, a TextView with ID
 * empty_view, a TextView with ID tv_all_videos, a FrameLayout, and the included back-arrow layout
 * wrapped in its own binding. The inflate methods end in bind, which looks up the five IDs in
 * order and throws naming the first one absent.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elravik.socialmediadownloader.R;

public final class FragmentVideosBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ItemArrowBackBinding arrowBack;

  @NonNull
  public final TextView emptyView;

  /**
   * Found under the ID recycler_images, not an ID matching the field name; renaming that ID in the
   * layout changes this lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllVideos;

  private FragmentVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ItemArrowBackBinding arrowBack,
      @NonNull TextView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAllVideos) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrowBack = arrowBack;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvAllVideos = tvAllVideos;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the root; addView attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here to the throw, with id still set to the ID that failed.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      View arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }
      // The included layout's views are resolved through its own binding type.
      ItemArrowBackBinding binding_arrowBack = ItemArrowBackBinding.bind(arrowBack);

      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_images;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all_videos;
      TextView tvAllVideos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllVideos == null) {
        break missingId;
      }

      return new FragmentVideosBinding((ConstraintLayout) rootView, adContainer, binding_arrowBack,
          emptyView, recyclerView, tvAllVideos);
    }
    // Example: if recycler_images is missing, the message ends with a name of the form
    // package:id/recycler_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
