/*
 * Binds the views of the fragment_x layout to final, typed fields. Its fields match the TikTok
 * binding's eight, but the back arrow is found under ID arrow and the sub-layout under
 * layout_facebook is wrapped in ItemTwiterBinding. Both inflate methods end in bind, which looks
 * up the IDs in field order and throws naming the first one it cannot find. Only a full set
 * reaches the private constructor.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elravik.socialmediadownloader.R;

public final class FragmentXBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ItemArrowBackBinding arrow;

  @NonNull
  public final ItemDownloadBinding downloadLayout;

  @NonNull
  public final EdtTextItemBinding layoutEdtLink;

  /**
   * Holds an ItemTwiterBinding bound from the view with ID layout_facebook.
   */
  @NonNull
  public final ItemTwiterBinding layoutFacebook;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Called only from bind once all eight views are found.
   */
  private FragmentXBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ItemArrowBackBinding arrow, @NonNull ItemDownloadBinding downloadLayout,
      @NonNull EdtTextItemBinding layoutEdtLink, @NonNull ItemTwiterBinding layoutFacebook,
      @NonNull ProgressBar progressBar, @NonNull Guideline rightGuideline,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrow = arrow;
    this.downloadLayout = downloadLayout;
    this.layoutEdtLink = layoutEdtLink;
    this.layoutFacebook = layoutFacebook;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.startGuideline = startGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentXBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false in this call so bind receives the inflated root; the parent
    // only supplies layout params and addView does any attaching.
    View root = inflater.inflate(R.layout.fragment_x, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id holding the failed
    // ID.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      // The found view is resolved by the nested binding type.
      ItemArrowBackBinding binding_arrow = ItemArrowBackBinding.bind(arrow);

      id = R.id.download_layout;
      View downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }
      ItemDownloadBinding binding_downloadLayout = ItemDownloadBinding.bind(downloadLayout);

      id = R.id.layout_edt_link;
      View layoutEdtLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdtLink == null) {
        break missingId;
      }
      EdtTextItemBinding binding_layoutEdtLink = EdtTextItemBinding.bind(layoutEdtLink);

      id = R.id.layout_facebook;
      View layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }
      ItemTwiterBinding binding_layoutFacebook = ItemTwiterBinding.bind(layoutFacebook);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentXBinding((ConstraintLayout) rootView, adContainer, binding_arrow,
          binding_downloadLayout, binding_layoutEdtLink, binding_layoutFacebook, progressBar,
          rightGuideline, startGuideline);
    }
    // Example: if progressBar is missing, id still holds R.id.progressBar and the message ends
    // with a name of the form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
