/*
 * Binds fragment_daily_motion. Besides plain widgets it finds three included layouts by ID and
 * wraps each in its own binding through that binding's bind. Nested views are then reached as
 * arrowBack, downloadLayout and layoutEdtLink. inflate builds the tree and delegates to bind, and
 * the private constructor runs only once every lookup succeeds.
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

import com.elravik.socialmediadownloader.R;

/**
 * Holds a reference to every required view of R.layout.fragment_daily_motion, all non-null once
 * bind succeeds.
 */
public final class FragmentDailyMotionBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Wraps the view found under arrow_back; ItemArrowBackBinding binds it before this binding
   * exists.
   */
  @NonNull
  public final ItemArrowBackBinding arrowBack;

  @NonNull
  public final ItemDownloadBinding downloadLayout;

  @NonNull
  public final EdtTextItemBinding layoutEdtLink;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Receives nested bindings that are already built, so any failure inside an included layout
   * happens before construction.
   */
  private FragmentDailyMotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ItemArrowBackBinding arrowBack,
      @NonNull ItemDownloadBinding downloadLayout, @NonNull EdtTextItemBinding layoutEdtLink,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrowBack = arrowBack;
    this.downloadLayout = downloadLayout;
    this.layoutEdtLink = layoutEdtLink;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * With no parent, the root's layout_ attributes are not applied against any container.
   */
  @NonNull
  public static FragmentDailyMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the new root rather than the parent. parent
   * must not be null if attachToParent is true.
   */
  @NonNull
  public static FragmentDailyMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params generated by that parent, even though
    // attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_daily_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and throws naming the first one absent. rootView must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentDailyMotionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      // Kept as a plain View because the nested binding's bind does its own typing.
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
      // EdtTextItemBinding.bind throws its own NullPointerException naming edt_text_link or
      // ic_paste_link. That exception escapes here without passing through missingId or this
      // method's message.
      EdtTextItemBinding binding_layoutEdtLink = EdtTextItemBinding.bind(layoutEdtLink);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup: a view with this ID that is not a WebView throws ClassCastException rather
      // than the missing-view message.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes only after all lookups, so a root that is not a ConstraintLayout fails
      // even when every child is present.
      return new FragmentDailyMotionBinding((ConstraintLayout) rootView, adContainer,
          binding_arrowBack, binding_downloadLayout, binding_layoutEdtLink, progressBar, webView);
    }
    // For example, a layout missing progressBar but nothing before it produces
    // package:id/progressBar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
