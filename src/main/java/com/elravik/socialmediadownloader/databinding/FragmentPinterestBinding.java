/*
 * Binds the views of the fragment_pinterest layout to final, typed fields. The inflate methods
 * inflate that layout and pass its root to bind, and bind may also be called on a root inflated
 * elsewhere. Lookups run in field order, nine in all. The first lookup that returns null stops the
 * search and leads to a NullPointerException naming that ID; only when all succeed is the private
 * constructor called.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elravik.socialmediadownloader.R;

public final class FragmentPinterestBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Nested binding for the layout included under ID arrow_back; the LinkedIn binding finds the
   * same type under ID arrow instead.
   */
  @NonNull
  public final ItemArrowBackBinding arrowBack;

  @NonNull
  public final ItemDownloadBinding downloadLayout;

  @NonNull
  public final EdtTextItemBinding layoutEdtLink;

  /**
   * Holds an ItemPinterestBinding bound from the view with ID layout_facebook; the field name
   * comes from that ID.
   */
  @NonNull
  public final ItemPinterestBinding layoutFacebook;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final WebView webView;

  private FragmentPinterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ItemArrowBackBinding arrowBack,
      @NonNull ItemDownloadBinding downloadLayout, @NonNull EdtTextItemBinding layoutEdtLink,
      @NonNull ItemPinterestBinding layoutFacebook, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightGuideline, @NonNull Guideline startGuideline,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrowBack = arrowBack;
    this.downloadLayout = downloadLayout;
    this.layoutEdtLink = layoutEdtLink;
    this.layoutFacebook = layoutFacebook;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.startGuideline = startGuideline;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentPinterestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent only supplies layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_pinterest, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinterestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id left at the
    // lookup that failed.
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
      // Resolves the included layout's children through its own binding type.
      ItemPinterestBinding binding_layoutFacebook = ItemPinterestBinding.bind(layoutFacebook);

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

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; all nine arguments are non-null by this
      // point.
      return new FragmentPinterestBinding((ConstraintLayout) rootView, adContainer, binding_arrowBack,
          binding_downloadLayout, binding_layoutEdtLink, binding_layoutFacebook, progressBar,
          rightGuideline, startGuideline, webView);
    }
    // Example: with no view under R.id.rightGuideline, id still holds that ID, and the message
    // reads Missing required view with ID: plus a name of the form package:id/rightGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
