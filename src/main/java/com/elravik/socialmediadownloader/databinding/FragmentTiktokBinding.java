/*
 * Binds the views of the fragment_tiktok layout to final, typed fields. Unlike the LinkedIn and
 * Pinterest bindings, this layout has no WebView, so bind requires eight views: a FrameLayout,
 * four included sub-layouts wrapped in their own binding types, a ProgressBar and two Guidelines.
 * Both inflate methods end in bind. bind throws on the first ID it cannot find instead of
 * returning a partly filled binding.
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

public final class FragmentTiktokBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ItemArrowBackBinding arrowBack;

  @NonNull
  public final ItemDownloadBinding downloadLayout;

  @NonNull
  public final EdtTextItemBinding layoutEdtLink;

  /**
   * Holds an ItemTiktokBinding bound from the view with ID layout_facebook; the name follows the
   * ID, not the type.
   */
  @NonNull
  public final ItemTiktokBinding layoutFacebook;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both guidelines are required by bind, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded.
   */
  private FragmentTiktokBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ItemArrowBackBinding arrowBack,
      @NonNull ItemDownloadBinding downloadLayout, @NonNull EdtTextItemBinding layoutEdtLink,
      @NonNull ItemTiktokBinding layoutFacebook, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightGuideline, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrowBack = arrowBack;
    this.downloadLayout = downloadLayout;
    this.layoutEdtLink = layoutEdtLink;
    this.layoutFacebook = layoutFacebook;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.startGuideline = startGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the other fields are views found beneath it.
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without
    // attaching; the addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_tiktok, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiktokBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id holding the ID that failed.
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
      ItemArrowBackBinding binding_arrowBack = ItemArrowBackBinding.bind(arrowBack);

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
      ItemTiktokBinding binding_layoutFacebook = ItemTiktokBinding.bind(layoutFacebook);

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

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentTiktokBinding((ConstraintLayout) rootView, adContainer, binding_arrowBack,
          binding_downloadLayout, binding_layoutEdtLink, binding_layoutFacebook, progressBar,
          rightGuideline, startGuideline);
    }
    // Example: if the view with ID startGuideline is missing, id still holds R.id.startGuideline
    // and the exception message ends with its resource name, of the form
    // package:id/startGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
